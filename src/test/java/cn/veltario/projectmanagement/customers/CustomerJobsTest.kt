/*
 * Robolectric tests for the customer screens reached from 功能 → 客户信息: the list with its search
 * popup, the add and edit form with its region picker and contact popups, and the read-only
 * detail. The private helpers wrap the multi-screen steps: opening the form, drilling through the
 * region picker and filling a contact popup. Each of them waits with idle() until the expected
 * screen or popup state is reached. Checks compare what the screens show with what serverCustomers
 * returns. A save is therefore confirmed on the server, and a cancelled edit is shown to leave
 * both the list's object and the server untouched.
 */
package cn.veltario.projectmanagement.customers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.customer_information.AddCustomerFragment
import cn.veltario.projectmanagement.ui_function.customer_information.CustomerInfoFragment
import cn.veltario.projectmanagement.ui_function.customer_information.CustomerInformationListFragment
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import cn.veltario.projectmanagement.widget.edit.MyEditText
import cn.veltario.projectmanagement.widget.edit.MySelectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import cn.veltario.projectmanagement.support.dialogTexts
import cn.veltario.projectmanagement.support.tap
import cn.veltario.projectmanagement.support.texts

/** 功能 → 客户信息: the list and its filter (F1), add/edit with contacts (F2), the detail (F3). */
class CustomerJobsTest : CustomerTest() {

    private fun openAdd(list: CustomerInformationListFragment): AddCustomerFragment {
        topBarButtons(list).last().performClick() // 新增
        waitUntil { idle(); current() is AddCustomerFragment }
        return current() as AddCustomerFragment
    }

    /** The form's region picker: drills down by the arrows along [path], then taps the last one. */
    private fun pickRegion(form: AddCustomerFragment, vararg path: String) {
        form.binding.selectRegion.performClick()
        waitUntil { idle(); current() is SelectRegionFragment }
        val picker = current() as SelectRegionFragment
        val rv = picker.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // For the path 山东, 济南, 市中区, the first two rows are opened by their iv_next arrow to show
        // the next level. Only 市中区 is tapped itself, which picks it, and the helper then waits
        // until the form is current again.
        path.forEachIndexed { i, name ->
            waitUntil { idle(); (0 until (rv.adapter?.itemCount ?: 0)).any { texts(row(rv, it)).contains(name) } }
            // The first row whose texts contain the name is taken, so a name that also appears
            // inside another row's text could match that row.
            val row = (0 until rv.adapter!!.itemCount).map { row(rv, it) }.first { texts(it).contains(name) }
            if (i < path.size - 1) row.findViewById<View>(R.id.iv_next).performClick() else row.performClick()
        }
        waitUntil { idle(); current() === form }
    }

    /** The form's 添加联系人 (or a row's 修改) popup: fills name, mobile and address and confirms. */
    private fun fillContact(form: AddCustomerFragment, name: String?, mobile: String?, address: String? = null) {
        val popup = customDialog(form)
        val edits = views<MyEditText>(popup.requireView())
        // A null argument leaves that field as the popup opened it, so an edit popup keeps its
        // prefilled value.
        name?.let { edits[0].setText(it) }
        mobile?.let { edits[1].setText(it) }
        address?.let { edits[2].setText(it) }
        submit(popup)
    }

    /** The contact rows of the form or the detail (the header row is the form / the customer). */
    private fun contactRow(screen: cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment<*, *>, index: Int) =
        row(screen.mRecyclerView, index + 1)

    @Test
    fun f1_listsTheCustomersAndFiltersThem() {
        val list = openList()
        assertEquals("客户信息", title(list))
        // The seeded customers in list order, so row 1 is 济南华盛化工有限公司.
        assertEquals(listOf("青岛海洋建设集团", "济南华盛化工有限公司"), list.dataList.map { it.name })
        assertTrue(texts(row(list.mRecyclerView, 1)).containsAll(listOf("济南华盛化工有限公司", "山东省济南市历下区", "0531-80000001", "刘经理", "正常")))

        topBarButtons(list).let { it[it.size - 2] }.performClick() // 搜索
        idle()
        val popup = customDialog(list)
        views<MyEditText>(popup.requireView())[0].setText("华盛")
        views<MySelectView>(popup.requireView())[0].performClick()
        idle()
        // tap(null, ...) picks 正常 from the open option dialog, and the select then shows it.
        tap(null, "正常")
        assertEquals("正常", views<MySelectView>(popup.requireView())[0].getText())
        submit(popup)
        // The name 华盛 and the status 正常 together leave one customer.
        waitUntil { idle(); list.dataList.map { it.name } == listOf("济南华盛化工有限公司") }

        // A second search with the status 停用 matches no seeded customer, so the list empties and
        // its emptyView is shown.
        topBarButtons(list).let { it[it.size - 2] }.performClick()
        idle()
        val again = customDialog(list)
        views<MySelectView>(again.requireView())[0].performClick()
        idle()
        tap(null, "停用")
        submit(again)
        waitUntil { idle(); list.dataList.isEmpty() && list.emptyView!!.isShown }
    }

