/*
 * Builds the main function grid of section headers and tiles whose contents depend on the user's
 * role ids and the beta build flag, and opens the fragment tied to a tapped tile. initExtraViews
 * sets up a 4-column grid and observes the activity-scoped user; each emission stores its roles
 * and calls refreshItems. refreshItems clears data, appends sections and tiles through the add
 * helpers, and notifies the adapter. loadData does nothing, so that observer is the only thing
 * that fills the list. Tiles carry a fragment class that the click listener instantiates by name.
 */
package cn.veltario.projectmanagement.ui_function.mian.function

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.base.BaseLoadFragment
import cn.veltario.projectmanagement.entity.FunctionItemEntity
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.financial_affairs.ApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.ui_function.customer_information.CustomerInformationListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.contract_management.ProjectManagementContractReviewListFragment
import cn.veltario.projectmanagement.ui_function.project_management.department.DepartmentProjectManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task.MyResponsibleTaskListFragment
import cn.veltario.projectmanagement.ui_function.project_management.project_closeout.ProjectCloseoutListFragment
import cn.veltario.projectmanagement.ui_function.statistic.ProjectReviewListFragment
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showErrorResource
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.arch.QMUIFragment
import unnamed.BuildConfig
import unnamed.UserViewModel

class FunctionFragment : BaseLoadFragment<FunctionItemEntity>() {
    /**
     * Ignores itemLayoutId, since FunctionAdapter picks its layouts by item type. The adapter is
     * built over the fragment's data list, which refreshItems fills before notifying it.
     */
    override fun createAdapter(itemLayoutId: Int): BaseQuickAdapter<FunctionItemEntity, BaseViewHolder> {
        return FunctionAdapter(data)
    }

    /**
     * Rebuilds data from its sections in display order: customer information, simple and regular
     * approval, workbench, statistics. A null roles list skips every role-gated entry.
     */
    fun refreshItems() {
        // Clearing first makes each call a full rebuild, so repeated user emissions never stack
        // duplicate sections.
        data.clear()
        // The customer information section appears only in beta builds and only for role 2 or role
        // 9. Both branches add the same entries, and the else branch is reached only without role
        // 2, so a user holding both roles still gets it once.
        if (roles?.contains(2) == true) {
            if (BuildConfig.isBeta) {
                data.apply {
                    add(createSectionItem(R.string.function_category_customer_information))
                    addCustomerInformationItem()
                }
            }
        } else {
            if (roles?.contains(9) == true) {
                if (BuildConfig.isBeta) {
                    data.apply {
                        add(createSectionItem(R.string.function_category_customer_information))
                        addCustomerInformationItem()
                    }
                }
            }
        }
        // Approval sections appear for every user; the role checks for their tiles live inside
        // addSimpleApproveItems and addApproveItems.
        data.apply {
            add(createSectionItem(R.string.function_category_approve_and_initiate_a_project))
            addSimpleApproveItems()
            add(createSectionItemFromTitle("常规项目管理"))
            addApproveItems()
        }
        data.apply {
            add(createSectionItemFromTitle("工作台"))
            addProjectManagementItems()
        }
        // Uses the non-short-circuit or on two Booleans. A null roles list makes both sides false,
        // which hides statistics.
        if ((roles?.contains(2) == true) or (roles?.contains(9) == true)) {
            data.apply {
                add(createSectionItemFromTitle("统计查询"))
                addStatisticItem()
            }
        }
        // Notifies for the whole list, because it was cleared and rebuilt rather than edited item
        // by item.
        adapter.notifyDataSetChanged()
    }

    fun addCustomerInformationItem() {
        data.add(
            createItem(
                R.string.function_name_customer_information,
                CustomerInformationListFragment::class.java,
                R.raw.function_pic_customer_info
            )
        )
    }

    /**
     * Resolves the title through getString, which needs the fragment attached to a context;
     * createItemWithTitle takes a title already in hand.
     */
    fun createItem(
        @StringRes resId: Int,
        fragmentClass: Class<out BaseFragment>,
        defaultImageResId: Int
    ): FunctionItemEntity {
        return createItemWithTitle(getString(resId), fragmentClass, defaultImageResId)
    }

    fun createItemWithTitle(
        title: String,
        fragmentClass: Class<out BaseFragment>,
        defaultImageResId: Int
    ): FunctionItemEntity {
        // Tiles get no explicit type, unlike section items, which set type to 1.
        return FunctionItemEntity(
            title,
            fragmentClass,
            defaultImageResId
        )
    }

    /**
     * The first two entries always appear; contract review, department management and closeout
     * review need role 2 or 9.
     */
    fun addProjectManagementItems() {
        data.apply {
            add(
                createItem(
                    R.string.function_name_project_management,
                    ProjectManagementListFragment::class.java,
                    R.raw.function_pic_project_management
                )
            )
            add(
                createItem(
                    R.string.function_name_my_responsible_task,
                    MyResponsibleTaskListFragment::class.java,
                    R.raw.function_pic_my_responsible_task
                )
            )
            if ((roles?.contains(2) == true) or (roles?.contains(9) == true)) {
                add(
                    createItem(
                        R.string.function_name_project_management_contract_review,
                        ProjectManagementContractReviewListFragment::class.java,
                        R.raw.function_pic_contract_review
                    )
                )
                add(
                    createItem(
                        R.string.function_name_department_project_management,
                        DepartmentProjectManagementListFragment::class.java,
                        R.raw.function_pic_department_project_management
                    )
                )
                add(
                    createItem(
                        R.string.function_name_project_closeout_review,
                        ProjectCloseoutListFragment::class.java,
                        R.raw.function_pic_project_closeout_review
                    )
                )
            }
        }
    }

