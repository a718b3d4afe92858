/*
 * Opens the department and employee pickers directly with `open()`, as the named screens would,
 * and walks them by tapping rows and tabs. Each test passes a listener that stores the choice in a
 * local variable. It then checks that the picker returned to `opener`, or, on refusal, that a
 * dialog appeared and nothing was stored. Department rows live in `half_recycler_view` and
 * employee rows in `mRecyclerView`, while the `tabs` row records the path walked down the tree.
 * All waits go through `waitForTexts`, because every level loads from the server asynchronously.
 */
package cn.veltario.projectmanagement.pickers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.DepartmentEntity
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.ui_function.department.DepartmentSearchFragment
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.department.SelectEmployeeFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** N1–N3, N7: department and employee pickers as the screens start them, and the level rule. */
class DepartmentPickerTest : PickerTest() {

    /**
     * Reads only the `R.id.name` text of each department row. The name and the count in brackets
     * are one string there.
     */
    private fun names(root: View) = texts(root.findViewById(R.id.half_recycler_view), R.id.name)

    /**
     * Returns the recycler once it shows exactly `expected`, so callers can keep it for later row
     * taps.
     */
    private fun waitForDepartments(root: View, expected: List<String>) =
        waitForTexts(root, R.id.half_recycler_view, R.id.name, expected)

