/*
 * Enters or edits the payment collection of a simple project. The view model gets the project and
 * a request object filled from the collection already on the project. On confirm that object is
 * posted to the project's collection endpoint. On success the returned collection replaces the one
 * on the project, and the project is posted under AddFragment's tag before the screen closes.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.CollectionNoteVoEntity
import cn.veltario.projectmanagement.entity.SimpleProjectAddCollectionInformation
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.AddCollectionInformationBinding
import unnamed.PaymentInfoViewModel
import unnamed.RequestBuilder
import unnamed.observeHttp
import unnamed.showConfirm

/**
 * 填录收款信息：收款金额、收据编号、申报日期（不晚于今天）、备注
 */
class AddCollectionInformationFragment(private val project: ApproveAndInitiateAProjectEntity) :
    BaseDataBindingFragment<AddCollectionInformationBinding>() {

    private val viewModel: PaymentInfoViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_add_collection_information

    override fun onBindingReady() {
        setTitle(R.string.add_collection_information)
        viewModel.projectEntity = project
        // Starts from the collection already entered, so saving again edits it.
        viewModel.collectionInfo = SimpleProjectAddCollectionInformation().apply {
            // With no collection yet, only projectId is filled, so the form starts empty.
            project.collectionNoteVoList?.let {
                id = it.id
                amount = it.amount
                receiptNumber = it.receiptNumber
                remark = it.remark
                reportDate = it.reportDate
            }
            // Set after the copy so projectId is always the project's own id.
            projectId = project.id
        }
        binding.viewModel = viewModel
    }

    override fun setListener() {
        binding.submit.setOnClickListener {
            // The request only goes out after confirmation; onFinished resets the submit button
            // either way.
            showConfirm(binding.editViewGroup, {
                RequestBuilder.postJson("project/projects/simpleBaseInfo/collection/v1/${project.id}", viewModel.collectionInfo)
                    .observeHttp<CollectionNoteVoEntity>(this, onError = {
                        binding.submit.failed(requireActivity(), it)
                    }) { data, msg ->
                        binding.submit.success(requireActivity(), msg) {
                            // The project keeps whatever collection the server returned, including
                            // null.
                            project.collectionNoteVoList = data
                            // The list replaces the row with the same id.
                            LiveEventBus.get<Any?>(AddFragment.getTag()).post(project)
                            // Leaves only after the success message's callback, so the list has
                            // already been told.
                            onBackPressed()
                        }
                    }
            }, onFinished = {
                binding.submit.onFinish()
            })
        }
    }
}
