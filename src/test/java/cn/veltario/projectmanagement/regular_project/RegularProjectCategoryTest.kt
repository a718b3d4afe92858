/*
 * Drives the regular-project form through its category screen and a category's type screen.
 * openForm signs in, waits for the six seeded projects, and opens the add form. openCategories
 * opens the category list from the form. addCategory fills the popup's two selects, category
 * before industry. The tests then cover editing a chosen pair, the rule that a pair is chosen only
 * once, the required name and area, and saving a category's QA type and user with the project.
 * Form adapter position 0 is the form itself, so category rows start at position 1.
 */
package cn.veltario.projectmanagement.regular_project

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.SelectCategoryListFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.AddApproveCategoryTypeFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.AddProjectManagementApproveAndInitiateAProjectFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApproveAndInitiateAProjectInfoFragment
import cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.project_management.ProjectManagementApproveAndInitiateAProjectListFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The project form's industries / categories (H5) and a category's type and QA user (H4). */
class RegularProjectCategoryTest : RegularProjectTest() {

    /**
     * The list is returned with the form so a test can check the list again after the form saves
     * and pops back to it.
     */
    private fun openForm(): Pair<ProjectManagementApproveAndInitiateAProjectListFragment, AddProjectManagementApproveAndInitiateAProjectFragment> {
        signInAs("manager", "manager123")
        // Waiting for the six seeded rows first makes sure the list has loaded before its top-bar
        // button is used.
        val list = openRegular<ProjectManagementApproveAndInitiateAProjectListFragment>("立项申请").also { rows(it, 6) }
        topBarButtons(list).last().performClick() // 添加
        waitUntil { idle(); current() is AddProjectManagementApproveAndInitiateAProjectFragment }
        return list to current() as AddProjectManagementApproveAndInitiateAProjectFragment
    }

    private fun openCategories(form: AddProjectManagementApproveAndInitiateAProjectFragment): SelectCategoryListFragment {
        // Clicking the radio group starts the category list screen rather than toggling a choice.
        form.requireView().findViewById<View>(R.id.radio_group).performClick()
        waitUntil { idle(); current() is SelectCategoryListFragment }
        return current() as SelectCategoryListFragment
    }

    /**
     * The popup's selects are used in order: selects[0] takes the category and selects[1] the
     * industry, and submit closes the popup.
     */
    private fun addCategory(screen: SelectCategoryListFragment, category: String, industry: String) {
        topBarButtons(screen).last().performClick() // +
        idle()
        val popup = customDialog(screen)
        val selects = views<MySelectView>(popup.requireView())
        tapSelect(selects[0])
        choose(category)
        tapSelect(selects[1])
        choose(industry)
        submit(popup)
    }

    @Test
    fun h5_chosenCategoriesShowInTheTypeScreenAndTheProject() {
        val (list, form) = openForm()
        val screen = openCategories(form)
        addCategory(screen, "安全评价", "建筑施工")
        addCategory(screen, "环境检测", "化工")
        // rows(screen, 2) waits until both added categories show; row 1 is 环境检测/化工, and its edit
        // button reopens the popup with that pair filled in.
        row(rows(screen, 2), 1).findViewById<View>(R.id.mBtnEdit).performClick() // 修改: another industry
        idle()
        val popup = customDialog(screen)
        val selects = views<MySelectView>(popup.requireView())
        assertEquals(listOf("环境检测", "化工"), selects.map { it.getText() })
        tapSelect(selects[1])
        choose("冶金")
        submit(popup)
        // Confirming returns to the form with the chosen categories.
        press(screen.requireView().findViewById<SubmitButton>(R.id.mSubmitButton))
        waitUntil { idle(); current() === form }
        assertEquals(listOf("安全评价", "环境检测"), form.dataList.map { it.categoryName })
        // The edit replaced 化工 with 冶金 in place, so the form still has two categories, not three.
        assertEquals(listOf("建筑施工", "冶金"), form.dataList.map { it.industryName })

        // Position 1 is the first category, 安全评价/建筑施工, because position 0 holds the form.
        row(rows(form, 2), 1).performClick() // H4 of the first category
        waitUntil { idle(); current() is AddApproveCategoryTypeFragment }
        val type = current() as AddApproveCategoryTypeFragment
        assertEquals(listOf("安全评价", "建筑施工"), listOf(type.binding.select1.getText(), type.binding.select2.getText()))
        tapSelect(type.binding.select3)
        choose("督导质检中心质检")
        // later() lets the QA user list for the new type load before select4 is opened.
        later()
        tapSelect(type.binding.select4)
        choose("刘技术员") // 安全评价's inspector
        press(type.binding.confirmButton)
        waitUntil { idle(); current() === form }

        views<MyEditText>(form.requireView())[0].setText("新建常规项目")
        // A name and an area are both needed before the project is saved (see the h3 test below).
        pickArea(form, "山东")
        press(views<SubmitButton>(form.requireView()).first { it.id == R.id.replenishmentButton })
        waitUntil { idle(); current() === list }
        // Seven rows: the six seeded projects plus the new one at position 0.
        rows(list, 7)
        row(list.mRecyclerView, 0).performClick() // H2
        waitUntil { idle(); current() is ProjectManagementApproveAndInitiateAProjectInfoFragment }
        val info = current() as ProjectManagementApproveAndInitiateAProjectInfoFragment
        // The detail's second row begins with the saved first category's label and value pairs.
        assertEquals(listOf("项目类别", "安全评价", "所属行业", "建筑施工"), texts(row(rows(info, 2), 1)).take(4))
    }

