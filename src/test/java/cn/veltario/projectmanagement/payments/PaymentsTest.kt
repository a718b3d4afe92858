package cn.veltario.projectmanagement.payments

import android.view.View
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.payment.ProjectsPayment
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity
import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.support.ScreenTest
import cn.veltario.projectmanagement.support.resumed
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import cn.veltario.projectmanagement.ui_function.project_management.ProjectManagementListFragment
import org.junit.Assert.assertEquals
import cn.veltario.projectmanagement.widget.button.SubmitButton
import unnamed.RequestBuilder
import unnamed.observe
import unnamed.post
import unnamed.toLifecycle

/**
 * The payment and closeout screens as the app opens them: MainActivity → 功能 → 项目管理, whose row
 * buttons 付款管理 and 结案 start ProjectManagementPaymentManagementListFragment(projectId) and
 * ProjectCloseoutFragment(projectId).
 */
abstract class PaymentsTest : ScreenTest<MainActivity>() {

    /** Signs in and starts MainActivity as the app does for a stored user. */
    fun signIn(userName: String, password: String) {
        activity = openMain(userName, password)
        idle()
    }

    /** Taps a submit button, a second after the last tap (it ignores taps within a second of the clock). */
    override fun press(button: SubmitButton) {
        Thread.sleep(1100)
        super.press(button)
    }

    /** A server answer decoded as the app decodes it. */
    inline fun <reified T> get(url: String, params: List<Pair<String, Any?>> = emptyList()): T {
        var data: T? = null
        var done = false
        RequestBuilder.get(url, params).toLifecycle<T>(activity, failed = { done = true }) { d, _ -> data = d; done = true }
        waitUntil { done }
        return data!!
    }

    fun payments(projectId: Long): List<ProjectsPayment> {
        var data: HttpLoadMoreEntity<ProjectsPayment>? = null
        var done = false
        post("project/projects/payment/getListByProjectId/v1/$projectId", mapOf("projectId" to projectId, "pageStart" to 0, "pageSize" to 100))
            .observe<HttpLoadMoreEntity<ProjectsPayment>>(resumed, onFinish = { done = true }) { d, _ -> data = d }
        waitUntil { done }
        return data!!.data.orEmpty()
    }

    /** 功能 → 项目管理, once its rows are in. */
    fun openProjectList(): ProjectManagementListFragment {
        val list = openFunction(activity, "项目管理") as ProjectManagementListFragment
        waitUntil { idle(); list.isResumed && list.dataList.isNotEmpty() }
        return list
    }

    /** Taps the row button [id] (付款管理, 结案 …) of project [projectId] in the project list. */
    fun tapRowButton(list: ProjectManagementListFragment, projectId: Long, id: Int) {
        val index = list.dataList.indexOfFirst { it.id == projectId }
        val button = row(list.mRecyclerView, index).findViewById<View>(id)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()
    }

    fun closeout(projectId: Long): ProjectCloseoutEntity =
        get("project/completeAudit/getCompleteAudit/v1", listOf("projectsId" to projectId))
}
