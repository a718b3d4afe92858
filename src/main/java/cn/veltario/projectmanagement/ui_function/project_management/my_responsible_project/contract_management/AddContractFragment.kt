/*
 * Creates a new contract or edits an existing one. initData gives the passed ContractVo to the
 * view model and binds it with contractInfo, and setListener sets the title by whether the
 * contract has an id. Either button validates the inputs, uploads the selected attachment, copies
 * its filename and path into the entity, and then submits it. The response is handled inline: the
 * status is classified and the body is parsed as an HttpEntity. On success the pressed button
 * shows the message, the entity is posted on LiveEventBus under TAG and the screen closes. Any
 * failure resets the pressed button.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractInfoEntity
import cn.veltario.projectmanagement.entity.contract_review.ContractVo
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.ContractEditViewModel
import unnamed.FragmentAddContractBinding
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.ViewUtils2
import unnamed.jsonBody

/**
 * contractInfo is only bound to the layout. contract becomes the view model's entity, and its id
 * decides between the add and edit endpoints.
 */
class AddContractFragment(
    private val contractInfo: ContractInfoEntity?,
    private val contract: ContractVo
) : BaseDataBindingFragment<FragmentAddContractBinding>() {

    private val viewModel by viewModels<ContractEditViewModel>()

    companion object {
        // TAG is also the LiveEventBus key under which the saved contract is posted, so observers
        // must subscribe with the same class name.
        val TAG = AddContractFragment::class.java.simpleName
    }

    override fun initData() {
        viewModel.entity = contract

        binding.setContractInfo(contractInfo)
        binding.setViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a picker result with request code 9999, RESULT_OK and a non-null Intent is used. A
        // cancelled pick or any other request code leaves the attachment view unchanged.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            val uri: Uri? = data.data
            if (uri != null) {
                binding.selectAccessory.setFileInfo(uri)
            }
        }
    }

    override fun setListener() {
        setTitle(if (contract.id == null) "添加合同" else "修改合同")

        binding.selectAccessory.setSelectFileListener(this)
        binding.btSave.setOnClickListener { uploadAccessory() }
        // Both buttons run the same flow, and the reported flag ends up in the URL path and picks
        // which button is reset or shows success.
        binding.btReported.setOnClickListener { uploadAccessory(true) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_management_add_contract
    }

    private fun uploadAccessory(reported: Boolean = false) {
        // The flow is validate, then upload, then submit. Each failure callback resets only the
        // button that started the flow, so that button can be pressed again.
        ViewUtils2.checkInputs(this, binding.editViewGroup, {
            binding.selectAccessory.uploadFile(this, { uploadFile ->
                viewModel.entity.fileName = uploadFile.filename
                viewModel.entity.url = uploadFile.path
                ToastUtils.showDebug(uploadFile.toString())
                submit(reported)
            }, {
                setSubmitFinished(reported)
            })
        }, {
            setSubmitFinished(reported)
        })
    }

    private fun setSubmitFinished(reported: Boolean) {
        if (reported) {
            binding.btReported.onFinish()
        } else {
            binding.btSave.onFinish()
        }
    }

    private fun submit(reported: Boolean) {
        // For example, a contract with no id and reported true posts to .../add/v1/true, and one
        // with an id and reported false posts to .../edit/v1/false.
        val request = RequestBuilder.createRequest(
            if (contract.id == null) "project/contract/contractAdim/add/v1/${reported}"
            else "project/contract/contractAdim/edit/v1/${reported}"
        )
            .jsonBody(HttpUtils.getJson().encodeToString(viewModel.entity))

        // The body is wrapped in an HttpEntity whose data is not decoded
        val parseHttpEntity = true
        val skipData = true
        val onError: (String?) -> Unit = { setSubmitFinished(reported) }
        // The posted object is the view model's entity after the upload filled in its file name
        // and url, so listeners receive the submitted values.
        val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit = { _, message ->
            if (reported)
                binding.btReported.success(requireActivity(), message)
            else
                binding.btSave.success(requireActivity(), message)
            LiveEventBus.get<ContractVo>(TAG).post(viewModel.entity)
            onBackPressed()
        }
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        LiveDataUtils
            .toLiveData(request)
            .observe(
                this,
                Observer<Pair<Response?, Result<String, FuelError>?>?> { response ->
                    loadingDialog?.dismiss()
                    // A null response or status code matches neither range and falls into the last
                    // branch, whose message then shows "null".
                    when (response?.first?.statusCode) {
                        in 400..499 -> {
                            val message = "发生未知异常 ${response?.first?.statusCode}"
                            ToastUtils.showError(message)
                            onError.invoke(message)
                        }

                        in 200..299 -> {
                            val result = response?.second
                            val onBody = onBody@{ data: String ->
                                if (data.isEmpty()) {
                                    ToastUtils.showWarning(HttpUtils.getStringById(R.string.try_again))
                                    onError.invoke(HttpUtils.getStringById(R.string.try_again))
                                    return@onBody
                                }
                                try {
                                    if (parseHttpEntity) {
                                        val entity = HttpUtils.parseResponse(data)
                                        // A status of 0 means success, and any other value passes
                                        // the server's msg to onError. Since skipData is true,
                                        // onSuccess always gets a null entity and only the
                                        // message.
                                        if (entity.status == 0) {
                                            if (!entity.data.isNullOrEmpty() && !skipData)
                                                onSuccess.invoke(
                                                    HttpUtils.getJson().decodeFromString<ApproveAndInitiateAProjectEntity>(entity.data!!),
                                                    entity.msg
                                                )
                                            else
                                                onSuccess.invoke(null, entity.msg)
                                        } else
                                            onError.invoke(entity.msg)
                                    } else {
                                        onSuccess.invoke(
                                            HttpUtils.getJson().decodeFromString<ApproveAndInitiateAProjectEntity>(data),
                                            null
                                        )
                                    }
                                } catch (e: Exception) {
                                    // A parsing exception is turned into a message, and if none
                                    // can be derived the try-again string is used, so onError
                                    // always gets text.
                                    e.printStackTrace()
                                    val message = HttpUtils.getErrorMessage(e)
                                    onError.invoke(message ?: HttpUtils.getStringById(R.string.try_again))
                                }
                            }
                            val onFailure = HttpUtils.createErrorHandler(onError)
                            when (result) {
                                is Result.Success -> {
                                    onBody.invoke(result.value)
                                }

                                is Result.Failure -> {
                                    onFailure.invoke(result.error)
                                }

                                null -> {}
                            }
                        }

                        else -> {
                            val message = "服务器开小差啦 ${response?.first?.statusCode}"
                            ToastUtils.showError(message)
                            onError.invoke(message)
                        }
                    }
                })
    }
}