    @Test
    fun f2_addsACustomerWithContactsThenEditsIt() {
        val list = openList()
        val form = openAdd(list)
        assertEquals("添加客户信息", title(form))
        val b = form.binding
        // The name is typed with surrounding spaces, and the saved name read back below has them
        // trimmed.
        b.nameEdit.setText("  济南明泉环保科技有限公司 ")
        b.addressEdit.setText("济南市市中区经七路7号")
        b.trnEdit.setText("91370100MA3C000007")
        b.unitPhoneEdit.setText("0531-80000007")
        b.bankAcountEdit.setText("1602000000000000007")
        b.bankNameEdit.setText("工商银行济南分行")
        b.bankAddressEdit.setText("济南市市中区")
        pickRegion(form, "山东", "济南", "市中区")
        // The three picked levels are shown joined as 山东省济南市市中区.
        assertEquals("山东省济南市市中区", b.selectRegion.getText())

        form.addReceivePayment.performClick()
        idle()
        fillContact(form, "王主任", "13900000007", "经七路7号")
        form.addReceivePayment.performClick()
        idle()
        // The second contact has no address, so its row shows 无 in that place, next to 修改 and 删除.
        fillContact(form, "孙工", "13900000008")
        assertEquals(listOf("王主任", "孙工"), form.dataList.map { it.name })
        assertTrue(texts(contactRow(form, 1)).containsAll(listOf("孙工", "13900000008", "无", "修改", "删除")))

        press(form.btSave)
        // The form closes back to the list, which must then hold three customers, with the new one
        // at index 0.
        waitUntil { idle(); current() === list && list.dataList.size == 3 }
        later()
        val added = list.dataList[0]
        assertEquals("济南明泉环保科技有限公司", added.name)
        assertEquals("370103", added.areaCode)
        assertEquals(listOf("王主任", "孙工"), added.linkers!!.map { it.name })
        assertEquals(3, list.currentPage)
        // serverCustomers finds exactly one match for 明泉. It carries the tax number, the region
        // name and both mobiles in the order they were added.
        val saved = serverCustomers("明泉").single()
        assertEquals("91370100MA3C000007", saved.trn)
        assertEquals("山东省济南市市中区", saved.areaName)
        assertEquals(listOf("13900000007", "13900000008"), saved.linkers!!.map { it.mobile })

        // 修改: the row's form starts from the customer; a contact is edited, another deleted
        row(list.mRecyclerView, 0).findViewById<View>(R.id.tv_edit).performClick()
        // The identity check makes sure the current form is a new instance, the one opened from
        // the row.
        waitUntil { idle(); current() is AddCustomerFragment && current() !== form }
        val edit = current() as AddCustomerFragment
        assertEquals("修改客户信息", title(edit))
        assertEquals("济南明泉环保科技有限公司", edit.binding.nameEdit.text)
        assertEquals("山东省济南市市中区", edit.binding.selectRegion.getText())
        edit.binding.unitPhoneEdit.setText("0531-80000077")
        contactRow(edit, 0).findViewById<View>(R.id.edit_contact_item).performClick()
        idle()
        assertEquals("王主任", views<MyEditText>(customDialog(edit).requireView())[0].text)
        // The name is passed as null, so 王主任 stays and only the mobile changes.
        fillContact(edit, null, "13900000077")
        contactRow(edit, 1).findViewById<View>(R.id.delete_contact_item).performClick()
        idle()
        assertTrue(dialogTexts().contains("确定要删除孙工吗？"))
        tap(null, "删除")
        assertEquals(listOf("王主任"), edit.dataList.map { it.name })

        press(edit.btSave)
        // The wait is on the new unit phone, since the list holds three customers both before and
        // after the edit.
        waitUntil { idle(); current() === list && list.dataList[0].unitPhone == "0531-80000077" }
        later()
        assertEquals(3, list.dataList.size)
        val updated = serverCustomers("明泉").single()
        // Same id and still a single match: the edit updated the customer rather than adding one.
        // The server keeps only 王主任, with the new mobile.
        assertEquals(added.id, updated.id)
        assertEquals("0531-80000077", updated.unitPhone)
        assertEquals(listOf("王主任" to "13900000077"), updated.linkers!!.map { it.name to it.mobile })
    }

