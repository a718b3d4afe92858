package cn.veltario.projectmanagement.tasks

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.ProjectManagementEntity
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import com.qmuiteam.qmui.arch.QMUIFragment
import unnamed.observe
import unnamed.post

/**
 * The project-management screens (功能 → 工作台 → 项目管理) on the simple-project tests' host:
 * signed in, started from the grid's screen. The server is shared by every test of a run, so the
 * tests add what they change and look things up by name.
 */
abstract class TasksTest : SimpleProjectTest() {

    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    fun signInAs(account: String = "manager", password: String = "manager123") {
        signIn(account, password)
        registerTaskBindings()
    }

    /** A row of the responsible-project list, as the list decodes it (I1's request). */
    fun project(name: String): ProjectManagementEntity {
        var page: HttpLoadMoreEntity<ProjectManagementEntity>? = null
        var done = false
        post("project/projects/baseInfo/responsibleList/v1", mapOf("pageStart" to 0, "pageSize" to 50, "name" to name))
            .observe<HttpLoadMoreEntity<ProjectManagementEntity>>(owner, onFinish = { done = true }) { data, _ -> page = data }
        waitUntil { done }
        return page!!.data!!.first { it.name == name }
    }

    /** Starts [screen] from the current one, as a row button of the list does. */
    fun <T : QMUIFragment> start(screen: T): T {
        (current() as QMUIFragment).startFragment(screen)
        idle()
        return screen
    }

    inline fun <reified T> waitFor(): T {
        waitUntil { idle(); current() is T }
        return current() as T
    }

    /** Waits until [rv] shows [count] rows. */
    fun rowsOf(rv: RecyclerView, count: Int): RecyclerView {
        waitUntil { idle(); rv.adapter?.itemCount == count && (count == 0 || rv.findViewHolderForAdapterPosition(count - 1) != null) }
        return rv
    }

    fun tap(rv: RecyclerView, position: Int, id: Int) {
        row(rv, position).findViewById<View>(id).performClick()
        idle()
    }

    companion object {
        /**
         * The app's DataBinderMapperImpl joins the build once every binding it names exists; until
         * then DataBindingUtil is given this area's layouts by name, as that mapper gives them.
         */
        private val layouts: Map<String, (DataBindingComponent?, View) -> ViewDataBinding> = mapOf(
            "item_project_management_list_fragment" to { c, v -> unnamed.ItemProjectManagementListFragmentBinding(c, v) },
            "popup_my_responsible_project_locating" to { c, v -> unnamed.EditItemBinding(c, v) },
            "fragment_my_responsible_project_base_info" to { c, v -> unnamed.ApproveProjectBinding2(c, v) },
            "item_approve_category_info_fragment" to { c, v -> unnamed.ItemApproveCategoryInfoFragmentBinding(c, v) },
            "item_project_management_task_info_list_fragment" to { c, v -> unnamed.ItemProjectManagementTaskInfoListFragmentBinding(c, v) },
            "item_project_management_all_member_list_fragment" to { c, v -> unnamed.ItemProjectManagementAllMemberListFragmentBinding(c, v) },
            "item_project_management_member_list_fragment" to { c, v -> unnamed.ItemProjectManagementMemberListFragmentBinding(c, v) },
            "item_project_management_progress_report_info_list" to { c, v -> unnamed.ItemProjectManagementProgressReportInfoListBinding(c, v) },
            "item_project_management_task_management_list_fragment" to { c, v -> unnamed.TaskDetailBinding(c, v) },
            "fragment_project_management_task_info" to { c, v -> unnamed.TaskManagementItemBinding(c, v) },
            "fragment_add_project_task" to { c, v -> unnamed.TaskFormBinding(c, v) },
            "item_project_management_weight_allocation" to { c, v -> unnamed.TaskManagementItemBinding2(c, v) },
            "item_project_management_task_collection_allocation_list" to { c, v -> unnamed.ItemProjectManagementTaskCollectionAllocationListBinding(c, v) },
            "fragment_add_task_member" to { c, v -> unnamed.FragmentAddTaskMemberBinding(c, v) },
            "item_add_task_member" to { c, v -> unnamed.ItemAddTaskMemberBinding(c, v) },
            "dialog_time_quantum" to { c, v -> unnamed.DialogTimeQuantumBinding(c, v) },
            "item_select_employee" to { c, v -> unnamed.EmployeeDetailBinding(c, v) },
        )

        private val mapper = object : DataBinderMapper() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
                val tag = view.tag as? String ?: return null
                return layouts[tag.removePrefix("layout/").removeSuffix("_0")]?.invoke(component, view)
            }
            override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null
            // DataBindingUtil.bind(view) (the list rows' holders) asks for the layout of the tag
            override fun getLayoutId(tag: String?): Int = tag?.removePrefix("layout/")?.removeSuffix("_0")
                ?.takeIf { it in layouts }?.let { R.layout::class.java.getField(it).getInt(null) } ?: 0
            override fun convertBrIdToString(localId: Int): String? = null
        }

        @Volatile
        private var registered = false

        fun registerTaskBindings() {
            if (registered || runCatching { Class.forName("cn.veltario.projectmanagement.DataBinderMapperImpl") }.isSuccess) return
            val f = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
            (f.get(null) as MergedDataBinderMapper).addMapper(mapper)
            registered = true
        }
    }
}
