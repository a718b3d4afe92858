/*
 * A form row that shows a title, an optional required-field asterisk, a content text and a clear
 * button, and lets the user pick values from a parameter list. getList fetches the list by type
 * (or from a given URL), caches it in systemParamsList and hands names to showDialog, which writes
 * the chosen text and ids back into the view. setCheckedOnClickListener prefetches once, then
 * fetches or reuses the cache on each tap of the content, with isShowing blocking repeat taps
 * until a dialog call returns or the fetch fails. Single choice keeps one id in _id; multi choice
 * keeps indices in positionList and ids in idList.
 */
package cn.veltario.projectmanagement.widget.edit

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.utils.showHint
import cn.veltario.projectmanagement.utils.showWarning
import com.github.kittinunf.fuel.core.Method
import kotlinx.serialization.decodeFromString
import unnamed.NameFormatter
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.dpToPx
import unnamed.getErrorMessage
import unnamed.getResString
import unnamed.json
import unnamed.normalize
import unnamed.parseResponse
import unnamed.showListDialog
import unnamed.showMultiChoiceDialog
import unnamed.toLiveData

/**
 * Needs a non-null-capable attrs constructor path; both constructors route through initView, which
 * must run before any getter touches the lateinit views.
 */
class MySelectView : FrameLayout {
    
    private lateinit var ivDelete: ImageView
    private lateinit var tvAsterisk: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    
    /**
     * Id of the single-choice selection; cleared whenever setText is called without an id.
     */
    private var _id: Long? = null
    /**
     * Indices last confirmed in a multi-choice dialog, passed back as the preselection next time;
     * shared by showDialog and showLocalListDialog.
     */
    private var positionList: List<Int>? = null
    
