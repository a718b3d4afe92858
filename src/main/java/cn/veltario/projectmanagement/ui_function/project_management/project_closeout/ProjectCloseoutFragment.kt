/*
 * Screen for submitting a project closeout application and showing the current closeout record for
 * projectsId. initData fetches the record with a GET and binds it to the layout. Either submit
 * button checks the text field and posts a new closeout entity. On success the screen refetches,
 * marks that button as succeeded and announces projectsId on an event bus keyed by this class's
 * simple name. setListener wires both buttons and the memo entry, which opens the approved memo
 * screen for the same project.
 */
package cn.veltario.projectmanagement.ui_function.project_management.project_closeout

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.project_closeout.ProjectCloseoutEntity
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.widget.button.SubmitButton
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.encodeToString
import unnamed.AbstractCloseoutBinding
import unnamed.HttpUtils
import unnamed.RequestBuilder
import unnamed.fetch

// 结项申请
class ProjectCloseoutFragment(
    private val projectsId: Long?
) : BaseDataBindingFragment<AbstractCloseoutBinding>() {
    override fun getLayoutId() = R.layout.fragment_project_management_project_closeout
    /**
     * Both submit buttons share submitCloseout, and each passes itself so only the clicked button
     * shows success or failure.
     */
    private fun onSubmit1Click(view: View) {
        submitCloseout(binding.bt1)
    }

    private fun onSubmit2Click(view: View) {
        submitCloseout(binding.bt2)
    }

    private fun onApprovedMemoClick(view: View) {
        binding.memoEntry.onFinish()
        startFragment(ApprovedMemoFragment(projectsId))
    }

    private fun submitCloseout(button: SubmitButton) {
        val complete = binding.etContent.text
        // Null or empty text stops here, before any request or loading dialog, and the field shows
        // its own prompt.
        if (complete.isNullOrEmpty()) {
            binding.etContent.showToast(requireActivity())
            return
        }
        //结项申请
        val request = RequestBuilder.post("project/completeAudit/apply/v1")
            .body(
                HttpUtils.json.encodeToString(
                    ProjectCloseoutEntity(projectsId = projectsId, result = 90L, complete = complete)
                )
            )
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // messageOnly is true, so onSuccess always gets null content and only the message is used.
        // After success, initData runs again so the bound entity reflects the new application.
        request
            .fetch()
            .observe(
                this,
                StringResponseObserver(loadingDialog, messageOnly = true,
                    onFailure = { message: String? ->
                        button.failed(this, message)
                    }) { _, msg ->
                    initData()
                    button.success(this, msg)
                    // Listeners on the bus channel named after this class receive projectsId,
                    // which may be null.
                    LiveEventBus.get<Long?>(ProjectCloseoutFragment::class.java.simpleName)
                        .post(projectsId)
                }
            )
    }

    override fun initData() {
        val request = RequestBuilder.get(
            "project/completeAudit/getCompleteAudit/v1",
            listOf("projectsId" to projectsId)
        )
        val loadingDialog = HttpUtils.createLoadingDialog(false, this)
        loadingDialog?.show()
        // Any failure, including a non-2xx status or a status other than 0, shows an error with a
        // callback that leaves the screen. A status-0 reply without data binds a null entity.
        request
            .fetch()
            .observe(
                this,
                EntityResponseObserver(
                    loadingDialog,
                    onFailure = {
                        showError(requireActivity(), it) {
                            onBackPressed()
                        }
                    }
                ) { entity, _ ->
                    binding.entity = entity
                }
            )
    }

    /**
     * Method references keep the handlers private while the views hold the listeners.
     */
    override fun setListener() {
        binding.bt1.setOnClickListener(::onSubmit1Click)
        binding.bt2.setOnClickListener(::onSubmit2Click)
        binding.memoEntry.setOnClickListener(::onApprovedMemoClick)
    }

    override fun onBindingReady() {
        setTitle(R.string.title_project_closeout)
    }
}
