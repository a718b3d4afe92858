package cn.veltario.projectmanagement.department

import cn.veltario.projectmanagement.MainActivity
import cn.veltario.projectmanagement.support.ScreenTest
import cn.veltario.projectmanagement.support.openFunction
import cn.veltario.projectmanagement.support.openMain
import com.github.kittinunf.fuel.core.FuelManager
import com.qmuiteam.qmui.arch.QMUIFragment
import cn.veltario.server.BackendServer
import org.junit.After
import org.junit.Before

/**
 * 功能 → 部门项目管理 and 统计查询 → 项目评审 (roles 2, 9) as the app opens them: MainActivity for a
 * signed-in seed user, then a tap on the 功能 grid's item.
 */
abstract class DepartmentTest : ScreenTest<MainActivity>() {

    override val screenHeight = 4000

    private lateinit var server: BackendServer

    /** Each test starts from the seed (a leader change stays in its own backend replacement). */
    @Before
    fun freshServer() {
        server = BackendServer().start(0)
        FuelManager.instance.basePath = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    fun signIn(account: String = "manager", password: String = "${account}123") {
        activity = openMain(account, password)
        idle()
    }

    /** Taps the 功能 grid's item [title] and returns the screen it opened. */
    @Suppress("UNCHECKED_CAST")
    fun <T : QMUIFragment> openFromGrid(title: String): T {
        val screen = openFunction(activity, title) as T
        idle()
        return screen
    }
}
