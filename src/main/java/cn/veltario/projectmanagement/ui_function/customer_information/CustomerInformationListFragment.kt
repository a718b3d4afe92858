/*
 * Paged customer list. Each request posts the current offset, the page size and the name and
 * status filter held in the view model's entity, and passes the result to onDataLoaded. The search
 * button opens a filter dialog bound to that same entity. Confirming the dialog clears the rows,
 * sets currentPage to 0 and requests a refresh. Row taps open the detail, the edit icon opens the
 * edit form, and saved customers return over the event bus.
 */
package cn.veltario.projectmanagement.ui_function.customer_information

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.customer_information.CUSTOMER_STATUS_10
import cn.veltario.projectmanagement.entity.customer_information.CUSTOMER_STATUS_15
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.CustomerViewModel
import unnamed.ItemCustomerInformationFragmentListBinding
import unnamed.PopupCustomerLocatingBinding
import unnamed.RequestBuilder
import unnamed.observeHttp
import unnamed.showCustomScreenDialogFragment

/**
 * 客户信息列表
 */
class CustomerInformationListFragment :
    BaseDataBindingLoadMoreFragment<CustomerEntity, ItemCustomerInformationFragmentListBinding>() {

    // viewModel.entity holds the filter of the list (name, status)
    private val viewModel: CustomerViewModel by viewModels()

    /**
     * Choices for the status filter; ids are stored as Long here and turned back into Int when
     * picked.
     */
    private val statusList = listOf(
        SystemParamsEntity(id = CUSTOMER_STATUS_10.toLong(), name = "正常"),
        SystemParamsEntity(id = CUSTOMER_STATUS_15.toLong(), name = "停用")
    )

    override fun getItemLayoutId(): Int = R.layout.item_customer_information_fragment_list

    override fun bindItem(binding: ItemCustomerInformationFragmentListBinding, item: CustomerEntity, position: Int) {
        binding.setBean(item)
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.function_name_customer_information)
        setItemSpacing(10f)
    }

    override fun setupExtraListeners() {
        setRightTwoImageButtons(
            firstClick = {
                //新增
                startFragment(AddCustomerFragment())
            },
            secondClick = {
                //搜索
                showLocatingPopup {
                    showLoading()
                    // The rows and the offset are reset before the request, so the new filter
                    // starts from the first page.
                    adapter.setList(ArrayList())
                    currentPage = 0
                    requestData(true)
                }
            }
        )

        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                // Tapping a row opens that customer's detail screen.
                startFragment(CustomerInfoFragment(it))
            }
        }

        // Only clicks on tv_edit reach the child-click listener, which opens the edit form for
        // that row.
        adapter.addChildClickViewIds(R.id.tv_edit)
        adapter.setOnItemChildClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                startFragment(AddCustomerFragment(it))
            }
        }

        // AddCustomerFragment posts the saved customer: a new id goes on top, a known one replaces its row.
        LiveEventBus.get(AddCustomerFragment.TAG, CustomerEntity::class.java).observe(this) { data ->
            if (data != null) {
                val findIndex = dataList.indexOfFirst { it.id == data.id }
                if (findIndex == -1) {
                    adapter.addData(0, data)
                    // The next page's offset follows the row count, so one inserted row moves it
                    // from 20 to 21.
                    currentPage = dataList.size
                } else {
                    adapter.setData(findIndex, data)
                }
            }
        }
    }

    private fun showLocatingPopup(listener: () -> Unit) {
        val binding = DataBindingUtil.inflate<PopupCustomerLocatingBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.popup_customer_locating,
            null,
            false
        )
        binding.setViewModel(viewModel)
        binding.noteStatusSelect.setOnClickListener {
            binding.noteStatusSelect.showLocalListDialog(statusList) { selected ->
                viewModel.entity.noteStatus = selected.firstOrNull()?.id?.toInt()
                viewModel.entity.noteStatusName = selected.firstOrNull()?.name
            }
        }
        // The dialog cannot be dismissed by tapping outside it. On confirm it runs the listener
        // first and then closes.
        showCustomScreenDialogFragment(childFragmentManager, binding.root, cancelable = false) {
            listener()
            it.dismiss()
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // pageStart is currentPage, the number of rows already loaded, and is paired with the
        // fixed pageSize.
        val request = RequestBuilder.post(
            "project/projects/customer/list/v1",
            mapOf(
                "pageStart" to currentPage,
                "pageSize" to pageSize,
                "name" to viewModel.entity.name,
                "noteStatus" to viewModel.entity.noteStatus
            )
        )
        request.observeHttp<HttpLoadMoreEntity<CustomerEntity>>(
            this, false, null, false, createErrorCallback(isRefresh), true
        ) { data, message ->
            onDataLoaded(isRefresh, data, message)
        }
    }

    override fun loadData() {
        // Each load starts from an empty filter.
        viewModel.entity = CustomerEntity()
        // The base load runs only after the filter is reset, so its request uses the empty filter.
        super.loadData()
    }
}
