/*
 * Drives a form screen that creates a new customer or edits a given one, together with its list of
 * contacts. onInitViews builds the header form and a footer with add-contact and save buttons,
 * picks the entity and binds it to CustomerViewModel. It must run before setupExtraListeners,
 * which uses those lateinit views. Contacts live in viewModel.linkers and are mirrored in the
 * adapter, so each add, edit or delete changes both at the same position. Saving posts the entity
 * as JSON and, on success, broadcasts the result under TAG and leaves the screen.
 */
package cn.veltario.projectmanagement.ui_function.customer_information

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.customer_information.Contacts
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.serialization.encodeToString
import unnamed.ContactsBindingBase
import unnamed.CustomerViewModel
import unnamed.FragmentAddCustomerBinding
import unnamed.PopupAddCustomerBinding
import unnamed.bindSubmitAction
import unnamed.httpPost
import unnamed.inflateBinding
import unnamed.json
import unnamed.jsonBody
import unnamed.request
import unnamed.showCustomScreenDialogFragment
import unnamed.showDeleteDialog

class AddCustomerFragment(private var customer: CustomerEntity? = null) : BaseDataBindingLoadFragment<Contacts, ContactsBindingBase>() {
    companion object {
        /**
         * Also the LiveEventBus channel key on which saveCustomer publishes the saved customer.
         */
        val TAG: String = AddCustomerFragment::class.java.simpleName
    }
    lateinit var binding: FragmentAddCustomerBinding
    override fun getItemLayoutId(): Int = R.layout.item_add_customer_list
    /**
     * Both this and btSave are looked up in the footer view during onInitViews, not in the header
     * binding.
     */
    lateinit var addReceivePayment: QMUIRoundButton
    lateinit var btSave: SubmitButton

    private val viewModel by viewModels<CustomerViewModel>()

    override fun bindItem(binding: ContactsBindingBase, bean: Contacts, position: Int) {
        binding.bean = bean
    }

    override fun initData() {
        dataList.addAll(viewModel.linkers)
        clearAdapterData()
    }


    override fun loadData() {
    }

    override fun setupExtraListeners() {
        binding.selectRegion.setOnClickListener {
            startFragment(SelectRegionFragment.newInstance {
                // The region picker's callback writes code and name straight into the bound
                // entity.
                viewModel.entity.areaCode = it.regionCode
                viewModel.entity.areaName = it.regionName
            })
        }
        addReceivePayment.setOnClickListener {
            showContactPopup()
        }
        btSave.setOnClickListener {
            saveCustomer()
        }
        adapter.addChildClickViewIds(R.id.edit_contact_item, R.id.delete_contact_item)
        adapter.setOnItemChildClickListener { _, view, position ->
            viewModel.linkers.getOrNull(position)?.let {
                when (view.id) {
                    R.id.edit_contact_item -> {
                        showContactPopup(it, position)
                    }

                    R.id.delete_contact_item -> {
                        showDeleteDialog(requireContext(), content = "确定要删除${it.name}吗？") {
                            // The adapter row and the linkers entry are removed at the same index
                            // so they stay aligned for later edits.
                            adapter.removeAt(position)
                            viewModel.linkers.removeAt(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the popup for adding a new contact, or for editing [contacts] at [position].
     */
    fun showContactPopup(contacts: Contacts? = null, position: Int = 0) {
        val popupBinding: PopupAddCustomerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.popup_add_customer,
            null,
            false
        )
        // The popup edits a clone, so dismissing it without submitting leaves the listed contact
        // unchanged; a fresh Contacts is used when adding.
        viewModel.contactsEntity = contacts?.clone() ?: Contacts()
        popupBinding.viewModel = viewModel
        val root: View = popupBinding.root
        showCustomScreenDialogFragment(this@AddCustomerFragment.childFragmentManager, root) { dialog ->
            bindSubmitAction(popupBinding.info, {
                dialog.dismiss()
                // A null contacts means adding, so the entry is appended to both lists; otherwise
                // the edited clone replaces the entry at position in both.
                if (contacts == null) {
                    viewModel.linkers.add(viewModel.contactsEntity)
                    adapter.addData(viewModel.contactsEntity)
                } else {
                    viewModel.linkers[position] = viewModel.contactsEntity
                    adapter.setData(position, viewModel.contactsEntity)
                }
            }, {})
        }
    }

    override fun onInitViews(viewRoot: View) {
        // 自定义下拉刷新页面不需要
        swipeRefreshLayout?.isEnabled = false
        binding = inflateBinding(requireContext(), R.layout.fragment_add_customer, null)
        val footerView = layoutInflater.inflate(R.layout.footer_customer, null)
        addReceivePayment = footerView.findViewById(R.id.addReceivePayment)
        btSave = footerView.findViewById(R.id.btSave)
        adapter.addHeaderView(binding.root)
        adapter.addFooterView(footerView)
        val title: String
        if (customer != null) {
            // The clone for the form is taken first; the passed customer then gets its own list of
            // cloned contacts, or an empty list, before customer is pointed at the clone.
            val copy = customer?.clone()
            val cs = customer?.linkers
            if (customer?.linkers?.isNotEmpty() == true) {
                val newCs = ArrayList<Contacts>()
                customer?.linkers?.forEach {
                    newCs.add(it.clone())
                }
                customer?.linkers = newCs
            } else {
                customer?.linkers = ArrayList()
            }
            customer = copy
            title = "修改客户信息"
        } else {
            // With no customer given, a blank entity with an empty contact list is created, so the
            // later customer!! cannot fail.
            customer = CustomerEntity().apply {
                this.linkers = ArrayList<Contacts>()
            }
            title = "添加客户信息"
        }
        setTitle(title)
        viewModel.entity = customer!!
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    fun saveCustomer() {
        bindSubmitAction(binding.editViewGroup, {
            // A missing id selects the add endpoint; otherwise the id is appended to the edit
            // path, e.g. id 42 gives project/projects/customer/edit/v1/42.
            val url = if (this@AddCustomerFragment.customer?.id == null) {
                "project/projects/customer/add/v1"
            } else {
                "project/projects/customer/edit/v1/${this@AddCustomerFragment.customer?.id}"
            }
            url.httpPost()
            .jsonBody(json.encodeToString(viewModel.entity))
            .request(this@AddCustomerFragment, {
                // The result of btSave.failed is what this failure lambda hands back to request.
                return@request btSave.failed(requireActivity(), it)
            }) { entity: CustomerEntity?, msg ->
                btSave.success(requireActivity(), msg)
                // Observers of TAG receive the entity returned by the server, which may be null.
                LiveEventBus.get<CustomerEntity>(TAG).post(entity)
                onBackPressed()
            }
        }, { btSave.onFinish() })
    }
}
