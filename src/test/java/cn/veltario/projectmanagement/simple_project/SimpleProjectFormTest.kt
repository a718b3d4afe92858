/*
 * Tests the simple-project add/edit form and the collection-information screen, signed in as the
 * manager account. openList waits for the four seeded rows, and openAdd opens an empty form from
 * the last top-bar button. Tests type into the form's bindings, choose from the remote choice
 * dialogs, and write picker results into the view model's entity. After a save they wait for the
 * 保存成功 tip and its timer, then check that the list is current again and holds the expected beans.
 * The failing cases check that the form stays open and that the list or bean is unchanged.
 */
package cn.veltario.projectmanagement.simple_project

import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.AddCollectionInformationFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.AddFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project.ApproveAndInitiateAProjectListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** 功能 → 立项申请: the add/edit form (G3) and the collection information (G7). */
class SimpleProjectFormTest : SimpleProjectTest() {

    private fun openList(): ApproveAndInitiateAProjectListFragment {
        signIn("manager", "manager123")
        return openFromGrid(ApproveAndInitiateAProjectListFragment::class.java).also { rows(it, 4) }
    }

    /**
     * The form is started as a new screen, so the test waits until it is current before reading
     * its binding.
     */
    private fun openAdd(list: ApproveAndInitiateAProjectListFragment): AddFragment {
        topBarButtons(list).last().performClick() // 新增
        waitUntil { idle(); current() is AddFragment }
        return current() as AddFragment
    }

    @Test
    fun g3_savedProjectIsAddedToTheTopOfTheList() {
        val list = openList()
        val form = openAdd(list)
        val b = form.binding
        b.projectNameEdit.setText("槐荫区土壤检测")
        b.customerNameEdit.setText("济南华盛化工有限公司")
        // Each choice list arrives by request, so the test waits until the wanted text is in the
        // dialog before tapping it; the second industry list is opened only after the first choice
        // is made.
        tapSelect(b.industryInvolved)
        waitUntil { idle(); dialogTexts().contains("环境检测") }
        tapInDialog("环境检测")
        tapSelect(b.industryInvolved2)
        waitUntil { idle(); dialogTexts().contains("化工") }
        tapInDialog("化工")
        b.customerPhoneEdit.setText("13800000000")
        // the leader picker is a screen of its own: what was typed survives its return
        b.leaderSelect.performClick()
        waitUntil { idle(); current() is SelectDepartmentOrEmployeeFragment }
        val picker = current()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The employee list loads remotely; row 1's holder exists only once the data is bound.
        waitUntil { idle(); picker.findViewHolderForAdapterPosition(1) != null }
        row(picker, 1).performClick() // 陈工程师
        // The form is read again through current() after the picker closes, and the typed values
        // must still be there.
        waitUntil { idle(); current() is AddFragment }
        val back = (current() as AddFragment).binding
        assertEquals(listOf("槐荫区土壤检测", "济南华盛化工有限公司", "13800000000"),
            listOf(back.projectNameEdit.text, back.customerNameEdit.text, back.customerPhoneEdit.text))
        assertEquals("陈工程师", back.leaderSelect.getText())
        // what the year and region pickers hand back
        b.viewModel!!.projectEntity.apply {
            projectsDate = 2024
            areaCode = "370104"; shortName = "槐荫区"; regionName = "山东省济南市槐荫区"
        }
        // idle lets the bound views catch up with the entity. The department select then shows
        // 工程一部 without ever being tapped, once the leader has been chosen.
        idle()
        assertEquals("工程一部", back.departmentSelect.getText())

        press(back.btSave)
        waitUntil { idle(); dialogTexts().contains("保存成功") }
        later()
        // The new project comes first in a list of five, and currentPage follows the loaded row
        // count here: 4 before the save, 5 after.
        assertSame(list, current())
        rows(list, 5)
        val added = list.dataList[0]
        assertEquals("槐荫区土壤检测", added.name)
        assertEquals(listOf("济南华盛化工有限公司", "13800000000", 6L), listOf(added.customerName, added.customerPhone, added.leaderId))
        assertEquals(10, added.noteStatus)
        assertEquals("张经理", added.collectionAgentUserName)
        // One category pair was chosen, so categoryList holds exactly the pair 环境检测 / 化工.
        assertEquals(listOf("环境检测" to "化工"), added.categoryList!!.map { it.categoryName to it.industryName })
        assertEquals(5, list.currentPage)
    }

