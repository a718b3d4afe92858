/*
 * Shows a titled attachment picker: a button launches a file chooser through a QMUIFragment, and
 * each returned file is listed in a RecyclerView row with its name, a progress bar and a failure
 * label. Files picked locally go into selectList, and already-uploaded entries supplied by id go
 * into uploadList. Every entry also lives in allList, which the adapter uses as its data, so
 * adapter adds and removes also change allList. A select-listener setter must be called before
 * results are accepted, because onActivityResult only handles the stored request code. After each
 * add or remove, setPosition renumbers the entries' position fields.
 */
package cn.veltario.extensionlib.accessorry

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.extensionlib.R
import cn.veltario.extensionlib.image.SelectImageEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import unnamed.getFilename
import unnamed.selectFile
import unnamed.selectFilterFile

class SelectMultiAccessoryView : FrameLayout {

    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var selectFile: QMUIRoundButton
    private lateinit var hint: TextView
    private lateinit var tvAsterisk: TextView
    private lateinit var selectMultiAccessory: RecyclerView
    private lateinit var mAdapter: BaseQuickAdapter<SelectImageEntity, BaseViewHolder>
    /**
     * Stays null until one of the select-listener setters runs, and until then onActivityResult
     * ignores every result.
     */
    private var requestCode: Int? = null
    /**
     * Holds only locally picked, not-yet-uploaded entries, in the order they were added.
     */
    private val selectList: java.util.ArrayList<SelectImageEntity> = java.util.ArrayList()
    /**
     * Holds entries that already exist remotely, added through setUploadFileInfo.
     */
    private val uploadList: java.util.ArrayList<SelectImageEntity> = java.util.ArrayList()

    // Shared with the adapter as its backing data list
    private var allList: MutableList<SelectImageEntity>? = null

    private var onItemClickListener: ((SelectImageEntity) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    private fun initRecyclerView(context: Context) {
        mAdapter = object :
            BaseQuickAdapter<SelectImageEntity, BaseViewHolder>(R.layout.mepu_ex_item_select_multi_accessory, allList),
            LoadMoreModule {

            init {
                addChildClickViewIds(R.id.deleteFile)
            }

            override fun convert(holder: BaseViewHolder, item: SelectImageEntity) {
                holder.setText(R.id.filename, item.fileName)
                val failureView = holder.getView<TextView>(R.id.tvFailed)
                val progressBar = holder.getView<QMUIProgressBar>(R.id.rectProgressBar)
                progressBar.setProgress(item.progress, false)
                // A progress value of -2 marks a failed upload and shows the failure label; any
                // other value hides it but keeps its space (INVISIBLE).
                failureView.visibility = if (item.progress != -2) View.INVISIBLE else View.VISIBLE
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = allList?.getOrNull(position)
            item?.let {
                onItemClickListener?.invoke(it)
            }
        }
        // Runs for the delete icon registered in init. The adapter removes the row, and the
        // matching local list is then trimmed by the same position.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = allList?.getOrNull(position)
            mAdapter.removeAt(position)
            selectMultiAccessory.requestLayout()
            if (item != null && !item.isUploaded) {
                // When no uploaded entries exist, allList holds only picked files in the same
                // order as selectList, so the adapter position is also the selectList index. For
                // example, deleting row 2 of three picked files removes selectList[2].
                if (uploadList.isEmpty()) {
                    selectList.removeAt(position)
                } else {
                    // Otherwise the same index is removed from uploadList, but only when it is
                    // within that list's bounds.
                    if (position >= 0 && position < uploadList.size) {
                        uploadList.removeAt(position)
                    }
                }
            }
            // Renumbers the remaining entries so their stored positions match their new indexes
            // after the removal.
            setPosition()
        }
        selectMultiAccessory.layoutManager = LinearLayoutManager(context)
        selectMultiAccessory.adapter = mAdapter
    }

    @SuppressLint("CustomViewStyleable")
    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.mepu_ex_select_multi_accessory_view, this, true)

        tvTitle1 = findViewById(R.id.tvTitle1)
        tvTitle2 = findViewById(R.id.tvTitle2)
        selectFile = findViewById(R.id.selectFile)
        hint = findViewById(R.id.hint)
        tvAsterisk = findViewById(R.id.asterisk)
        selectMultiAccessory = findViewById(R.id.mepuSelectMultiAccessory)

        // This must be assigned before initRecyclerView, so that the adapter receives this list
        // instead of null and stays shared with allList.
        this@SelectMultiAccessoryView.allList = java.util.ArrayList<SelectImageEntity>()

