/*
 * Provides the common shell for screens. onCreateView inflates a root layout and, when getLayoutId
 * returns a positive id, inflates the subclass content into its content container. It also finds
 * the top bar, adds a back button and applies the fitsSystemWindows choice to root, bar and
 * content. After the view is built, onViewCreated calls initView, setListener and initData in that
 * order. Helpers then add right-side image buttons and titles to the top bar, and
 * createErrorCallback gives a default handler that shows an error message.
 */
package cn.veltario.projectmanagement.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.utils.showError
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import unnamed.DimensionUtils
import unnamed.StatusBarUtils
import unnamed.ViewIdException
import unnamed.createTopBarImageButton

abstract class BaseFragment : QMUIFragment() {

    /**
     * Stays null until onCreateView finds it; every top-bar helper uses safe calls, so calling one
     * earlier has no effect.
     */
    var topBar: QMUITopBarLayout? = null
    private var contentLayout: ConstraintLayout? = null

    /**
     * 此FragmentView的父布局LayoutId
     */
    open fun getRootViewLayoutId(): Int = R.layout.base_fragment

    override fun backViewInitOffset(context: Context, dragDirection: Int, moveEdge: Int): Int {
        // Edges 4 and 8 get no initial offset; every other edge starts the swipe-back view 150 dp
        // away, converted to pixels for the device.
        return if (moveEdge == 4 || moveEdge == 8) 0 else DimensionUtils.dpToPx(context, 150)
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        // Order matters: setListener and initData run only after initView has looked up the views
        // they use.
        initView(rootView)
        setListener()
        initData()
    }

    /**
     * 重写该函数时，调用super.initView(rootView)
     * @param rootView 需要findViewById的对象
     */
    open fun initView(rootView: View) {

    }

    /**
     * 重写该函数时，调用super.setListener()
     */
    open fun setListener() {
    }

    open fun initData() {

    }

    /**
     * Return 0 or a negative value to skip content inflation; onCreateView only inflates ids
     * greater than zero.
     */
    abstract fun getLayoutId(): Int

    /**
     * Returning false also makes the status bar translucent when the view is created.
     */
    open fun fitsSystemWindows(): Boolean {
        return true
    }

    // 创建回调
    open fun createErrorCallback(): ((String?) -> Unit) = {
        showError(this, requireActivity(), it ?: getString(R.string.data_error_try_again))
    }

    // 用于设置是否展示返回按钮，默认展示
    open fun showLeftBackImageButton(): Boolean {
        return true
    }

    // 右侧按钮初始化
    fun setRightImageButton(@DrawableRes drawableResId: Int = R.drawable.upload, listener: ((View) -> Unit)) {
        // Adds one right button; the listener receives the clicked view.
        val btn = topBar?.addRightImageButton(drawableResId, -1);
        btn?.setOnClickListener {
            listener.invoke(it)
        }
    }

    //右侧两个按钮初始化，第二个按钮位于第一个按钮左侧
    fun setRightImageButton(
        @DrawableRes firstDrawableResId: Int = 2131165366, firstListener: ((View) -> Unit),
        @DrawableRes secondDrawableResId: Int = R.drawable.upload, secondListener: ((View) -> Unit)
    ) {

        // Both buttons are vertically centred with a 10 dp end margin. The second is placed to the
        // left of the first by referring to the first button's id.
        val context: Context = requireContext();


        val lp1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1.marginEnd = DimensionUtils.dpToPx(context, 10)

        val button1 = createTopBarImageButton(context, firstDrawableResId)

        topBar?.addRightView(button1, 10086, lp1);
        button1?.setOnClickListener { firstListener.invoke(it) }

        val lp2 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.marginEnd = DimensionUtils.dpToPx(context, 10)

        // LEFT_OF needs a real view id, so a first button without one stops the setup with
        // ViewIdException before the second button is added.
        if (button1!!.id == View.NO_ID) {
            throw ViewIdException("Id is not set for $button1");
        } else {
            lp2.addRule(RelativeLayout.LEFT_OF, button1.id);
        }

        val button2 = createTopBarImageButton(context, secondDrawableResId)
        topBar?.addRightView(button2, 10087, lp2);
        button2?.setOnClickListener { secondListener.invoke(it) }
    }


    /**
     * Keeps the overload's default icon for the first button and puts the search icon on the
     * second, which sits to its left.
     */
    fun setRightTwoImageButtons(firstClick: (View) -> Unit, secondClick: (View) -> Unit) =
        setRightImageButton(firstListener = firstClick, secondDrawableResId = R.drawable.icon_search, secondListener = secondClick)

    // 设置中间标题
    fun setTitle(title: String?) {
        topBar?.setTitle(title)
    }

    fun setTitle(titleId: Int) {
        topBar?.setTitle(titleId)
    }

    override fun onCreateView(): View {
        val view = LayoutInflater.from(activity).inflate(getRootViewLayoutId(), null)
        // The cast requires the root layout's top view to be a ViewGroup.
        val contentRoot = view as ViewGroup

        val layoutId = getLayoutId()
        // A non-positive id leaves contentLayout null, so the later fitsSystemWindows call on it
        // is skipped.
        if (layoutId > 0) {
            contentLayout = view.findViewById(com.loper7.date_time_picker.R.id.content)
            LayoutInflater.from(activity).inflate(layoutId, contentLayout)
        }
        topBar = view.findViewById(R.id.topbar)
        //绑定返回按钮点击事件
        if (showLeftBackImageButton()) {
            val leftBackImageButton = topBar?.addLeftBackImageButton()
            // Routes the top-bar back click to onBackPressed.
            leftBackImageButton?.setOnClickListener { onBackPressed() }
        }
        val fits = fitsSystemWindows()
        contentRoot.fitsSystemWindows = fits
        topBar?.fitsSystemWindows = fits
        contentLayout?.setFitsSystemWindows(fits)

        // Without system-window fitting the status bar is made translucent, so content can be
        // drawn beneath it.
        if (!fits) {
            StatusBarUtils.translucent(requireActivity());
        }
        return contentRoot
    }
}
