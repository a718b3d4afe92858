/*
 * Binding adapters for the app's widgets. Each takes the target view and the bound value or
 * values, maps null to a neutral value, and hands off to the widget's own setter or to Glide. Two
 * function names are overloaded on the value's type: a text or a category list for TextInfoView,
 * and an Int or a percentage String for the progress bar. The empty subclasses at the end add
 * class names only. Java resolves a static call through a subclass name to the inherited static
 * method, so every name reaches the same code.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import cn.veltario.projectmanagement.entity.FileInfoEntity
import cn.veltario.projectmanagement.widget.button.SelectAccessoryView
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import cn.veltario.projectmanagement.widget.stepper_view.StepperView
import cn.veltario.projectmanagement.widget.text.TextInfoView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIProgressBar

/**
 * 应用控件的数据绑定适配器（绑定类的 executeBindings 调用）
 */
open class BindingAdapters {
    companion object {
        @JvmStatic
        fun setTextInfoViewViewContent(view: TextInfoView, content: CharSequence?) {
            view.setDescription(content)
        }

        /** 项目的品类：各品类名以顿号相连 */
        @JvmStatic
        fun setTextInfoViewViewContent(view: TextInfoView, categories: List<ApproveAndInitiateCategoryEntity>?) {
            // A null list gives a null description. A null categoryName becomes an empty entry, so
            // names A, null, B show as "A、、B".
            view.setDescription(categories?.joinToString("、") { it.categoryName.orEmpty() })
        }

        /** 内容不同才写入，免得输入时光标被重置 */
        @JvmStatic
        fun setMyEditTextContent(view: MyEditText, content: CharSequence?) {
            // The comparison is done on strings, with null treated as empty. Binding null to an
            // empty box therefore skips the write, just as "12" bound to a box holding "12" does.
            if (view.editText.text.toString() != (content?.toString() ?: "")) view.setText(content)
        }

        /** 与 androidx 的 TextViewBindingAdapter.setTextWatcher 相同，作用于内部的输入框 */
        @JvmStatic
        fun setMyEditTextTextChanged(
            view: MyEditText,
            before: TextViewBindingAdapter.BeforeTextChanged?,
            on: TextViewBindingAdapter.OnTextChanged?,
            after: TextViewBindingAdapter.AfterTextChanged?,
            textAttrChanged: InverseBindingListener?
        ) {
            // The watcher is attached to the inner editText, not to MyEditText itself, because
            // that is where typing happens.
            TextViewBindingAdapter.setTextWatcher(view.editText, before, on, after, textAttrChanged)
        }

        @JvmStatic
        fun setMySelectViewContent(view: MySelectView, content: CharSequence?) {
            view.setText(content)
        }

        @JvmStatic
        fun setMySelectViewDelete(view: MySelectView, onDelete: ((View) -> Unit)?) {
            // The delete button is shown only when a listener is bound. When onDelete is null,
            // setOnDeleteListener is not called.
            view.setDeleteButton(onDelete != null)
            if (onDelete != null) view.setOnDeleteListener(onDelete)
        }

        @JvmStatic
        fun seQMUIProgressBarProgress(view: QMUIProgressBar, progress: Int?) {
            // A null progress shows as 0.
            view.progress = progress ?: 0
        }

        /** 百分比文本（如 "45" 或 "45.5"） */
        @JvmStatic
        fun seQMUIProgressBarProgress(view: QMUIProgressBar, progress: String?) {
            // The text is parsed as a float and then truncated: "45.5" gives 45. Null or
            // non-numeric text such as "abc" reaches the Int overload as null and shows 0.
            seQMUIProgressBarProgress(view, progress?.toFloatOrNull()?.toInt())
        }

        @JvmStatic
        fun setAsteriskVisibility(view: MyEditText, visible: Boolean) {
            view.setAsteriskVisibility(visible)
        }

        @JvmStatic
        fun setFileInfo(view: SelectAccessoryView, filename: String?, fileKey: String?) {
            // Both values go to the view unchanged, nulls included.
            view.setFileInfo(filename, fileKey)
        }

        @JvmStatic
        fun setSelectAccessoryViewVisibility(view: SelectAccessoryView, visible: Boolean) {
            // Hidden uses GONE, so the view takes no space in the layout.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setStepperViewValue(view: StepperView, value: String?) {
            // Only whole-number text parses: "3" gives 3, while "3.5", "" and null give 0.
            view.value = value?.toIntOrNull() ?: 0
        }

        /** 1 男，2 女 */
        @JvmStatic
        fun setGender(view: ImageView, gender: Int?) {
            // Any other code, including null, clears the image instead of leaving the previous
            // drawable.
            when (gender) {
                1 -> view.setImageResource(R.drawable.ic_gender_male)
                2 -> view.setImageResource(R.drawable.ic_gender_female)
                else -> view.setImageDrawable(null)
            }
        }

        @JvmStatic
        fun loadImage4Glide(view: ImageView, file: FileInfoEntity?) {
            // The entity's uri is preferred, with filePath as the fallback. The loading drawable
            // shows while Glide fetches, and the failed drawable shows if the load fails.
            Glide.with(view).load(file?.uri ?: file?.filePath)
                .placeholder(R.drawable.ic_pic_loading).error(R.drawable.ic_pic_failed).into(view)
        }
    }
}

// 绑定类以这些名字调用上面的适配器
open class BindingAdaptersKt : BindingAdapters()
open class WidgetBindingAdapter : BindingAdapters()
open class WidgetBindingAdapters : BindingAdapters()
open class ViewBindingAdapters : BindingAdapters()
open class TextInfoViewBindingAdapter : BindingAdapters()
open class TextInfoViewBindings : BindingAdapters()
open class InstanceBindingAdapter : BindingAdapters()
open class ProgressBindingAdapter : BindingAdapters()
open class TextViewBinderAdapterKt : BindingAdapters()
open class FunExtensionsKt : BindingAdapters()