    @Test
    fun g3_editedProjectReplacesItsRowAndLeavesTheListedBeanAlone() {
        val list = openList()
        // The bean is kept so the test can show that editing works on a copy: the row is replaced
        // by a new bean with the same id 4, and this one keeps its old name.
        val before = list.dataList[0]
        row(list.mRecyclerView, 0).findViewById<android.view.View>(R.id.btnEdit).performClick()
        waitUntil { idle(); current() is AddFragment }
        val b = (current() as AddFragment).binding
        assertEquals("青岛小型安全评价", b.projectNameEdit.text)
        b.projectNameEdit.setText("青岛小型安全评价（修订）")
        // the seed has no short region name: picked as the region picker hands it back
        b.viewModel!!.projectEntity.apply { areaCode = "370202"; shortName = "市南区" }
        idle()
        // The report button saves too, and it shows the same 保存成功 tip.
        press(b.btReported)
        waitUntil { idle(); dialogTexts().contains("保存成功") }
        later()
        assertSame(list, current())
        rows(list, 4)
        assertEquals("青岛小型安全评价（修订）", list.dataList[0].name)
        assertEquals(4L, list.dataList[0].id)
        assertEquals("青岛小型安全评价", before.name)
    }

    @Test
    fun g3_missingRequiredFieldSendsNothing() {
        val list = openList()
        val form = openAdd(list)
        form.binding.customerNameEdit.setText("济南华盛化工有限公司")
        press(form.binding.btSave)
        later()
        assertSame(form, current())
        assertEquals(4, list.dataList.size)
    }

    @Test
    fun g7_collectionInformationIsSavedOnTheProject() {
        val list = openList()
        // Row 3 holds the project with id 1; the test finds it afterwards by id rather than by
        // position.
        row(list.mRecyclerView, 3).findViewById<android.view.View>(R.id.btnUpdateCollectionInformation).performClick()
        waitUntil { idle(); current() is AddCollectionInformationFragment }
        val b = (current() as AddCollectionInformationFragment).binding
        b.amountEdit.setText("5000")
        b.receiptNumberEdit.setText("SK2024009")
        b.remarkEdit.setText("转账")
        // 86,400,000 ms is one day, so the report date is yesterday; idle lets the date select
        // show it.
        b.viewModel!!.collectionInfo.reportDate = System.currentTimeMillis() - 86_400_000
        idle()
        assertTrue(b.reportDateSelect.getText().isNotEmpty())
        press(b.submit)
        tapInDialog("确定")
        waitUntil { idle(); dialogTexts().contains("保存成功") }
        later()
        assertSame(list, current())
        val note = list.dataList.first { it.id == 1L }.collectionNoteVoList!!
        assertEquals(listOf("5000", "SK2024009", "转账"), listOf(note.amount, note.receiptNumber, note.remark))
    }

    @Test
    fun g7_reportDateAfterTodayIsRefused() {
        val list = openList()
        row(list.mRecyclerView, 3).findViewById<android.view.View>(R.id.btnUpdateCollectionInformation).performClick()
        waitUntil { idle(); current() is AddCollectionInformationFragment }
        val screen = current() as AddCollectionInformationFragment
        val b = screen.binding
        b.amountEdit.setText("5000")
        b.receiptNumberEdit.setText("SK2024010")
        // 3 × 86,400,000 ms puts the date three days ahead, and the server refuses it with
        // 申报日期不能晚于今天. The screen stays open and the project gets no receipt number.
        b.viewModel!!.collectionInfo.reportDate = System.currentTimeMillis() + 3 * 86_400_000
        idle()
        press(b.submit)
        tapInDialog("确定")
        waitUntil { idle(); dialogTexts().contains("申报日期不能晚于今天") }
        later()
        assertSame(screen, current())
        assertNull(list.dataList.first { it.id == 1L }.collectionNoteVoList?.receiptNumber)
    }
}