    /**
     * Cache of the fetched list; an empty or null value makes the next getList fetch again.
     */
    private var systemParamsList: List<SystemParamsEntity>? = null
    private var onDeleteListener: ((View) -> Unit)? = null
    private var showDeleteButton: Boolean = false
    /**
     * Ids from the last multi-choice confirmation, rebuilt from scratch on each confirm.
     */
    private var idList: MutableList<Long?>? = null
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }
    
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }
    
    /**
     * Guard against opening a second dialog while one fetch or dialog is pending; set by the
     * content click and cleared by showDialog, by an empty result and by any failure.
     */
    private var isShowing = false
    /**
     * With a non-empty cache no request is made, and the dialog opens only if showDialog is true,
     * so a prefetch call with a warm cache does nothing.
     */
    fun getList(
        owner: LifecycleOwner?,
        type: Int,
        showDialog: Boolean = false,
        isMultiChoice: Boolean = false,
        url: String? = null,
        method: Method? = null,
        listener: ((List<SystemParamsEntity>) -> Unit)? = null,
    ) {
        val tempSystemParamsList = systemParamsList
        
        if (!tempSystemParamsList.isNullOrEmpty()) {
            if (showDialog) {
                showDialog(tempSystemParamsList.map { it.name.orEmpty() }, isMultiChoice, listener)
            }
        } else {
            // Only an explicit Method.GET sends a GET; a null method or any other value sends a
            // POST.
            val request = if (method == Method.GET) {
                RequestBuilder.get(url ?: "base/settings/parameter/listByType/v1/$type")
            } else {
                RequestBuilder.post(url ?: "base/settings/parameter/listByType/v1/$type")
            }
            
            // Stores the result even when it is null or empty, so the cache check above triggers a
            // refetch next time.
            val onSuccess: (List<SystemParamsEntity>?, String?) -> Unit = { systemParams, message ->
                this.systemParamsList = systemParams
                if (!systemParams.isNullOrEmpty()) {
                    // Rewrites each entity's name in place with NameFormatter, so the cached list,
                    // later dialogs and setText all see the formatted name; the cache path does
                    // not format again.
                    val paramsNameList = systemParams.map { params ->
                        val name = params.name
                        val qaUserName = params.qaUserName ?: ""
                        
                        params.name = NameFormatter.format(name, qaUserName)
                        
                        params.name.orEmpty()
                    }
                    
                    if (showDialog) {
                        showDialog(paramsNameList, isMultiChoice, listener)
                    }
                } else {
                    // No dialog will open in this branch, so the tap guard must be released here.
                    isShowing = false
                    // Without an owner this warning is skipped, since showWarning is called
                    // through a safe call.
                    owner?.showWarning(context, NameFormatter.format(message, "没有可用的" + getTitle()))
                }
            }
            
            val onFailure: (String?) -> Unit = { exception ->
                isShowing = false
                owner?.showWarning(context, exception ?: context.getString(R.string.emptyView_mode_desc_fail_title))
            }
            
            // Parses a 2xx body: status 0 with non-empty data decodes the list, status 0 with no
            // data goes to onSuccess with null (producing the empty-list warning), any other
            // status reports msg as a failure.
            val handleResponse: (String) -> Unit = handleResponse@{ responseString ->
                if (responseString.isEmpty()) {
                    // An empty body both toasts and goes through onFailure, so the tap guard is
                    // still released.
                    ToastUtils.showWarning(getResString(R.string.empty_response_body))
                    onFailure(getResString(R.string.empty_response_body))
                    return@handleResponse
                }
                
                try {
                    val apiResponse = parseResponse(responseString)
                    if (apiResponse.status == 0) {
                        if (!apiResponse.data.isNullOrEmpty()) {
                            onSuccess(
                                json.decodeFromString<List<SystemParamsEntity>>(apiResponse.data!!),
                                apiResponse.msg,
                            )
                        } else {
                            onSuccess(null, apiResponse.msg)
                        }
                    } else {
                        onFailure(apiResponse.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMessage = getErrorMessage(e)
                    onFailure(errorMessage ?: getResString(R.string.empty_response_body))
                }
            }
            
            val errorHandler = createErrorHandler(onFailure)
            // With an owner the request is observed as LiveData tied to that lifecycle and a
            // loading dialog covers it; without one the callback form is used and no loading
            // dialog is shown.
            if (owner != null) {
                val loadingDialog = createLoadingDialog(false, owner)
                loadingDialog?.show()
                
                // The dialog is dismissed first so it closes on every outcome, including errors.
                request.toLiveData().observe(owner) { triple ->
                    loadingDialog?.dismiss()
                    
                    // Status codes split three ways: 2xx reads the result, 4xx shows one message,
                    // and everything else, including a missing response, shows another with the
                    // code appended.
                    when (triple?.first?.statusCode) {
                        in 200..299 -> {
                            when (val result = triple?.second) {
                                is Result.Success -> handleResponse(result.value)
                                is Result.Failure -> errorHandler(result.error)
                                null -> {}
                            }
                        }
                        
                        in 400..499 -> {
                            val error = "发生未知异常 ${triple?.first?.statusCode}".also { ToastUtils.showError(it) }
                            onFailure(error)
                        }
                        
                        else -> {
                            val error = "服务器开小差啦 ${triple?.first?.statusCode}".also { ToastUtils.showError(it) }
                            onFailure(error)
                        }
                    }
                }
            } else {
                request.responseString { _, response, result ->
                    when (response.statusCode) {
                        in 200..299 -> {
                            when (result) {
                                is Result.Success -> handleResponse(result.value)
                                is Result.Failure -> errorHandler(result.error)
                            }
                        }
                        
                        in 400..499 -> {
                            val error = "发生未知异常 ${response.statusCode}".also { ToastUtils.showError(it) }
                            onFailure(error)
                        }
                        
                        else -> {
                            val error = "服务器开小差啦 ${response.statusCode}".also { ToastUtils.showError(it) }
                            onFailure(error)
                        }
                    }
                }
            }
        }
    }
    
    fun getSelectID(): Long? {
        return _id
    }
    
    /**
     * Joins with the default ", " separator, e.g. ids [3, 7] become "3, 7"; null until a
     * multi-choice confirm has happened.
     */
    fun getSelectListID(): String? {
        return idList?.joinToString()
    }
    
    /**
     * Trimmed, so whitespace-only content counts as empty for isEmpty and the clear button.
     */
    fun getText(): String {
        return tvContent.text.toString().trim()
    }
    
    fun getTitle(): String {
        return normalize(tvTitle.text.toString())
    }
    
    /**
     * Binds the four child views, then applies XML attributes; the clear-button click and the text
     * watcher are installed only inside the attrs block, so a null attrs leaves both unset.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.my_select_view, this, true)
        
        tvAsterisk = findViewById(R.id.asterisk)
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        ivDelete = findViewById(R.id.ivDelete)
        
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySelectView)
            val star = typedArray.getBoolean(R.styleable.MySelectView_isNecessary, false)
            val title = typedArray.getString(R.styleable.MySelectView_title)
            val hint = typedArray.getString(R.styleable.MySelectView_hint)
            val style = typedArray.getInt(R.styleable.MySelectView_style, 0)
            // -1 means no gravity was given, so the layout's own gravity is kept.
            val gravity = typedArray.getInt(R.styleable.MySelectView_gravity, -1)
            showDeleteButton = typedArray.getBoolean(R.styleable.MySelectView_showDeleteButton, false)
            
            if (star) tvAsterisk.visibility = View.VISIBLE
            if (gravity != -1) tvContent.gravity = gravity
            // When the attribute cannot be read as a string, its resource id is tried; 0 means
            // absent.
            if (title != null)
                tvTitle.text = title
            else {
                typedArray.getResourceId(R.styleable.MySelectView_title, 0).let {
                    if (it != 0) tvTitle.setText(it)
                }
            }
            if (hint != null)
                tvContent.hint = hint
            else {
                typedArray.getResourceId(R.styleable.MySelectView_hint, 0).let {
                    if (it != 0) tvContent.setHint(it)
                }
            }
            
            // Style 0 (the default) lays title and content side by side with small content
            // margins; other style values keep the layout's own arrangement.
            if (style == 0) {
                findViewById<LinearLayout>(R.id.mySelect).orientation = LinearLayout.HORIZONTAL
                val scvContentScrollView = findViewById<LinearLayout>(R.id.scvContentScrollView)
                val layoutParams = scvContentScrollView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = context.dpToPx(5)
                    layoutParams.topMargin = context.dpToPx(3)
                    layoutParams.bottomMargin = context.dpToPx(3)
                    scvContentScrollView.layoutParams = layoutParams
                }
                
                // The title width is fixed by default to titleWidth, falling back to 100dp, so
                // titles in stacked rows line up.
                if (typedArray.getBoolean(R.styleable.MySelectView_fixed, true))
                    tvTitle.width = typedArray.getDimensionPixelSize(
                        R.styleable.MySelectView_titleWidth, context.dpToPx(100)
                    )
            }
            
            // Recycled after the last attribute read; reading afterwards would be invalid.
            typedArray.recycle()
            
            ivDelete.setOnClickListener {
                // Clearing also resets the stored id because setText defaults id to null, and
                // hides the clear button.
                setText("")
                onDeleteListener?.invoke(it)
            }
            
            tvContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                
                override fun afterTextChanged(s: Editable?) {
                    // Keeps the clear button in step with text set by any path, including
                    // user-visible filters or direct text changes.
                    manageClearButton()
                }
            })
        }
    }
    
    /**
     * Empty only when the row is shown, marked required by a visible asterisk and has no trimmed
     * text; a hint is shown as a side effect.
     */
    fun isEmpty(owner: LifecycleOwner): Boolean {
        val empty = visibility == View.VISIBLE &&
                tvAsterisk.visibility == View.VISIBLE && getText().isEmpty()
        
        if (empty) {
            showToast(owner)
        }
        return empty
    }
    
    /**
     * Does nothing unless the delete button was enabled, so setDeleteButton takes effect on the
     * next text change rather than immediately.
     */
    private fun manageClearButton() {
        if (showDeleteButton) {
            ivDelete.visibility = if (getText() == "") GONE else VISIBLE
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 判断触摸事件是否发生在标题区域
        if (event?.x != null && event.x < tvTitle.width) {
            // 消费触摸事件
            return true
        }
        // 交给父类处理
        return super.onTouchEvent(event)
    }
    
    fun setAsteriskVisibility(visibility: Boolean) {
        // Hiding uses INVISIBLE, which keeps the title aligned and also makes isEmpty treat the
        // row as optional.
        tvAsterisk.visibility = if (visibility) VISIBLE else INVISIBLE
    }
    
    fun setCheckedOnClickListener(
        owner: LifecycleOwner,
        systemType: Int,
        isMultiChoice: Boolean = false,
        url: String? = null,
        method: Method? = null,
        listener: ((List<SystemParamsEntity>) -> Unit)? = null,
    ) {
        // Prefetch without a dialog or listener so the first tap can open from the cache.
        getList(owner, systemType, false, false, url, method)
        tvContent.setOnClickListener {
            if (!isShowing) {
                isShowing = true
                getList(owner, systemType, true, isMultiChoice, url, method, listener)
            }
        }
    }
    
    fun setDeleteButton(showDeleteButton: Boolean) {
        this.showDeleteButton = showDeleteButton
    }
    
    /**
     * Appends to the content's existing filters instead of replacing them.
     */
    fun setFilters(vararg filter: InputFilter) {
        val filterList = tvContent.filters.toMutableList()
        filterList.addAll(filter)
        tvContent.filters = filterList.toTypedArray()
    }
    
    fun setOnDeleteListener(onDeleteListener: (View) -> Unit) {
        this.onDeleteListener = onDeleteListener
    }
    
    fun setRadioChoiceListener(
        owner: LifecycleOwner,
        systemType: Int? = null,
        url: String? = null,
        method: Method? = null,
        listener: ((SystemParamsEntity) -> Unit)? = null,
    ) {
        // Dropping the cache forces a fresh fetch for this type or URL.
        systemParamsList = null
        // A null type becomes -1, which the default URL then contains; the wrapper forces single
        // choice and passes only the first picked entity.
        setCheckedOnClickListener(owner, systemType ?: -1, false, url, method) {
            if (it.isNotEmpty()) {
                listener?.invoke(it.first())
            }
        }
    }
    
    /**
     * Omitting id clears any previous single-choice id.
     */
    fun setText(content: CharSequence?, id: Long? = null) {
        tvContent.text = content
        this._id = id
        manageClearButton()
    }
    
    fun setTitle(title: String?) {
        tvTitle.text = title
    }
    
    private fun showDialog(
        nameList: List<String>,
        isMultiChoice: Boolean,
        listener: ((List<SystemParamsEntity>) -> Unit)?,
    ) {
        if (isMultiChoice) {
            // Confirming replaces positionList and idList and writes names joined by ", ": with
            // names A, B, C and indices [0, 2] selected, the text becomes "A, C"; indices beyond
            // the cache are skipped by getOrNull.
            context.showMultiChoiceDialog(getTitle(), nameList, positionList) { selectedIndices ->
                positionList = selectedIndices
                val contentList = ArrayList<String>()
                
                this.idList = ArrayList()
                val selectedList = ArrayList<SystemParamsEntity>()
                selectedIndices.forEach { index ->
                    systemParamsList?.getOrNull(index)?.let { systemParams ->
                        this.idList?.add(systemParams.id)
                        contentList.add(systemParams.name.orEmpty())
                        selectedList.add(systemParams)
                    }
                }
                
                setText(contentList.joinToString())
                listener?.invoke(selectedList.toList())
            }
        } else {
            // Preselects the entry whose id equals the current _id; indexOfFirst gives -1 when
            // none matches, and the index is null when there is no cache.
            showListDialog(
                context,
                nameList,
                getTitle(),
                selectIndex = systemParamsList?.indexOfFirst { bean -> bean.id == this.getSelectID() }) { _, which, _ ->
                systemParamsList?.getOrNull(which)?.let { systemParams ->
                    this.setText(systemParams.name, systemParams.id)
                    
                    listener?.invoke(listOf(systemParams))
                }
            }
        }
        
        // Runs right after the dialog call returns, not after the user picks, releasing the tap
        // guard.
        isShowing = false
    }
    
    /**
     * Same dialogs as showDialog but over a caller-supplied list; the parameter shadows the field,
     * so the cache is neither read nor filled, and a null list gives an empty dialog.
     */
    fun showLocalListDialog(
        systemParamsList: List<SystemParamsEntity>? = null,
        isMultiChoice: Boolean = false,
        listener: ((List<SystemParamsEntity>) -> Unit)? = null,
    ) {
        val nameList = systemParamsList?.map { it.name.orEmpty() } ?: arrayListOf()
        
        if (isMultiChoice) {
            context.showMultiChoiceDialog(getTitle(), nameList, positionList) { selectedIndices ->
                positionList = selectedIndices
                val contentList = ArrayList<String>()
                
                this.idList = ArrayList()
                val selectedList = ArrayList<SystemParamsEntity>()
                selectedIndices.forEach { index ->
                    systemParamsList?.getOrNull(index)?.let { systemParams ->
                        this.idList?.add(systemParams.id)
                        contentList.add(systemParams.name.orEmpty())
                        selectedList.add(systemParams)
                    }
                }
                
                setText(contentList.joinToString())
                
                listener?.invoke(selectedList.toList())
            }
        } else {
            showListDialog(
                context,
                nameList,
                getTitle(),
                selectIndex = systemParamsList?.indexOfFirst { bean -> bean.id == this.getSelectID() }) { _, which, _ ->
                systemParamsList?.getOrNull(which)?.let { systemParams ->
                    this.setText(systemParams.name, systemParams.id)
                    
                    listener?.invoke(listOf(systemParams))
                }
            }
        }
        
        isShowing = false
    }
    
    /**
     * Prompts to choose the item named by the current title.
     */
    fun showToast(owner: LifecycleOwner) {
        owner.showHint(context, "请选择${getTitle()}")
    }
}
