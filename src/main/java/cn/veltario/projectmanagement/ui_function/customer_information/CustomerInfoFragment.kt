/*
 * Shows one customer's details as a list header, with that customer's contacts as the rows beneath
 * it. loadData inflates the header binding and gives it the customer, then copies customer.linkers
 * into dataList so each contact is drawn through bindItem. A null customer or an empty contact
 * list clears the rows instead.
 */
package cn.veltario.projectmanagement.ui_function.customer_information

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.customer_information.Contacts
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity
import unnamed.ContactsBindingBase
import unnamed.CustomerBindingBase

class CustomerInfoFragment(val customer: CustomerEntity?) : BaseDataBindingLoadFragment<Contacts, ContactsBindingBase>() {

    override fun getItemLayoutId(): Int = R.layout.item_add_customer_list

    override fun bindItem(binding: ContactsBindingBase, bean: Contacts, position: Int) {
        binding.bean = bean
        // Rows come only from the customer's contacts, so every bound row is marked as having
        // data.
        binding.hasData = true
    }

    override fun onInitViews(viewRoot: View) {
        setTitle("详情")
        swipeRefreshLayout?.isEnabled = false
    }

    override fun loadData() {
        // The cast throws ClassCastException if the header layout's generated binding is not a
        // CustomerBindingBase.
        val header = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(requireContext()), R.layout.header_customer_information_fragment, null, false) as CustomerBindingBase
        header.customer = customer
        adapter.addHeaderView(header.root)
        val linkers = customer?.linkers
        if (!linkers.isNullOrEmpty()) {
            dataList.addAll(linkers)
            // Adding to dataList directly does not tell the adapter anything, so the whole list is
            // redrawn here.
            adapter.notifyDataSetChanged()
        } else {
            clearAdapterData()
        }

        setItemSpacing(10f)
    }
}