    /**
     * Employee rows have no named text view, so their first text stands for the row.
     */
    private fun waitForEmployees(root: View, expected: List<String>) =
        waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, expected)

    /** N1 from G3 (AddFragment.onDepartmentClick): selectDepartment(user.deptId) { … }. */
    @Test
    fun departmentPickerStartsAtTheUsersDepartmentAndReturnsTheChosenOne() {
        signIn("manager", "manager123") // 工程一部, id 2
        var chosen: DepartmentEntity? = null
        // Starts at department 2, so only that department, not the whole tree, is listed.
        val picker = SelectDepartmentOrEmployeeFragment.selectDepartment(2L) { chosen = it }
        open(picker)
        val root = picker.requireView()
        val rv = waitForDepartments(root, listOf("工程一部 (2)"))
        // In department mode the employee list is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.mRecyclerView).visibility)
        // 下级 (shown only when the department has children) drills down
        row(rv, 0).findViewById<View>(R.id.imageView_expend).performClick()
        waitForDepartments(root, listOf("工程一部一组 (2)"))
        // The child has no sub-departments, so its expand button is gone.
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.imageView_expend).visibility)
        row(rv, 0).performClick()
        idle()
        assertEquals("工程一部一组", chosen?.name)
        // The child's tree code starts with the parent's `belongsDeptCode` seen in the employee
        // test.
        assertEquals("000010000100001", chosen?.treeCode)
        // A successful pick pops the picker, so the screen that opened it is current again.
        assertSame(opener, current())
    }

    /** N2 from G3 (onLeaderClick): selectEmployee(user.deptId) { … }; a tab goes back up. */
    @Test
    fun employeePickerWalksDepartmentsAndReturnsTheEmployeeWithDepartment() {
        signIn("manager", "manager123")
        var chosen: EmployeeEntity? = null
        val picker = SelectDepartmentOrEmployeeFragment.selectEmployee(2L) { chosen = it }
        open(picker)
        val root = picker.requireView()
        waitForEmployees(root, listOf("张经理", "陈工程师"))
        // In employee mode the start department's people and its sub-departments show together,
        // under one tab for the start.
        assertEquals(listOf("工程一部一组 (2)"), names(root))
        val tabs = root.findViewById<ViewGroup>(R.id.tabs)
        assertEquals(1, tabViews(tabs).size)

        // Drilling down adds a tab and loads that department's people. Tapping an earlier tab
        // removes the later ones and reloads its people.
        row(root.findViewById(R.id.half_recycler_view), 0).performClick()
        waitForEmployees(root, listOf("李员工", "吴工程师"))
        assertEquals(2, tabViews(tabs).size)
        tap(tabViews(tabs)[0])
        waitForEmployees(root, listOf("张经理", "陈工程师"))
        assertEquals(1, tabViews(tabs).size)

        row(root.findViewById(R.id.mRecyclerView), 1).performClick()
        idle()
        assertEquals(6L, chosen?.id)
        // `deptName` is the department the employee was listed under, not the one deeper in the
        // tree.
        assertEquals("工程一部", chosen?.deptName)
        assertEquals("0000100001", chosen?.belongsDeptCode)
        assertSame(opener, current())
    }

    /** N3 from N1 as the filters open it (no root department): the search returns the department at once. */
    @Test
    fun searchFiltersByNameAndReturnsTheDepartment() {
        signIn()
        var chosen: DepartmentEntity? = null
        // Without a root id the picker starts at the top of the tree.
        val picker = SelectDepartmentOrEmployeeFragment(departmentListener = { chosen = it })
        open(picker)
        waitForDepartments(picker.requireView(), listOf("总公司 (2)"))
        // The last top-bar button opens the search screen.
        topBarButtons(picker).last().performClick()
        idle()
        val search = current() as DepartmentSearchFragment
        val root = search.requireView()
        // An empty keyword lists every department.
        waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, listOf("总公司", "工程一部", "工程一部一组", "工程二部", "财务部"))
        val keyword = root.findViewById<MyEditText>(R.id.etName)
        // The keyword matches anywhere in a name, so "一部" finds two departments.
        keyword.setText("一部")
        val rv = waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, listOf("工程一部", "工程一部一组"))
        keyword.setText("不存在")
        // With no match the adapter still holds one item, the 暂无数据 placeholder, so the count is 1,
        // not 0.
        waitUntil { idle(); rv.adapter?.itemCount == 1 && "暂无数据" in allTexts(root) }
        keyword.setText("")
        waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, listOf("总公司", "工程一部", "工程一部一组", "工程二部", "财务部"))
        keyword.setText("财务")
        // Choosing a search result in department mode returns straight to `opener`, closing both
        // the search and the picker.
        waitForTexts(root, R.id.mRecyclerView, FIRST_TEXT, listOf("财务部")).let { row(it, 0).performClick() }
        idle()
        assertEquals("0000100003", chosen?.treeCode)
        assertSame(opener, current())
    }

    /** N3 inside the employee picker: the tabs jump to the found department and its people load. */
    @Test
    fun searchInTheEmployeePickerJumpsTheTreeToTheDepartment() {
        signIn()
        var chosen: EmployeeEntity? = null
        val picker = SelectDepartmentOrEmployeeFragment(employeeListener = { chosen = it })
        open(picker)
        val root = picker.requireView()
        waitForDepartments(root, listOf("工程一部 (2)", "工程二部 (1)", "财务部 (2)"))
        waitUntil { idle(); rowCount(root.findViewById(R.id.mRecyclerView)) == 9 } // everyone, before the search narrows it
        topBarButtons(picker).last().performClick()
        idle()
        val search = current() as DepartmentSearchFragment
        search.requireView().findViewById<MyEditText>(R.id.etName).setText("一组")
        waitForTexts(search.requireView(), R.id.mRecyclerView, FIRST_TEXT, listOf("工程一部一组"))
            .let { row(it, 0).performClick() }
        idle()
        // In employee mode the search returns to the picker instead of finishing the pick.
        assertSame(picker, current())
        waitForEmployees(root, listOf("李员工", "吴工程师"))
        // Three tabs, one for each level from the top to the found department: 总公司, 工程一部, 工程一部一组.
        assertEquals(3, tabViews(root.findViewById(R.id.tabs)).size)
        row(root.findViewById(R.id.mRecyclerView), 0).performClick()
        idle()
        assertEquals("工程一部一组", chosen?.deptName)
        assertEquals("000010000100001", chosen?.belongsDeptCode)
    }

    /** The level rule: with deptLevel 3, departments and employees above level 3 are refused. */
    @Test
    fun departmentsAboveTheLowestLevelAreRefused() {
        signIn()
        var chosen: DepartmentEntity? = null
        // Only departments at level 3 or deeper are accepted. With the tree shown here, 总公司 is
        // level 1, 工程一部 level 2 and 工程一部一组 level 3.
        val picker = SelectDepartmentOrEmployeeFragment.selectDepartment(deptLevel = 3) { chosen = it }
        open(picker)
        val root = picker.requireView()
        val rv = waitForDepartments(root, listOf("总公司 (2)"))
        row(rv, 0).performClick()
        idle()
        assertTrue(dialogTexts().contains("请选择三级及以下部门人员"))
        assertNull(chosen)
        // a search result is held to the same rule
        topBarButtons(picker).last().performClick()
        idle()
        // The top department is refused from the search too, and the search closes back to the
        // picker.
        waitForTexts((current() as DepartmentSearchFragment).requireView(), R.id.mRecyclerView, FIRST_TEXT, listOf("总公司", "工程一部", "工程一部一组", "工程二部", "财务部"))
            .let { row(it, 0).performClick() }
        idle()
        assertNull(chosen)
        assertSame(picker, current())
        row(rv, 0).findViewById<View>(R.id.imageView_expend).performClick()
        waitForDepartments(root, listOf("工程一部 (2)", "工程二部 (1)", "财务部 (2)"))
        // A level-2 department is refused as well. No dialog text is checked here, only that
        // nothing was chosen and the picker stayed.
        row(rv, 0).performClick()
        idle()
        assertNull(chosen)
        assertSame(picker, current())
        row(rv, 0).findViewById<View>(R.id.imageView_expend).performClick()
        waitForDepartments(root, listOf("工程一部一组 (2)"))
        row(rv, 0).performClick()
        idle()
        assertEquals("工程一部一组", chosen?.name)
    }

    @Test
    fun employeesOfADepartmentAboveTheLowestLevelAreRefused() {
        signIn()
        var chosen: EmployeeEntity? = null
        // With `deptLevel` 2, the top department's own people are refused, but those of any of its
        // direct sub-departments are accepted.
        val picker = SelectDepartmentOrEmployeeFragment.selectEmployee(deptId = 1L, deptLevel = 2) { chosen = it }
        open(picker)
        val root = picker.requireView()
        waitForEmployees(root, listOf("赵分管", "孙主管"))
        assertEquals(1, tabViews(root.findViewById(R.id.tabs)).size)
        row(root.findViewById(R.id.mRecyclerView), 0).performClick()
        idle()
        assertTrue(dialogTexts().contains("请选择二级及以下部门人员"))
        assertNull(chosen)
        // Index 1 is 工程二部 in the sub-department order 工程一部, 工程二部, 财务部.
        row(root.findViewById(R.id.half_recycler_view), 1).performClick()
        waitForEmployees(root, listOf("刘技术员"))
        row(root.findViewById(R.id.mRecyclerView), 0).performClick()
        idle()
        assertEquals("工程二部", chosen?.deptName)
    }

    /** N7 (unreachable in the app, started directly): the flat list of one department's people. */
    @Test
    fun flatEmployeeListReturnsTheTappedEmployee() {
        signIn()
        var chosen: EmployeeEntity? = null
        // `SelectEmployeeFragment` takes its department, title and callback as properties set
        // before it is opened.
        val picker = SelectEmployeeFragment().apply {
            deptId = 4L
            title = "选择会计"
            onSelected = { chosen = it }
        }
        open(picker)
        val rv = waitForTexts(picker.requireView(), R.id.mRecyclerView, FIRST_TEXT, listOf("王财务", "周会计"))
        row(rv, 1).performClick()
        idle()
        assertEquals(8L, chosen?.id)
        assertSame(opener, current())
    }

    /**
     * Collects the text of every TextView depth-first, including hidden ones, so the placeholder
     * text is found wherever it sits.
     */
    private fun allTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }
}
