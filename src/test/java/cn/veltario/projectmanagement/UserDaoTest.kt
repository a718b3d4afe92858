package cn.veltario.projectmanagement

import cn.veltario.projectmanagement.database.AppDatabase
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.support.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The stored users that the launcher and the login screen read (Room database, UserDao). */
class UserDaoTest : AppTest() {

    @Test
    fun loggedUserIsTheLastUserOnlyWhileItHasAToken() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao()
        dao.insert(
            UserEntity(userId = 1, userName = "old", token = "t1", isLast = false, roles = listOf(2L)),
            UserEntity(userId = 2, userName = "last", token = "t2", isLast = true, roles = listOf(3L)),
        )
        assertEquals("last", dao.getLoggedUser()?.userName)
        assertEquals(listOf(3L), dao.getLoggedUser()?.roles)

        // Logging out keeps the user as last but clears its token: no auto-login, fields prefilled.
        val last = dao.getLogoutUser()!!.also { it.token = null }
        dao.insert(last)
        assertNull(dao.getLoggedUser())
        assertEquals("last", dao.getLogoutUser()?.userName)
        assertEquals(2, dao.getAllUser().size)
    }
}
