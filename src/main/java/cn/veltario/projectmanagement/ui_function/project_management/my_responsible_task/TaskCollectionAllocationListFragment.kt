/*
 * Shows the child-project tasks under one project entity, lets the user type an amount for each
 * task, and submits the whole list as one allocation. onInitViews caps the allocation at the
 * entity's distributable amount, and loadData fills dataList from a GET keyed by treeCode and
 * projectId. bindItem writes each typed amount back into its row's entity and refreshes the
 * running sum. save validates that sum against the cap, then posts the edited dataList.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_task

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.text.TextInfoView
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import unnamed.HttpHelper
import unnamed.ItemTaskAllocationBinding
import unnamed.RequestBuilder
import unnamed.StringUtils
import unnamed.requestData
import java.math.BigDecimal

class TaskCollectionAllocationListFragment(val entity: TaskManagementEntity) :
    BaseDataBindingLoadFragment<TaskManagementEntity, ItemTaskAllocationBinding>() {

    override fun getLayoutId(): Int = 2131427431
    override fun getItemLayoutId(): Int = 2131427493

    override fun onInitViews(viewRoot: View) {
        setTitle("收款分配")
        getRefreshLayout()?.isEnabled = false
        addItemDecoration(15f, 2131034458)
        // A null amount counts as zero, but a non-numeric string makes BigDecimal throw here.
        val amount = BigDecimal(entity.distributableAmount ?: "0")
        maxAmount = amount.toDouble()
        requireView().findViewById<TextView>(R.id.tvHint).text = "本次可分配金额：$amount"
    }

    override fun setupExtraListeners() {
        requireView().findViewById<SubmitButton>(R.id.btSave).setOnClickListener(::save)
    }

    private var maxAmount: Double? = null

    /**
     * Adds every row's amount, with null rows counted as zero; rows of 100.50, null and 20 give
     * 120.50.
     */
    private fun totalDistributable(): BigDecimal =
        dataList.fold(BigDecimal("0")) { acc, data -> acc + BigDecimal(data.distributableAmount?:"0") }

    private fun save(view: View) {
        val total = totalDistributable()
        // The total check runs first, but an empty list sums to 0, so it passes and is caught by
        // the empty check below; with a cap of 100, a total of 100.01 is rejected.
        if (total.toDouble() > (maxAmount ?: 0.0)) {
            view.findViewById<SubmitButton>(R.id.btSave).failed(this, "分配总金额不可大于可分配金额")
            return
        }
        if (dataList.isNullOrEmpty()) {
            view.findViewById<SubmitButton>(R.id.btSave).failed(this, "没有可分配任务")
            return
        }
        val json = HttpHelper.getJson()
        val url = RequestBuilder.post("project/projects/plan/distributionAmount")
            .body(json.encodeToString(dataList))
        val onError: (String) -> Unit = {
            view.findViewById<SubmitButton>(R.id.btSave).failed(this, it)
        }
        val onSuccess: (JsonElement?, String?) -> Unit = { _, message ->
            view.findViewById<SubmitButton>(R.id.btSave).success(this, message) {
                onBackPressed()
            }
        }
        val dialog = HttpHelper.createLoadingDialog(false, this)
        dialog?.show()
        // Only the response message is needed, the returned data is not parsed
        url.requestData(this, dialog, ignoreData = true, onError = onError, onSuccess = onSuccess)
    }

    override fun bindItem(binding: ItemTaskAllocationBinding, bean: TaskManagementEntity, position: Int) {
        with(binding) {
            (amountInput.tag as? TextWatcher)?.let { amountInput.removeTextChangedListener(it) }
            // doAfterTextChanged returns the watcher it adds, and it is kept in the tag so the
            // next bind can remove it.
            amountInput.tag = amountInput.doAfterTextChanged {
                bean.distributableAmount = StringUtils.toAmount(it?.toString())
                requireView().findViewById<TextInfoView>(R.id.tvSum)
                    .setDescription(totalDistributable())
            }
            setBean(bean)
        }
    }

    override fun loadData() {
        val url = RequestBuilder.get(
            "project/projects/plan/listByChildProject/v1",
            mapOf("treeCode" to entity.treeCode, "projectId" to entity.projectId)
        )

        val onError = createErrorCallback()
        val dialog = HttpHelper.createLoadingDialog(false, this)
        dialog?.show()
        // The third loadList argument is false in this call.
        url.requestData<List<TaskManagementEntity>>(this, dialog, onError = onError) { list, message ->
            loadList(list, StringUtils.orDefault(message, "没有可分配任务"), false)
        }
    }
}
