/*
 * Shows one project tree's tasks as rows with weight steppers, keeps a running total and lets the
 * user save only when the weights add up to exactly 100. loadData fetches the rows by the entity's
 * treeCode and projectId, then rebuilds the total from scratch. Each stepper change moves the
 * total by one. Save posts the whole dataList as JSON, broadcasts it under this class's tag on
 * success and closes the screen.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.project_management.LiveEventTaskManagementEntityList
import cn.veltario.projectmanagement.entity.project_management.TaskManagementEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_task_management.*
import kotlinx.serialization.encodeToString
import unnamed.TaskManagementItemBinding2
import unnamed.doRequest
import unnamed.httpGet
import unnamed.httpPost
import unnamed.json
import unnamed.jsonBody

class WeightAllocationFragment(val entity: TaskManagementEntity) :
    BaseDataBindingLoadFragment<TaskManagementEntity, TaskManagementItemBinding2>() {
    companion object {
        /**
         * Key of the LiveEventBus channel that carries the saved list after a successful submit.
         */
        val tag = WeightAllocationFragment::class.java.simpleName
    }

    /**
     * Running sum of all row weights: rebuilt after loading, then adjusted by one per stepper
     * change.
     */
    private var totalWeight = 0

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.title_weight_allocation_configuration)
        // Pull-to-refresh is turned off, so the list is not reloaded by a swipe.
        swipeRefreshLayout?.isEnabled = false
    }

    override fun getLayoutId(): Int = R.layout.fragment_task_management

    override fun getItemLayoutId(): Int = R.layout.item_project_management_weight_allocation

    override fun bindItem(binding: TaskManagementItemBinding2, bean: TaskManagementEntity, position: Int) {
        binding.stepperWeight.setOnValueChangeListener {
            // Compares against the old weight before the next line overwrites it; swapping the two
            // lines would make every step count as a decrease. A null weight counts as 0.
            refreshTotal(it > (bean.weight?.toInt() ?: 0))

            bean.weight = it.toString()
        }

        binding.entity = bean
    }

    override fun loadData() {
        val request = "project/projects/plan/getWeightEditList/v1".httpGet(listOf(
            "treeCode" to entity.treeCode,
            "projectId" to entity.projectId
        ))
        // The total is rebuilt from the loaded list, since later stepper changes only add or
        // subtract one from it.
        val handleCallback: (list: List<TaskManagementEntity>?, msg: String?) -> Unit = { list, msg ->
            loadList(list, msg, false)
            refreshTotal()
        }

        doRequest<List<TaskManagementEntity>>(request, handleCallback, createErrorCallback())
    }

    override fun setupExtraListeners() {
        submit.setOnClickListener { view ->
            // 子传父
            val request = "project/projects/plan/weightEdit/v1".httpPost().jsonBody(json.encodeToString(dataList))
            val success: (bean: TaskManagementEntity?, msg: String?) -> Unit = { _, msg ->
                submit.success(this, msg)
                LiveEventBus.get<LiveEventTaskManagementEntityList>(WeightAllocationFragment.tag).post(LiveEventTaskManagementEntityList(dataList))
                onBackPressed()
            }
            val failed: (msg: String) -> Unit = {
                submit.failed(this, it)
            }
            // The save response carries no payload, only the message is used
            doRequest<TaskManagementEntity>(request, success, failed, ignoreData = true)
        }
    }

    private fun refreshTotal(isPlus: Boolean? = null) {
        // Example: rows 30, 30 and 40 sum to 100 and enable save; stepping 40 up to 41 gives 101
        // and disables it. The plus or minus one update matches the real sum only when each
        // stepper change moves by one.
        totalWeight = when (isPlus) {
            true -> totalWeight + 1
            false -> totalWeight - 1
            else -> {
                // 重新计算
                dataList.sumBy { (it.weight ?: "0").toInt() }
            }
        }

        submit.isEnabled = totalWeight == 100
        submit.setText("保存($totalWeight %)")
    }
}