    fun addApproveItems() {
        data.add(
            createItem(
                R.string.function_name_approve_and_initiate_a_project,
                ProjectManagementApproveAndInitiateAProjectListFragment::class.java,
                R.raw.function_pic_approve_and_initiate_a_project
            )
        )
        // The regular-project waiting-review tile needs role 2 or 9, while the first tile is
        // always added.
        if ((roles?.contains(2) == true) or (roles?.contains(9) == true)) {
            data.add(
                createItem(
                    R.string.function_name_waiting_review,
                    ApproveAndInitiateAProjectListFragment::class.java,
                    R.raw.function_pic_approve_and_initiate_a_project_view_all
                )
            )
        }
    }

    fun addSimpleApproveItems() {
        // This list fragment comes from the simple_project package and shares its class name with
        // the imported one, so it is fully qualified.
        data.add(
            createItem(
                R.string.function_name_approve_and_initiate_a_project,
                cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApproveAndInitiateAProjectListFragment::class.java,
                R.raw.function_pic_approve_and_initiate_a_simple_project
            )
        )
        // Only role 8 unlocks the simple-project waiting-review tile, which reuses the contract
        // review picture.
        if (roles?.contains(8) == true) {
            data.add(
                createItem(
                    R.string.function_name_simple_project_waiting_review,
                    cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.financial_affairs.ApproveAndInitiateAProjectListFragment::class.java,
                    R.raw.function_pic_contract_review
                )
            )
        }
    }

    fun addStatisticItem() {
        data.add(
            createItem(
                R.string.function_name_project_review,
                ProjectReviewListFragment::class.java,
                R.raw.function_pic_project_review
            )
        )
    }

    fun createSectionItem(resId: Int): FunctionItemEntity {
        return createSectionItemFromTitle(getString(resId))
    }

    /**
     * A section header carries only a title and type 1. With no fragment class, the click listener
     * ignores it, and FunctionAdapter gives it a full row and no icon.
     */
    fun createSectionItemFromTitle(title: String): FunctionItemEntity {
        return FunctionItemEntity(
            title,
            type = 1
        )
    }

    override fun getItemLayoutId(): Int
        = R.layout.function_item_function

    /**
     * Nothing is fetched here; the content comes from the user observer in initExtraViews.
     */
    override fun loadData() {
    }

    override fun initExtraViews(viewRoot: View) {
        setTitle("功能界面")
        // Pull-to-refresh is turned off, since loadData has nothing to reload.
        refreshLayout?.isEnabled = false
        // Four columns must match the span of 4 that FunctionAdapter gives section headers, or
        // headers would not fill a row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        // If user is null, no observer is registered and the grid stays empty. Each later emission
        // rebuilds the whole list.
        viewModel.user?.observe(this) {
            // A null user gives null roles, so only the entries without role checks are shown.
            roles = it?.roles
            refreshItems()
        }
    }

    override fun showLeftBackImageButton(): Boolean {
        return false
    }

    /**
     * Binding happens in FunctionAdapter.convert, so nothing is done here.
     */
    override fun convertItem(
        holder: BaseViewHolder,
        bean: FunctionItemEntity,
        position: Int
    ) {
    }

    override fun setupExtraListeners() {
        // There are three outcomes: an item with a fragment class opens it, a section header does
        // nothing, and anything else shows a not-implemented error.
        adapter.setOnItemClickListener { _, _, i ->
            val item = data.getOrNull(i)
            if (item?.fragmentClass != null) {
                val clazz = item.fragmentClass!!
                val className = clazz.name
                val classLoader = requireContext().classLoader.apply {
                    setClassAssertionStatus(className, false)
                }
                // Creates the fragment by class name through the child fragment manager's factory;
                // the default factory needs a public no-argument constructor.
                val fragment = childFragmentManager.fragmentFactory.instantiate(classLoader, className)
                // Passes the item's args through unchanged, so the fragment gets null arguments
                // when the item has none.
                fragment.arguments = item.args
                // Only QMUIFragment instances can be pushed with startFragment; any other class
                // shows an error and opens nothing.
                if (fragment is QMUIFragment) {
                    startFragment(fragment)
                } else {
                    showError(requireActivity(), "非QMUIFragment　打开失败")
                }
            } else if (item?.type != 1) {
                showErrorResource(requireActivity(), R.string.error_not_implemented)
            }
        }
    }

    /**
     * Scoped to the activity, so this fragment observes the same user data as other fragments of
     * that activity.
     */
    private val viewModel: UserViewModel by activityViewModels()

    /**
     * Null until the first user emission. Every check compares with == true, so null counts as
     * holding no role.
     */
    var roles: List<Long>? = null
}
