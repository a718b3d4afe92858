/*
 * Loads one collection note by the id of the given entity and binds it, the collection view model
 * and the current user's name to the layout, then lets the user confirm its invoice receipt. The
 * save button checks the edit fields first, then sends a PUT with the view model's updateTime, the
 * user id and the note id. On success it leaves the screen and posts the entity on the refresh
 * event so that listeners can reload.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.HttpEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.utils.showMessage
import com.github.kittinunf.fuel.core.Method
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.CollectionInvoiceBindingBase as FragmentCollectionManagementInvoiceVerifyBinding
import unnamed.HttpRequest
import unnamed.UserViewModel
import unnamed.checkParams
import unnamed.send

/**
 * Only entity.id is read from the constructor argument; the fields shown on screen come from the
 * copy fetched in initData.
 */
class CollectionManagementInvoiceVerifyFragment(private val entity: CollectionManagementEntity) :
    BaseDataBindingFragment<FragmentCollectionManagementInvoiceVerifyBinding>() {

    override fun getLayoutId() = R.layout.fragment_collection_management_invoice_verify
    override fun initData() {
        // 获取回款登记记录详情
        HttpRequest(
            "project/projects/collectionNote/getEntityById/v1/${entity.id}",
            Method.GET
        ).send(
            CollectionManagementEntity::class.java,
            onError = {
                showMessage(requireActivity(), it)
            },
            json = false,
            parse = true,
            fragment = this@CollectionManagementInvoiceVerifyFragment
        ) { data, msg ->
            data?.apply {
                // Binding happens only when parsing yields data; a null result shows msg instead
                // and leaves the layout unbound.
                binding.item = this
                binding.method = collectionViewModel
                binding.name = userViewModel.user?.value?.name
            } ?: showMessage(requireActivity(), msg)
        }
    }

    /**
     * 详情
     */
    private val collectionViewModel: CollectionManagementViewModel by viewModels()
    /**
     * Shared with the host activity, so the name and userId read here belong to whatever user it
     * holds, and either can be null.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    override fun setListener() {
        binding.btSave.setOnClickListener {
            // The request is built only after checkParams passes on binding.editViewGroup; a
            // failed check resets the button with no message, while a request error passes its
            // text.
            checkParams(binding.editViewGroup, {
                HttpRequest(
                    "project/projects/collectionNoteInvoice/confirmReceipt/v1",
                    Method.PUT,
                    listOf(
                        "updateTime" to collectionViewModel.updateTime.value,
                        "updateUser" to userViewModel.user?.value?.userId,
                        "noteId" to entity.id
                    )
                ).send(
                    HttpEntity::class.java,
                    onError = {
                        binding.btSave.failed(this, it)
                    },
                    fragment = this
                ) { data, msg ->
                    binding.btSave.success(this, msg) {
                        onBackPressed()
                    }
                    // Posted right after success is signalled, whenever the back navigation in the
                    // callback runs; the response data itself is never read.
                    LiveEventBus.get<CollectionManagementEntity>(AddCollectionManagement.REFRESH_KEY).post(entity)
                }
            }, onFailed = {
                binding.btSave.failed(this)
            })
        }
    }

    override fun onBindingReady() {
        setTitle(R.string.confirm_invoice)
        super.onBindingReady()
    }

}
