/*
 * Hosts the home screen as two tabs linked to a swipeable pager. onCreateView inflates the layout
 * and looks up the pager and tab bar, then builds the tabs and attaches the adapter, so both setup
 * steps depend on those lookups having run first. The pager shows a function page and a "my" page.
 * Swipe-back is allowed only on the first page. A first Back press shows a toast, and a second
 * Back press within two seconds is passed on.
 */
package cn.veltario.projectmanagement.ui_function

import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import cn.veltario.projectmanagement.MyApplication
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.mian.function.FunctionFragment
import cn.veltario.projectmanagement.ui_function.mian.my.MyFragment
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import unnamed.DimensionUtils
import unnamed.BaseFragmentPagerAdapter

class HomeFragment : QMUIFragment() {
    private var viewPager: QMUIViewPager? = null
    private var tabSegment: QMUITabSegment? = null

    override fun onCreateView(): View {
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_home, null)

        viewPager = root.findViewById(R.id.home_view_pager)
        tabSegment = root.findViewById(R.id.tab_segment)

        setupTabs()
        setupViewPager()

        return root
    }

    private fun setupViewPager() {
        val adapter = HomePagerAdapter(childFragmentManager)
        viewPager?.adapter = adapter

        // false keeps the tabs built in setupTabs rather than taking titles from the adapter.
        tabSegment?.setupWithViewPager(viewPager,false)
    }

    private fun setupTabs() {
        // The builder is shared: the typeface, icon scale and text sizes (13 and 15, converted to
        // px) set first carry over into both tabs, and each build uses the drawables and text set
        // just before it.
        val builder = tabSegment!!.tabBuilder()
        builder
            .setTypeface(null, Typeface.DEFAULT_BOLD)
            .setSelectedIconScale(1.2f)
            .setTextSize(
                DimensionUtils.toPx(requireActivity(), 13),
                DimensionUtils.toPx(requireActivity(), 15)
            )
            .setDynamicChangeIconColor(false)
        val firstTab = builder
            .setNormalDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_tab_work_normal))
            .setSelectedDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_tab_work_selected))
            .setText("功能")
            .build(requireActivity())
        val secondTab = builder
            .setNormalDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_tab_mine_normal))
            .setSelectedDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_tab_mine_selected))
            .setText("我的")
            .build(requireActivity())
        tabSegment!!.addTab(firstTab).addTab(secondTab)
    }

    override fun canDragBack(): Boolean {
        // Swipe-back works only while the first page is showing; the !! assumes onCreateView has
        // already set the pager.
        return viewPager!!.currentItem == 0
    }

    private class HomePagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {
        /**
         * getCount returns 2, so the else branch is only a fallback.
         */
        override fun createFragment(position: Int): QMUIFragment {
            return when (position) {
                0 -> FunctionFragment()
                1 -> MyFragment()
                else -> MyFragment()
            }
        }


        override fun getCount(): Int {
            return 2
        }
    }
    /**
     * Starts at 0, so the first Back press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // For example, with a press at t=10000 and the last recorded at 0, the toast shows and
            // 10000 is stored. A press at 11500 gives 1500, which is not over 2000, so it falls
            // through to super.
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(MyApplication.appContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = currentTime
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
