/*
 * A form field that holds one attachment, either a local file Uri picked by the user or a file
 * already on the server identified by fileKey, and shows its name with a delete control. initView
 * inflates the layout and applies the styled attributes, and setSelectFileListener makes the pick
 * button open a file picker. The host passes the picked Uri back through setFileInfo, and
 * uploadFile later turns the held attachment into an UploadFileEntity. fileUri and fileKey are
 * shared state: a non-empty fileKey wins in uploadFile, setting a new Uri clears fileKey, and the
 * delete button clears both.
 */
package cn.veltario.projectmanagement.widget.button

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.UploadFileEntity
import cn.veltario.projectmanagement.utils.showFailed
import cn.veltario.projectmanagement.utils.showWarning
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import unnamed.FileUtils

class SelectAccessoryView : FrameLayout {
    lateinit var tvTitle1: TextView
    lateinit var tvTitle2: TextView
    lateinit var hint: TextView
    lateinit var selectFile: QMUIRoundButton
    /**
     * Server path of an uploaded or preset file; when it is non-empty, uploadFile returns it
     * without uploading again.
     */
    var fileKey: String? = null
    lateinit var tvAsterisk: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    lateinit var deleteFile: ImageView
    /**
     * Locally picked file that is waiting for upload; it is replaced by setFileInfo(Uri) and
     * cleared by the delete button.
     */
    var fileUri: Uri? = null
    lateinit var filename: TextView

    fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_public_select_accessory, this, true)
        tvTitle1 = findViewById(R.id.tvTitle1)
        tvTitle2 = findViewById(R.id.tvTitle2)
        selectFile = findViewById(R.id.selectFile)
        hint = findViewById(R.id.hint)
        filename = findViewById(R.id.filename)
        deleteFile = findViewById(R.id.deleteFile)
        tvAsterisk = findViewById(R.id.asterisk)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectAccessoryView)

        // styleable indices: 0 title, 1 hint, 2 required marker, 3 title style
        val requestable = typedArray.getBoolean(2, false)
        val title = typedArray.getString(0)
        val hintText = typedArray.getString(1)
        // Value 0, the default, shows tvTitle2 and value 1 shows tvTitle1; any other value leaves
        // both titles as the layout sets them.
        when (typedArray.getInt(3, 0)) {
            0 -> tvTitle2.visibility = VISIBLE
            1 -> tvTitle1.visibility = VISIBLE
        }
        if (title != null) {
            tvTitle1.text = title
            tvTitle2.text = title
        } else {
            val stringId = typedArray.getResourceId(0, 0)
            if (stringId != 0) {
                tvTitle1.setText(stringId)
                tvTitle2.setText(stringId)
            }
        }
        if (hintText != null) {
            hint.text = hintText
        } else {
            val stringId = typedArray.getResourceId(1, 0)
            if (stringId != 0) {
                hint.setText(stringId)
            }
        }
        // Must run after the last attribute read, because the array cannot be read once recycled.
        typedArray.recycle()
        if (requestable) {
            tvAsterisk.visibility = VISIBLE
        }

        // Returns the view to its empty state; hiding filename is what isEmpty reads as "nothing
        // selected".
        deleteFile.setOnClickListener {
            fileUri = null
            fileKey = null
            filename.text = null
            filename.visibility = GONE
            deleteFile.visibility = GONE
            selectFile.setText(R.string.text_upload_image)
        }
    }

    /**
     * A selection counts as missing only when this view is visible, the asterisk is visible and no
     * filename is shown; as a side effect it shows the warning toast.
     */
    fun isEmpty(owner: LifecycleOwner): Boolean {
        if (visibility == VISIBLE && tvAsterisk.visibility == VISIBLE && filename.visibility == GONE) {
            showToast(owner)
            return true
        }
        return false
    }

    fun setAsteriskVisibility(visibility: Boolean) {
        // false gives INVISIBLE rather than GONE, so the asterisk keeps its space; isEmpty treats
        // either value as "not required".
        tvAsterisk.visibility = if (visibility) VISIBLE else INVISIBLE
    }

    fun setFileInfo(fileUri: Uri?) {
        if (fileUri != null) {
            this.fileUri = fileUri
            // Clears the old key so that uploadFile uploads the new Uri instead of returning the
            // previous server path.
            fileKey = null
            val filename = FileUtils.getFileName(context, fileUri)
            this.filename.text = filename
            this.filename.visibility = VISIBLE
            this.deleteFile.visibility = VISIBLE

            selectFile.setText(R.string.text_replace)
        }
    }

    fun setFileInfo(filename: String?, fileKey: String?) {
        // Applied only when both values are non-empty; fileUri is left unchanged, but the key
        // takes precedence in uploadFile.
        if (!filename.isNullOrEmpty() && !fileKey.isNullOrEmpty()) {
            this.filename.text = filename
            this.filename.visibility = VISIBLE
            this.deleteFile.visibility = VISIBLE
            this.fileKey = fileKey
            selectFile.setText(R.string.text_replace)
        }
    }

    fun setSelectFileListener(qmuiFragment: QMUIFragment, mimeType: String? = "*/*") {
        selectFile.setOnClickListener {
            FileUtils.openFilePicker(qmuiFragment, mimeType!!)
        }
    }

    fun showToast(owner: LifecycleOwner) {
        owner.showWarning(context, "请选择附件")
    }

    /**
     * Resolves in this order: a failed required check, then an existing key, then uploading a
     * pending Uri, then an empty entity. For example, a field with a preset key returns it at
     * once, and an optional field with nothing picked gets UploadFileEntity() through onSuccess.
     */
    fun uploadFile(
        owner: LifecycleOwner,
        onSuccess: (fileInfo: UploadFileEntity) -> Unit,
        onFailed: () -> Unit
    ) {
        if (isEmpty(owner)) {
            onFailed()
            return
        }
        if (!fileKey.isNullOrEmpty()) {
            val name = filename.text.toString()
            val uploadFile = UploadFileEntity(path = fileKey, filename = name)
            onSuccess(uploadFile)
            return
        }
        if (fileUri != null) {
            // On success the path is kept as fileKey so a repeat call skips the upload. On failure
            // onFailed runs.
            FileUtils.uploadFile(owner, context, fileUri) { entity ->
                if (!entity?.path.isNullOrEmpty()) {
                    this.fileKey = entity?.path
                    // The entity's filename is replaced with the name shown in the view.
                    entity?.filename = filename.text.toString()
                    onSuccess(entity!!)
                } else {
                    owner.showFailed(context, "上传文件失败")
                    onFailed()
                }
            }
        } else {
            // Reached only for an optional or hidden field with nothing selected, which is
            // reported as success with a default entity.
            val uploadFile = UploadFileEntity()
            onSuccess(uploadFile)
        }
    }
}