        initRecyclerView(context)
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.SelectMultiAccessoryView
        )

        val showAsterisk = ta.getBoolean(
            R.styleable.SelectMultiAccessoryView_MultiAccessory_showAsterisk,
            false
        )

        val title = ta.getString(R.styleable.SelectMultiAccessoryView_android_text)
        val hintText = ta.getString(R.styleable.SelectMultiAccessoryView_android_hint)
        val showMode = ta.getInt(R.styleable.SelectMultiAccessoryView_MultiAccessory_show_mode, 0)

        if (title != null) {
            tvTitle1.text = title
            tvTitle2.text = title
        } else {
            // A null string can still come from a resource reference, so the resource id is tried
            // next; 0 means the attribute is absent and the default layout text is kept.
            val titleRes =
                ta.getResourceId(R.styleable.SelectMultiAccessoryView_android_text, 0)
            if (titleRes != 0) {
                tvTitle1.setText(titleRes)
                tvTitle2.setText(titleRes)
            }
        }

        if (hintText != null) {
            hint.text = hintText
        } else {
            val hintRes = ta.getResourceId(R.styleable.SelectMultiAccessoryView_android_hint, 0)
            if (hintRes != 0) {
                hint.setText(hintRes)
            }
        }
        ta.recycle()

        if (showAsterisk) {
            tvAsterisk.visibility = VISIBLE
        }
        // Mode 0 reveals the second title and mode 1 the first. Any other value leaves both at
        // their layout visibility.
        when (showMode) {
            0 -> tvTitle2.visibility = VISIBLE
            1 -> tvTitle1.visibility = VISIBLE
        }
    }

    private fun setFileInfo(fileUri: Uri?) {
        if (fileUri != null) {
            // Duplicates are detected by comparing URI strings, and only against locally picked
            // files, not against uploaded entries.
            val hasFile =
                selectList.map { it.uri.toString() }.contains(fileUri.toString())
            if (!hasFile) {
                val filename = context.getFilename(fileUri)
                val model = SelectImageEntity(uri = fileUri, fileName = filename, isUploaded = false)
                mAdapter.addData(model)
                selectList.add(model)
                setPosition()
            } else {
                Toast.makeText(context, "文件已选择", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(context, "文件错误", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Writes each entry's index in allList into its position field, so an entry at index 3 gets
     * position 3.
     */
    private fun setPosition() {
        allList?.forEachIndexed { index, selectImageEntity ->
            selectImageEntity.position = index
        }
    }

    fun setSelectFileFilterListener(
        qmuiFragment: QMUIFragment,
        mimeTypes: Array<String> = arrayOf(
            "image/*",
            "application/pdf",
            "application/zip",
            "application/x7zcompressed"
        ),
        requestCode: Int = 9999
    ) {
        // Stored so that onActivityResult accepts only results for this request code; the default
        // is 9999.
        this.requestCode = requestCode
        selectFile.setOnClickListener {
            qmuiFragment.selectFilterFile(
                mimeTypes,
                requestCode = requestCode
            )
        }
    }

    fun setSelectFileListener(
        qmuiFragment: QMUIFragment,
        mimeType: String? = "*/*",
        requestCode: Int = 9999
    ) {
        this.requestCode = requestCode
        selectFile.setOnClickListener {
            qmuiFragment.selectFile(
                mimeType!!,
                requestCode = requestCode
            )
        }
    }

    /**
     * Adds nothing when the filename is null or empty, or when contentId is null.
     */
    private fun setUploadFileInfo(contentId: Long?, filename: String?) {
        if (filename.isNullOrEmpty()) {
            return
        }
        contentId?.let {
            val model = SelectImageEntity(id = it, fileName = filename, isUploaded = true)
            mAdapter.addData(model)
            uploadList.add(model)
            setPosition()
        }
    }

    /**
     * Skips a null or empty list; otherwise it appends all the entries after the current rows in
     * both the adapter and uploadList.
     */
    private fun setUploadFileInfo(uploadFiles: List<SelectImageEntity>?) {
        if (uploadFiles.isNullOrEmpty()) {
            return
        }
        mAdapter.addData(uploadFiles)
        uploadList.addAll(uploadFiles)
        setPosition()
    }

    /**
     * Returns a copy of every row, picked and uploaded, so callers cannot change the adapter's
     * data through it.
     */
    val allFiles: List<SelectImageEntity>
        get() = allList?.toList() ?: java.util.ArrayList()

    /**
     * Returns a copy of the locally picked files only; uploaded entries are left out.
     */
    val files: List<SelectImageEntity>
        get() = selectList.toList()

    /**
     * Reports empty only for a required field: the view is visible, the asterisk is shown, and no
     * rows exist. A hidden view or a non-required field always returns false, so validation
     * passes.
     */
    fun isEmpty(owner: LifecycleOwner): Boolean {
        if (visibility != View.VISIBLE) return false
        if (tvAsterisk.visibility != View.VISIBLE) return false
        if (allList?.isEmpty() == true) {
            showToast(owner = owner)
            return true
        }
        return false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A result is accepted only when its request code matches the stored one, the result is
        // RESULT_OK, and an Intent with a data URI is present.
        if (this.requestCode != null && requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let {
                setFileInfo(it)
            }
        }
    }

    fun setAsteriskVisibility(visibility: Boolean) {
        // INVISIBLE keeps the asterisk's layout space. isEmpty also reads this visibility to
        // decide whether the field is required.
        tvAsterisk.visibility = if (visibility) VISIBLE else View.INVISIBLE
    }

    fun setOnItemClickListener(onItemClickListener: (SelectImageEntity) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun showToast(owner: LifecycleOwner) {
        Toast.makeText(context, "请选择附件", Toast.LENGTH_LONG)
            .show()
    }

    fun updateProgress(position: Int) {
        // Only rebinds the row, so callers must first set the entry's progress (for example to -2
        // for a failure) for convert to show the change.
        mAdapter.notifyItemChanged(position)
    }
}
