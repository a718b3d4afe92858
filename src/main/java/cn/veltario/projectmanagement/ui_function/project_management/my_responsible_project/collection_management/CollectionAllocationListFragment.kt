/*
 * Shows how one received collection is split across task groups, and lets the user enter an amount
 * for each group before saving the split. The constructor entity supplies the collection id for
 * loading and the received amount, which caps the total. Each list row's text field writes its
 * normalized text straight into that row's bean, so dataList always holds the edited amounts. The
 * save click checks dataList first and only then posts it.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

import android.text.TextWatcher
import android.view.View
import androidx.core.widget.doAfterTextChanged
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.project_management.CollectionAllocationListEntity
import cn.veltario.projectmanagement.entity.project_management.CollectionManagementEntity
import cn.veltario.projectmanagement.widget.button.SubmitButton
import cn.veltario.projectmanagement.widget.text.TextInfoView
import kotlinx.serialization.json.JsonElement
import unnamed.CollectionAllocationListBinding
import unnamed.RequestBuilder
import unnamed.request
import unnamed.StringUtils
import java.math.BigDecimal

class CollectionAllocationListFragment(private val entity: CollectionManagementEntity) :
    BaseDataBindingLoadFragment<CollectionAllocationListEntity, CollectionAllocationListBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_collection_allocation_list
    override fun getItemLayoutId(): Int = R.layout.item_project_management_collection_allocation_list
    override fun bindItem(binding: CollectionAllocationListBinding, bean: CollectionAllocationListEntity, position: Int) {
        (binding.etAmount.tag as? TextWatcher)?.let { binding.etAmount.removeTextChangedListener(it) }
        // The tag keeps the watcher returned here, so the next bind of this view can find and
        // remove it.
        binding.etAmount.tag = binding.etAmount.doAfterTextChanged {
            bean.amount = StringUtils.normalizeAmount(it?.toString())
        }
        binding.bean = bean
    }

    override fun onInitViews(viewRoot: View) {
        setTitle(R.string.text_collection_allocation_title)
        // Pull-to-refresh is turned off; data is loaded only through loadData.
        swipeRefreshLayout?.isEnabled = false
        addItemDecoration(15f, R.color.colorTransparent)
        // A null received amount is shown as "0".
        view?.findViewById<TextInfoView>(R.id.title)!!.setDescription(entity.received ?: "0")
    }

    override fun loadData() {
        // The whole list comes in one request for this collection id, so load-more is turned off.
        request<List<CollectionAllocationListEntity>>(
            request = RequestBuilder.get(
                "project/projects/collectionDistribution/list/v1", mapOf("collectionId" to entity.id)
            ), onSuccess = { beans, msg ->
                loadList(beans, msg, handleLoadMore = false)
            }
        )
    }

    override fun setupExtraListeners() {
        view?.findViewById<SubmitButton>(R.id.btSave)!!.setOnClickListener {
            // The allocated total must not exceed the received amount
            var sum = BigDecimal("0")
            // Null amounts count as zero, and the total is summed exactly in BigDecimal.
            dataList.forEach { sum = sum.add(BigDecimal(it.amount ?: "0")) }
            val sumD = sum.toDouble()
            val received = BigDecimal(entity.received ?: "0").toDouble()
            // Only a total strictly above received fails; for example, 60 + 40 against 100 passes.
            if (sumD > received) {
                view?.findViewById<SubmitButton>(R.id.btSave)!!
                    .failed(this, "分配总金额不可大于可分配金额")
                return@setOnClickListener
            }
            // Every task group needs a non-zero amount
            val zero = BigDecimal("0").toDouble()
            // A null amount, or one like "0.00", equals zero here, and the first such group is
            // named in the error.
            val zeroItem = dataList.firstOrNull { (BigDecimal(it.amount ?: "0").toDouble() == zero) }
            if (zeroItem != null) {
                view?.findViewById<SubmitButton>(R.id.btSave)!!
                    .failed(this, "请输入任务组“${zeroItem.taskGroupName}”金额")
                return@setOnClickListener

            }
            // The full edited dataList is posted and the response body is ignored; on success the
            // message is shown and then the screen closes.
            request<JsonElement>(
                request = RequestBuilder.postJson("project/projects/collectionDistribution/edit/v1", dataList),
                ignoreData = true,
                onSuccess = { _, msg ->
                    view?.findViewById<SubmitButton>(R.id.btSave)!!
                        .success(this, msg) { onBackPressed() }
                },
                onFailure = {
                    view?.findViewById<SubmitButton>(R.id.btSave)!!.failed(this, it)
                }
            )
        }
    }
}