    @Test
    fun h5_aCategoryIsChosenOnlyOnce() {
        val (_, form) = openForm()
        val screen = openCategories(form)
        addCategory(screen, "安全评价", "建筑施工")
        addCategory(screen, "安全评价", "建筑施工")
        // Adding the same category and industry again shows this message instead of adding a
        // second row.
        assertTrue(dialogTexts().contains("已选择 安全评价/建筑施工"))
        // later() lets the message's pending work finish before the list size is read.
        later()
        assertEquals(1, screen.dataList.size)
    }

    @Test
    fun h3_aProjectWithoutANameOrAreaIsNotSaved() {
        val (list, form) = openForm()
        val save = views<SubmitButton>(form.requireView()).first { it.id == R.id.replenishmentButton }
        // The first press has no name; the second has a name but no area, which gives the area
        // prompt. Neither press leaves the form or adds a row.
        press(save)
        later()
        views<MyEditText>(form.requireView())[0].setText("新建常规项目")
        press(save)
        assertTrue(dialogTexts().contains("请选择项目地区"))
        later()
        assertTrue(current() === form)
        assertEquals(6, list.dataList.size)
    }

    @Test
    fun h4_aCategorysQaTypeAndUserAreSavedWithTheProject() {
        signInAs("manager", "manager123")
        val list = openRegular<ProjectManagementApproveAndInitiateAProjectListFragment>("立项申请").also { rows(it, 6) }
        // Row 3 is the draft project, so its edit button opens the filled-in form.
        row(list.mRecyclerView, 3).findViewById<View>(R.id.edit).performClick() // 起草
        waitUntil { idle(); current() is AddProjectManagementApproveAndInitiateAProjectFragment }
        val form = current() as AddProjectManagementApproveAndInitiateAProjectFragment
        // rows(form, 1) waits for the project's single category; position 1 is that category.
        row(rows(form, 1), 1).performClick() // the category below the form
        waitUntil { idle(); current() is AddApproveCategoryTypeFragment }
        val type = current() as AddApproveCategoryTypeFragment
        tapSelect(type.binding.select3)
        choose("机构质检")
        later() // the QA user list of the new type loads before it is opened
        tapSelect(type.binding.select4)
        choose("刘技术员")
        press(type.binding.confirmButton)
        waitUntil { idle(); current() === form }
        assertEquals("刘技术员", form.dataList.single().qaUserName)

        press(views<SubmitButton>(form.requireView()).first { it.id == R.id.replenishmentButton })
        waitUntil { idle(); current() === list }
        // The list reloads after the form pops back, so this waits until row 3 carries the new QA
        // user.
        waitUntil { idle(); list.dataList[3].categoryList?.single()?.qaUserName == "刘技术员" }
        // The QA type chosen as 机构质检 is stored on the category as 1.
        assertEquals(1L, list.dataList[3].categoryList!!.single().qaType)
    }
}
