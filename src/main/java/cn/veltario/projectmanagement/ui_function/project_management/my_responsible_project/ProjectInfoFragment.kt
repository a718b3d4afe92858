/*
 * Shows one project's details as a scrollable strip of tabs above a view pager. initView builds a
 * fixed list of title and child-fragment pairs, each fragment made from the project or its id.
 * setupTabs hands that list to the nested adapter and links the tab strip to the pager. The
 * adapter serves both page content and page titles by index from the same list, so each tab label
 * stays matched to its page.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project

import android.view.View

import androidx.fragment.app.FragmentManager

import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.entity.project_management.ProjectInfoTabEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementAllMemberListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskInfoListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management.ProjectManagementCollectionManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.ContractManagementFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment.ProjectManagementPaymentManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.ProjectManagementProgressReportInfoListFragment

import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

import kotlinx.android.synthetic.main.fragment_project_info.*

import unnamed.BaseFragmentPagerAdapter
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import unnamed.DimensionUtils

/**
 * The project is kept as a constructor property and read each time initView runs, so every call
 * builds a fresh set of child fragments.
 */
class ProjectInfoFragment(val project: ProjectManagementEntity) : BaseFragment() {
    override fun initView(rootView: View) {
        setTitle(R.string.project_management_project_info)
        // List order is both the tab order and the pager page order. The last two entries use the
        // same fragment class and differ only in isProgress.
        setupTabs(
            listOf(
                ProjectInfoTabEntity("基本信息", ProjectBaseInfoFragment(project)),
                ProjectInfoTabEntity("任务", ProjectManagementTaskInfoListFragment(project)),
                ProjectInfoTabEntity("人员", ProjectManagementAllMemberListFragment(project)),
                ProjectInfoTabEntity("合同", ContractManagementFragment(project.id, locating = true)),
                ProjectInfoTabEntity(
                    "收款",
                    ProjectManagementCollectionManagementListFragment(project.id, isLocating = true)
                ),
                ProjectInfoTabEntity(
                    "付款",
                    ProjectManagementPaymentManagementListFragment(project.id, isLocating = true)
                ),
                ProjectInfoTabEntity(
                    "进度汇报信息",
                    ProjectManagementProgressReportInfoListFragment(
                        project.id,
                        isProgress = true
                    )
                ),
                ProjectInfoTabEntity(
                    "工作汇报信息",
                    ProjectManagementProgressReportInfoListFragment(project.id)
                )

            )
        )
    }

    /**
     * The adapter is set before setupWithViewPager, so the pager already holds the pages and
     * titles when the strip is linked to it.
     */
    fun setupTabs(list: List<ProjectInfoTabEntity>) {
        contentViewPager.adapter = TabPagerAdapter(list, childFragmentManager)
        // 20 dp in pixels is used both as the gap between tabs and as the left and right padding,
        // so the end tabs sit as far from the edges as tabs sit from each other.
        val itemSpace = DimensionUtils.dp2px(getContext(), 20)
        // The indicator's thickness is 2 dp converted to pixels.
        tabSegment.setIndicator(QMUITabIndicator(DimensionUtils.dp2px(getContext(), 2), false, true))
        // Scrollable mode lets tabs keep their natural width and scroll, rather than being
        // squeezed into the screen width.
        tabSegment.mode = QMUITabSegment.MODE_SCROLLABLE
        tabSegment.setItemSpaceInScrollMode(itemSpace)
        tabSegment.setPadding(itemSpace, 0, itemSpace, 0)
        tabSegment.setupWithViewPager(contentViewPager)
    }

    /**
     * This layout must supply the contentViewPager and tabSegment views used above.
     */
    override fun getLayoutId(): Int = R.layout.fragment_project_info

    /**
     * Pages come from the fragment instances already built in the list, so each index always maps
     * to the same instance.
     */
    class TabPagerAdapter(
        private val list: List<ProjectInfoTabEntity>,
        fragmentManager: FragmentManager
    ) : BaseFragmentPagerAdapter(
        fragmentManager
    ) {
        /**
         * With the list built in initView this is eight, giving eight pages and eight tabs.
         */
        override fun getCount(): Int = list.size

        override fun createFragment(i: Int): QMUIFragment = list[i].fragment

        /**
         * The title is taken from the same entry as the fragment, so a tab's label always matches
         * its page.
         */
        override fun getPageTitle(i: Int): CharSequence = list[i].title
    }
}
