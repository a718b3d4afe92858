package cn.veltario.projectmanagement.pickers

import cn.veltario.projectmanagement.simple_project.SimpleProjectTest
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.AddFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApproveAndInitiateAProjectListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * N8: remote select fields as the 立项 form (G3) has them — 所属类别 lists the categories, 所属行业
 * the industries of the chosen category (reloaded when the category changes).
 */
class RemoteSelectTest : SimpleProjectTest() {

    @Test
    fun categoryThenItsIndustriesAndAnotherCategoryReloadsThem() {
        signIn("manager", "manager123")
        val list = openFromGrid(ApproveAndInitiateAProjectListFragment::class.java).also { rows(it, 4) }
        topBarButtons(list).last().performClick() // 新增
        waitUntil { idle(); current() is AddFragment }
        val b = (current() as AddFragment).binding

        tapSelect(b.industryInvolved)
        waitUntil { idle(); dialogTexts().containsAll(listOf("环境检测", "安全评价", "职业卫生")) }
        tapInDialog("安全评价")
        assertEquals("安全评价", b.industryInvolved.getText())
        tapSelect(b.industryInvolved2)
        waitUntil { idle(); dialogTexts().contains("危化品储存") }
        assertFalse(dialogTexts().contains("化工"))
        tapInDialog("危化品储存")
        assertEquals(202L, b.category?.industryId)

        // another category: the industry is cleared and the list is that category's
        tapSelect(b.industryInvolved)
        waitUntil { idle(); dialogTexts().contains("环境检测") }
        tapInDialog("环境检测")
        assertNull(b.category?.industryId)
        assertEquals("", b.industryInvolved2.getText())
        tapSelect(b.industryInvolved2)
        waitUntil { idle(); dialogTexts().contains("冶金") }
        assertFalse(dialogTexts().contains("危化品储存"))
        tapInDialog("冶金")
        assertEquals("环境检测" to "冶金", b.category?.categoryName to b.category?.industryName)
    }
}