    @Test
    fun f3_rowTapShowsTheCustomerAndItsContacts() {
        // Opens the list signed in as leader, role 9.
        val list = openList("leader", "leader123") // role 9
        row(list.mRecyclerView, 1).performClick()
        waitUntil { idle(); current() is CustomerInfoFragment }
        val info = current() as CustomerInfoFragment
        assertEquals("详情", title(info))
        // Row 0 is the customer header, with the name, region, address, tax number, phone and bank
        // details.
        assertTrue(texts(row(info.mRecyclerView, 0)).containsAll(listOf(
            "济南华盛化工有限公司", "山东省济南市历下区", "济南市历下区经十路1号", "91370100MA3C000001",
            "0531-80000001", "1602000000000000001", "工商银行济南分行")))
        val contact = contactRow(info, 0)
        assertTrue(texts(contact).containsAll(listOf("刘经理", "13900000001", "济南市历下区经十路1号")))
        // In the detail, the contact rows hide their edit and delete actions.
        assertFalse(contact.findViewById<View>(R.id.edit_contact_item).isShown)
        assertFalse(contact.findViewById<View>(R.id.delete_contact_item).isShown)
        assertEquals(1, info.dataList.size)
    }

    @Test
    fun savingWithoutTheRequiredFieldsAsksForThemAndSendsNothing() {
        val list = openList()
        val form = openAdd(list)
        // With nothing filled, the first prompt is for the name. Once the name is set, the next
        // save asks for the region.
        press(form.btSave)
        assertTrue(dialogTexts().contains("请输入客户名称"))
        form.binding.nameEdit.setText("无区域客户")
        later()
        press(form.btSave)
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请选择所属区域"))
        later()
        // The same form is still current, and the server has no customer matching 无区域.
        assertSame(form, current())
        assertTrue(serverCustomers("无区域").isEmpty())

        // the contact popup wants a name and a mobile: it stays open and adds nothing
        form.addReceivePayment.performClick()
        idle()
        // With a name but no mobile, the popup stays added and the form's contact list stays
        // empty.
        fillContact(form, "只有姓名", null)
        assertTrue(customDialog(form).isAdded)
        assertTrue(form.dataList.isEmpty())
    }

    @Test
    fun leavingTheEditFormWithoutSavingKeepsTheListedCustomer() {
        val list = openList()
        // Keeps the listed object itself, so assertSame below can show that the list still holds
        // that very instance.
        val listed = list.dataList[1]
        row(list.mRecyclerView, 1).findViewById<View>(R.id.tv_edit).performClick()
        waitUntil { idle(); current() is AddCustomerFragment }
        val edit = current() as AddCustomerFragment
        edit.binding.nameEdit.setText("改过的名字")
        // the contact popup edits a copy: closing it without 确定 leaves the contact as it was
        contactRow(edit, 0).findViewById<View>(R.id.edit_contact_item).performClick()
        idle()
        views<MyEditText>(customDialog(edit).requireView())[1].setText("13911111111")
        // Closing with close_button instead of 确定 drops the typed mobile, so both the form's data
        // and its row still show 13900000001.
        customDialog(edit).requireView().findViewById<View>(R.id.close_button).performClick()
        idle()
        assertEquals("13900000001", edit.dataList[0].mobile)
        assertTrue(texts(contactRow(edit, 0)).contains("13900000001"))
        contactRow(edit, 0).findViewById<View>(R.id.edit_contact_item).performClick()
        idle()
        // This change is confirmed and the contact is then deleted, but only in the form, which is
        // left by Back without saving.
        fillContact(edit, "改过的联系人", null)
        contactRow(edit, 0).findViewById<View>(R.id.delete_contact_item).performClick()
        idle()
        tap(null, "删除")
        activity.onBackPressed()
        waitUntil { idle(); current() === list }
        // The list keeps the same object with its old name and one contact, and the server still
        // has only 刘经理.
        assertSame(listed, list.dataList[1])
        assertEquals("济南华盛化工有限公司", listed.name)
        assertEquals(listOf("刘经理"), listed.linkers!!.map { it.name })
        assertEquals(listOf("刘经理"), serverCustomers("华盛").single().linkers!!.map { it.name })
    }
}
