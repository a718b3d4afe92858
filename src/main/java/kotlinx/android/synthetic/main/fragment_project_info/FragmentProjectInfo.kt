/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_project_info
 * (that compiler plugin no longer exists): the views the callers use, found with findViewById.
 */
package kotlinx.android.synthetic.main.fragment_project_info

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.veltario.projectmanagement.R
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

val Fragment.contentViewPager: ViewPager
    get() = requireView().findViewById(R.id.contentViewPager)

val Fragment.tabSegment: QMUITabSegment
    get() = requireView().findViewById(R.id.tabSegment)
