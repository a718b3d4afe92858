/*
 * Shows a form for adding a top-level task, adding a child task under a tree code, or editing an
 * existing task, and saves it through an HTTP request. The fragment and TaskEditViewModel share
 * one TaskManagementEntity, so every selection handler writes into the same object that is later
 * serialized as the request body. Choosing a category or QA type clears the fields that depend on
 * it and re-binds their lists, which are fetched with those values. After a successful save, the
 * task is posted on LiveEventBus under TAG and the fragment goes back.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import com.github.kittinunf.fuel.core.Method
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.AddProjectTaskBinding
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.RequestBodyBuilder
import unnamed.RequestBuilder
import unnamed.TaskEditViewModel
import unnamed.ToastUtils
import unnamed.UserViewModel
import unnamed.ViewUtils
import cn.veltario.projectmanagement.entity.HttpEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * A null treeCode or an empty one means a top-level task. An entity with a non-null id is edited;
 * otherwise a new task is created.
 */
class AddProjectTaskFragment(
    private var entity: TaskManagementEntity,
    private val treeCode: String? = null,
) : BaseDataBindingFragment<AddProjectTaskBinding>() {

    companion object {

        /**
         * LiveEventBus key under which the saved task is posted, so observers registered with the
         * same key receive it.
         */
        val TAG: String = AddProjectTaskFragment::class.java.simpleName
    }

    private val sharedViewModel: TaskEditViewModel by viewModels()
    private var user: UserEntity? = null
    private val userViewModel: UserViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.fragment_add_project_task

    override fun onBindingReady() {
        val addText = if (treeCode.isNullOrEmpty()) {
            "一级"
        } else {
            "子"
        }
        val title = if (entity.id != null) {
            entity = entity.clone()
            bindIndustryChoice()
            bindQaUserChoice()
            "修改任务"
        } else {
            "添加${addText}任务"
        }
        setTitle(title)
        user = userViewModel.user?.value
        sharedViewModel.entity = entity
        binding.viewModel = sharedViewModel
        binding.listener = this
    }

    override fun setListener() {
        binding.selectLeader.setOnClickListener(this::onLeaderClick)
        // Only a real change of category resets anything. For example, switching categoryId from 3
        // to 5 clears the industry and QA user, then re-binds the industry list with categoryId=5.
        // The QA user list is re-bound only if a QA type is already set.
        binding.industryInvolved.setRadioChoiceListener(this, url = "project/projects/categoryInfo/findAll/v1", method = Method.GET) {
            if (entity.categoryId != it.id) {
                entity.categoryId = it.id
                entity.categoryName = it.name
                entity.industryId = null
                entity.industryName = null
                binding.industryInvolved2.setText(null)
                bindIndustryChoice()

                entity.qaUserId = null
                entity.qaUserName = null
                binding.select4.setText(null)
                bindQaUserChoice()
            }
        }
        binding.select3.setOnClickListener(this::onQaTypeClick)
        binding.btSave.setOnClickListener { onSaveClick() }
    }

    /**
     * The picked employee's name, id, department name and department code all go into the shared
     * entity at once.
     */
    private fun onLeaderClick(view: View) {
        startFragment(
            SelectDepartmentOrEmployeeFragment.selectEmployee {
                sharedViewModel.entity.leaderName = it.name
                sharedViewModel.entity.leaderId = it.id
                sharedViewModel.entity.deptName = it.deptName
                sharedViewModel.entity.deptCode = it.belongsDeptCode
            },
        )
    }

    /**
     * The QA type is one of two fixed options with ids 0 and 1. Changing it clears the chosen QA
     * user, because that list is queried by categoryId and qaType together.
     */
    private fun onQaTypeClick(view: View) {
        binding.select3
            .showLocalListDialog(
                listOf(
                    SystemParamsEntity(id = 0L, name = "督导质检中心质检"),
                    SystemParamsEntity(id = 1L, name = "机构质检"),
                ),
            ) {
                val first = it.first()
                entity.qaType = first.id
                entity.qaTypeName = first.name
                entity.qaUserId = null
                entity.qaUserName = null
                binding.select4.setText(null)
                bindQaUserChoice()
            }
    }

    private fun onSaveClick() {
        // The save lambda is passed first and the button-reset lambda second, and both go to
        // validateInputs. For example, a new task with treeCode "A01" posts to
        // add/v1?parentTreeCode=A01, and an existing task with id 42 goes to edit/v1/42.
        ViewUtils.validateInputs(this, binding.editViewGroup, {
            val url = if (entity.id == null) {
                if (treeCode.isNullOrEmpty()) {
                    "project/projects/plan/add/v1"
                } else {
                    "project/projects/plan/add/v1?parentTreeCode=$treeCode"
                }
            } else {
                "project/projects/plan/edit/v1/${entity.id}"
            }
            // The request body is the shared entity encoded as JSON, with all selections made in
            // the handlers above.
            val requestBody = RequestBodyBuilder.jsonBody(RequestBuilder.createRequest(url), HttpUtils.getJson().encodeToString(sharedViewModel.entity))
            // Every failure is reported on the save button
            val onError: (String?) -> Unit = {
                binding.btSave.failed(requireActivity(), it)
            }
            val loadingDialog = HttpUtils.createLoadingDialog(false, this)
            loadingDialog?.show()
            // The loading dialog is dismissed at the start of each emission, before the status is
            // checked.
            LiveDataUtils.liveDataResponse(requestBody)
                .observe(this) {
                    loadingDialog?.dismiss()
                    // A null status code fails both ranges and falls to the last branch. For
                    // example, 404 takes the 400..499 branch, while 503 or null takes the final
                    // branch.
                    val statusCode = it?.first?.statusCode
                    when (statusCode) {
                        in 200..299 -> {
                            when (val result = it?.second) {
                                is Result.Success -> {
                                    val data = result.value
                                    // An empty 2xx body counts as a failure: a toast is shown and
                                    // the save button is marked failed.
                                    if (data.isEmpty()) {
                                        ToastUtils.showError(HttpUtils.getResString(2131689580))
                                        onError(HttpUtils.getResString(2131689580))
                                        return@observe
                                    }
                                    // The whole reply body is decoded as the result entity
                                    try {
                                        // The local entity shadows the fragment's field. If
                                        // decoding fails, the exception's message is shown, or the
                                        // resource string when it has none.
                                        val entity = HttpUtils.getJson().decodeFromString<HttpEntity>(data)
                                        handleSaveResult(entity, null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        onError(HttpUtils.getErrorMessage(e) ?: HttpUtils.getResString(2131689580))
                                    }
                                }

                                is Result.Failure -> {
                                    HttpUtils.errorHandler(onError).invoke(result.error)
                                }

                                else -> {}
                            }
                        }

                        in 400..499 -> {
                            val message = "发生未知异常 $statusCode"
                            ToastUtils.show(message)
                            onError(message)
                        }

                        else -> {
                            val message = "服务器开小差啦 $statusCode"
                            ToastUtils.show(message)
                            onError(message)
                        }
                    }
                }
        }, { binding.btSave.onFinish() })
    }

    /**
     * Inside this method, the parameter shadows the field, so this.entity means the task being
     * edited.
     */
    private fun handleSaveResult(entity: HttpEntity?, msg: String?) {
        // A status of 0 means success, and the server's msg is shown on the button. A null entity
        // or any other status marks the button failed.
        if (entity?.status == 0) {
            binding.btSave.success(requireActivity(), entity.msg)
            if (this.entity.id == null) {
                if (!entity.data.isNullOrEmpty()) {
                    LiveEventBus.get<TaskManagementEntity>(TAG).post(this.entity)
                    onBackPressed()
                } else {
                    LiveEventBus.get<TaskManagementEntity>(TAG).post(this.entity)
                    onBackPressed()
                }
            } else {
                LiveEventBus.get<TaskManagementEntity>(TAG).post(this.entity)
                onBackPressed()
            }
        } else {
            binding.btSave.failed(requireActivity(), entity?.msg)
        }
    }

    private fun bindIndustryChoice() {
        // Without a category, the industry list is not bound at all, since its query needs
        // categoryId.
        if (null != entity.categoryId) {
            binding.industryInvolved2.setRadioChoiceListener(
                this,
                url = "project/projects/industry/findAll/v1?categoryId=${entity.categoryId}",
                method = Method.GET,
            ) {
                entity.industryId = it.id
                entity.industryName = it.name
            }
        }
    }

    private fun bindQaUserChoice() {
        // The QA user list needs both a category and a QA type, so it stays unbound until both are
        // set.
        if (entity.categoryId != null && entity.qaType != null) {
            binding.select4.setRadioChoiceListener(this, url = "project/projects/qaSet/qaUserList/v1?categoryId=${entity.categoryId}&qaType=${entity.qaType}", method = Method.GET) {
                entity.qaUserId = it.qaUserId
                entity.qaUserName = it.qaUserName
            }
        }
    }
}
