/*
 * A form row built by inflating R.layout.my_edit_text into this FrameLayout and looking up its
 * asterisk, title and input views. XML attributes set the required mark, title, hint and title
 * width once, at construction. Callers read the trimmed input through text, write it through
 * setText, and attach listeners that are forwarded to the inner EditText. isEmpty and showToast
 * turn the title into a warning shown through the given LifecycleOwner. Validation reads only the
 * asterisk state left by the XML or by setAsteriskVisibility.
 */
package cn.veltario.projectmanagement.widget.edit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.utils.showWarning
import unnamed.DimensionUtils

/**
 * Form row with a title, an optional asterisk and an input field; the asterisk marks it required.
 */
class MyEditText : FrameLayout {
    private lateinit var tvAsterisk: TextView
    private lateinit var tvTitle: TextView
    lateinit var editText: EditText

    /**
     * Only the XML-inflation constructors exist, so code creating the row must pass attrs, which
     * may be null; with null attrs none of the styled attributes below apply.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    val text: String
        get() = editText.text.toString().trim()

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Attaches the layout to this view; the three lookups below depend on this having run
        // first.
        LayoutInflater.from(context).inflate(R.layout.my_edit_text, this, true)
        tvAsterisk = findViewById(R.id.asterisk)
        tvTitle = findViewById(R.id.tvTitle)
        editText = findViewById(R.id.etContent)
        // every instance's field has the same id: restored by id, one saved text would land in all
        editText.isSaveEnabled = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditText)
            if (typedArray.getBoolean(R.styleable.MyEditText_isNecessary, false)) tvAsterisk.visibility = View.VISIBLE
            typedArray.getText(R.styleable.MyEditText_title)?.let { tvTitle.text = it }
            typedArray.getText(R.styleable.MyEditText_hint)?.let { editText.hint = it }
            // fixed defaults to true, so the title gets the titleWidth size, or 100dp when that is
            // unset; with fixed set to false the width from the layout stays.
            if (typedArray.getBoolean(R.styleable.MyEditText_fixed, true))
                tvTitle.width = typedArray.getDimensionPixelSize(
                    R.styleable.MyEditText_titleWidth, DimensionUtils.dpToPx(context, 100)
                )
            typedArray.recycle()
        }
    }

    fun setText(content: CharSequence?) {
        editText.setText(content)
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun getTitle(): String = tvTitle.text.toString()

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setAsteriskVisibility(visibility: Boolean) {
        // INVISIBLE rather than GONE keeps the asterisk's space, so the title does not shift;
        // isEmpty treats an INVISIBLE asterisk as not required.
        tvAsterisk.visibility = if (visibility) VISIBLE else INVISIBLE
    }

    fun addTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    fun removeTextChangedListener(watcher: TextWatcher) = editText.removeTextChangedListener(watcher)

    fun doAfterTextChanged(action: (Editable?) -> Unit) = editText.doAfterTextChanged(action)

    /** Empty only when shown, marked required and blank; then it also shows the hint. */
    fun isEmpty(owner: LifecycleOwner): Boolean {
        // Example: a visible required row holding "  " trims to "", so this is true and the
        // warning reads 请输入 followed by the title; a GONE row gives false even when blank.
        val empty = visibility == View.VISIBLE && tvAsterisk.visibility == View.VISIBLE && text.isEmpty()
        if (empty) owner.showWarning(context, "请输入" + getTitle())
        return empty
    }

    /**
     * Shows the same warning as isEmpty but checks nothing first.
     */
    fun showToast(owner: LifecycleOwner) = owner.showWarning(context, "请输入" + getTitle())
}
