/*
 * Lets the user create or edit a simple project record and send it to the server, either as a save
 * or as a report. onBindingReady copies the incoming entity or makes a new one, writes the current
 * user into it, and gives it to a form view model bound to the layout. The first category entry is
 * bound on its own so that the two linked pickers edit it in place. The region, leader and
 * department pickers write their results back onto that same entity. Both buttons go through save,
 * which posts the entity as JSON, then broadcasts the server's reply on an event bus keyed by TAG
 * and navigates back.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.github.kittinunf.fuel.core.Method
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import cn.veltario.projectmanagement.entity.UserEntity
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.FragmentAddProjectBinding
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.PaymentInfoViewModel
import unnamed.RequestBodyBuilder
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.UserViewModel
import unnamed.ViewUtils2

class AddFragment(bean: ApproveAndInitiateAProjectEntity? = null) :
    BaseDataBindingFragment<FragmentAddProjectBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_add_approve_and_initiate_a_project_list
    }

    companion object {
        /**
         * The tag is the entity class's simple name, not the fragment's, and it is the
         * LiveEventBus key posted to after a successful save, so listeners must subscribe with
         * getTag().
         */
        private val TAG: String = ApproveAndInitiateAProjectEntity::class.java.simpleName

        fun getTag() = TAG
    }
    /**
     * Starts as the constructor argument and is replaced in onBindingReady by a clone or a new
     * entity.
     */
    private var project: ApproveAndInitiateAProjectEntity? = bean
    private var user: UserEntity? = null

    /**
     * Scoped to this fragment's own store, so each AddFragment gets its own form state, while
     * userViewModel below is shared through the activity.
     */
    private val formViewModel: PaymentInfoViewModel by createViewModelLazy(
        PaymentInfoViewModel::class,
        { this.viewModelStore },
    )

    private val userViewModel: UserViewModel by createViewModelLazy(
        UserViewModel::class,
        { this.requireActivity().viewModelStore },
        factoryProducer = { this.requireActivity().defaultViewModelProviderFactory },
    )

    override fun setListener() {
        binding.industryInvolved.setRadioChoiceListener(
            this, url = "project/projects/categoryInfo/findAll/v1",
            method = Method.GET) {
                // The industry fields are cleared and the second picker is rebound only when a
                // different category is chosen; picking the same category again leaves the chosen
                // industry alone.
                if (binding.category?.categoryId != it.id) {
                    binding.category?.categoryId = it.id
                    binding.category?.categoryName = it.name
                    binding.category?.industryId = null
                    binding.category?.industryName = null
                    binding.industryInvolved2.setText(null)
                    // The industry list URL carries the new categoryId, so the second picker only
                    // offers industries of the current category.
                    binding.industryInvolved2.setRadioChoiceListener(
                        this,
                        url = "project/projects/industry/findAll/v1?categoryId=" + binding.category?.categoryId,
                        method = Method.GET,
                    ) {
                        binding.category?.industryId = it.id
                        binding.category?.industryName = it.name
                    }
                }
            }

        // Covers an edited project whose category is already set, because the listener above only
        // rebinds the industry picker after a category change.
        if (binding.category?.categoryId != null) {
            binding.industryInvolved2.setRadioChoiceListener(
                this,
                url = "project/projects/industry/findAll/v1?categoryId=" + binding.category?.categoryId,
                method = Method.GET,
            ) {
                binding.category?.industryId = it.id
                binding.category?.industryName = it.name
            }
        }

        binding.regionSelect.setOnClickListener {
            onRegionClick(it)
        }

        binding.leaderSelect.setOnClickListener {
            onLeaderClick(it)
        }

        binding.departmentSelect.setOnClickListener {
            onDepartmentClick(it)
        }

        binding.btSave.setOnClickListener {
            onSaveClick(it)
        }

        binding.btReported.setOnClickListener {
            onReportClick(it)
        }
    }

    private fun onRegionClick(view: View) {
        startFragment(
            SelectRegionFragment.newInstance {
                // Writes straight onto formViewModel.projectEntity, which after onBindingReady is
                // the same object as project, so the choice ends up in the saved body.
                formViewModel.projectEntity::areaCode.set(it.regionCode)
                formViewModel.projectEntity::shortName.set(it.shortName)
                formViewModel.projectEntity::regionName.set(it.regionName)
            }
        )
    }

    private fun onLeaderClick(view: View) {
        startFragment(SelectDepartmentOrEmployeeFragment.selectEmployee(user?.deptId) { employeeEntity ->
            formViewModel.projectEntity::leaderName.set(employeeEntity.name)
            formViewModel.projectEntity::leaderId.set(employeeEntity.id)
        })
    }

    private fun onDepartmentClick(view: View) {
        startFragment(SelectDepartmentOrEmployeeFragment.selectDepartment(user?.deptId) { departmentEntity ->
            formViewModel.projectEntity::deptId.set(departmentEntity.id)
            formViewModel.projectEntity::deptName.set(departmentEntity.name)
            // The department's treeCode is written to both belongsDeptCode and deptCode.
            formViewModel.projectEntity::belongsDeptCode.set(departmentEntity.treeCode)
            formViewModel.projectEntity::deptCode.set(departmentEntity.treeCode)
        })
    }

    private fun onSaveClick(view: View) {
        save()
    }

    private fun onReportClick(view: View) {
        report()
    }

    override fun onBindingReady() {
        setTitle(
            if(project != null) {
                // The copy gets its own cloned note list rather than the one clone() left on it,
                // so form edits are made on the copy and not on the caller's entity.
                project = project?.clone()?.apply {
                    collectionNoteVoList = project?.collectionNoteVoList?.clone()
                }
                "修改项目"
            } else {
                project =  ApproveAndInitiateAProjectEntity()
                "添加项目"
            }
        )
        // If no user is loaded yet, user becomes null and the collection agent fields below are
        // set to null.
        userViewModel.user?.value.apply { user = this }
        project?.collectionAgentUser = user?.userId
        project?.collectionAgentUserName = user?.name
        formViewModel.projectEntity = project!!
        binding.viewModel = formViewModel
        // binding.category and categoryList[0] end up as the same instance. For an edit with two
        // categories, index 0 is replaced by itself. For a new project, a list holding one empty
        // category is created, so picker changes are serialized with the entity.
        binding.category = project?.categoryList?.firstOrNull() ?: ApproveAndInitiateCategoryEntity()
        if(!project?.categoryList.isNullOrEmpty()) {
            project?.categoryList?.set(0, binding.category!!)
        } else  {
            if(project?.categoryList == null) project?.categoryList = arrayListOf()
            project?.categoryList?.add(binding.category!!)
        }
        binding.lifecycleOwner = this
        // Runs last, so the department always starts as the current user's, replacing any value on
        // an edited project; the department picker can change it afterwards.
        formViewModel.projectEntity.apply {
            deptId = user?.deptId
            deptName = user?.deptName
        }
    }

    private fun goBack() = onBackPressed()

    private fun report() {
        save(true)
    }

    /**
     * isReported only picks which button shows the result; save and report send the same URL and
     * body.
     */
    private fun save(isReported: Boolean = false) {
        val layout: LinearLayout = binding.editViewGroup

        // The trailing block calls onFinish on whichever button started the request.
        ViewUtils2.runViewSafe(this, layout, {
            // A null id means a new record and goes to the add endpoint; an id of 42 gives
            // "project/projects/simpleBaseInfo/edit/v1/42".
            val url = if(this@AddFragment.project?.id == null) {
                "project/projects/simpleBaseInfo/add/v1/"
            } else {
                "project/projects/simpleBaseInfo/edit/v1/" + this@AddFragment.project?.id
            }
            val request = RequestBodyBuilder.jsonBody(
                RequestBuilder.build(url),
                HttpUtils.json.encodeToString(formViewModel.projectEntity)
            )
            val onSuccess: (ApproveAndInitiateAProjectEntity?, String?) -> Unit = { entity, msg ->
                if (isReported) {
                    binding.btReported.success(requireActivity(), StringUtils.toDisplayText(msg))
                } else {
                    binding.btSave.success(requireActivity(), StringUtils.toDisplayText(msg))
                }
                LiveEventBus.get<Any?>(TAG).post(entity)
                goBack()
            }
            val onFailure: (String?) -> Unit = { msg ->
                if (isReported) {
                    binding.btReported.failed(requireActivity(), msg)
                } else {
                    binding.btSave.failed(requireActivity(), msg)
                }
            }
            // Parses the wrapped server reply and hands the result to the callbacks
            val handleData: (String) -> Unit = handleData@{ data ->
                if (data.isEmpty()) {
                    ToastUtils.show(HttpUtils.getString(R.string.data_is_error))
                    onFailure(HttpUtils.getString(R.string.data_is_error))
                    return@handleData
                }
                try {
                    val httpEntity = HttpUtils.parseHttpEntity(data)
                    if (httpEntity.status == 0) {
                        if (!httpEntity.data.isNullOrEmpty()) {
                            onSuccess(
                                HttpUtils.json.decodeFromString<ApproveAndInitiateAProjectEntity>(
                                    httpEntity.data!!
                                ),
                                httpEntity.msg
                            )
                        } else {
                            onSuccess(null, httpEntity.msg)
                        }
                    } else {
                        onFailure(httpEntity.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(HttpUtils.getErrorMessage(e) ?: HttpUtils.getString(R.string.data_is_error))
                }
            }
            val dialog = HttpUtils.createLoadingDialog(false, this@AddFragment)
            dialog?.show()
            // The dialog is dismissed on every emission before the status is checked.
            LiveDataUtils.liveDataResponse(request).observe(this@AddFragment, Observer { pair ->
                dialog?.dismiss()
                val statusCode = pair?.first?.statusCode
                // Only 2xx replies reach handleData. 4xx gives the unknown-error message, and
                // anything else, including a null status, gives the server-error text, so 503
                // shows "服务器开小差啦 503".
                if (statusCode != null && statusCode in 200..299) {
                    pair?.second?.let { result ->
                        val errorHandler = HttpUtils.errorHandler(onFailure)
                        when (result) {
                            is Result.Success -> handleData(result.value)
                            is Result.Failure -> errorHandler(result.error)
                        }
                    }
                } else if (statusCode != null && statusCode in 400..499) {
                    val msg = "发生未知异常 " + statusCode
                    ToastUtils.error(msg)
                    onFailure(msg)
                } else {
                    val msg = "服务器开小差啦 " + statusCode
                    ToastUtils.error(msg)
                    onFailure(msg)
                }
            })
        }) {
            if(isReported) {
                binding.btReported.onFinish()
            } else {
                binding.btSave.onFinish()
            }
        }
    }
}
