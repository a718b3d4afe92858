package cn.veltario.projectmanagement.tasks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementListFragment
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementTaskManagementListFragment
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelManager
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import org.junit.Before

/**
 * The project-management screens as the app opens them (MainActivity → 功能 → 工作台 → 项目管理),
 * with the simple-project tests' helpers; each test starts from the server's seed.
 */
abstract class TasksTest : SimpleProjectTest() {

    /**
     * Fuel's own String.httpGet/httpPost (AddTaskMemberFragment) go through the `Fuel` object,
     * which keeps the client it first saw; AppTest gives each test a new one. The tests use that
     * first client, pointed at this test's server.
     */
    @Before
    fun oneHttpClient() {
        val first = Fuel::class.java.getDeclaredField("\$\$delegate_0").apply { isAccessible = true }.get(Fuel) as FuelManager
        first.basePath = FuelManager.instance.basePath
        FuelManager.instance = first
    }

    /** MainActivity → 功能 → 工作台 → 项目管理: the responsible-project list, loaded. */
    fun openList(): ProjectManagementListFragment {
        val main = openMain("manager", "manager123")
        activity = main
        val list = openFunction(main, "项目管理") as ProjectManagementListFragment
        waitUntil { idle(); list.dataList.isNotEmpty() }
        return list
    }

    /** The list row's 任务管理 button: the project's task tree, loaded. */
    fun openTasks(project: String): ProjectManagementTaskManagementListFragment {
        val list = openList()
        tap(list.mRecyclerView, list.dataList.indexOfFirst { it.name == project }, R.id.bt_task_management)
        val tasks = waitFor<ProjectManagementTaskManagementListFragment>()
        waitUntil { idle(); tasks.dataList.isNotEmpty() }
        return tasks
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

    /** Row [position] of [rv], scrolled into view. */
    fun shown(rv: RecyclerView, position: Int): View {
        check(position >= 0) { "no such row" }
        waitUntil { idle(); (rv.adapter?.itemCount ?: 0) > position }
        rv.scrollToPosition(position)
        waitUntil { idle(); rv.findViewHolderForAdapterPosition(position) != null }
        return row(rv, position)
    }

    fun tap(rv: RecyclerView, position: Int, id: Int) {
        shown(rv, position).findViewById<View>(id).performClick()
        idle()
    }
}
