/*
 * Binds contract audit records to a RecyclerView, picking one of four row layouts by each item's
 * view type. The init block registers those layouts against the type constants. convert then fills
 * the rows of three of those types with the audit time, date, description and note. It also picks
 * a node icon from the numeric auditStatus.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.contract_management.adapter

import cn.veltario.extensionlib.R
import cn.veltario.projectmanagement.entity.contract_review.ContractAuditRecordEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.HttpUtils

class ContractAuditRecordAdapter(dataList: MutableList<ContractAuditRecordEntity>) :
	BaseMultiItemQuickAdapter<ContractAuditRecordEntity, BaseViewHolder>(dataList),
	LoadMoreModule {
	
	companion object {
		const val TYPE_PASSED = 0
		const val TYPE_REJECTED = 1
		const val TYPE_NORMAL = 2
		const val TYPE_JUST_CREATE = 3
	}
	
	init {
		addItemType(TYPE_PASSED, R.layout.recyclerview_item_record_contract_audit_passed)//加载条目类型（View类型）
		addItemType(TYPE_REJECTED, R.layout.recyclerview_item_record_contract_audit_rejected)
		addItemType(TYPE_NORMAL, R.layout.recyclerview_item_record_contract_audit)
		addItemType(TYPE_JUST_CREATE, R.layout.recyclerview_item_record_contract_audit_just_create)
	}
	
	override fun convert(holder: BaseViewHolder, item: ContractAuditRecordEntity) {
		// TYPE_JUST_CREATE rows get no binding here, so their layout is shown exactly as inflated.
		when (holder.itemViewType) {
			TYPE_NORMAL, TYPE_PASSED, TYPE_REJECTED -> {
				holder.setText(R.id.time, HttpUtils.formatDate(item.auditDate, "HH:mm"))
				holder.setText(R.id.date, HttpUtils.formatDate(item.auditDate, "yyyy-MM-dd"))
				holder.setText(R.id.info, item.recordDescription)
				// The state text is written only when a note exists; otherwise that view is
				// cleared.
				if (!item.auditNote.isNullOrEmpty()) holder.setText(
					R.id.state, "原因：${item.auditNote}"
				) else holder.setText(R.id.state, "")
				// Status 10 and any status not listed share the default node icon, 20 and 40 share
				// the red icon, and only 30 gets the grade icon.
				when (item.auditStatus) {
					10 -> holder.setImageResource(
						R.id.image, R.drawable.ic_node_icon
					)
					20,40 -> holder.setImageResource(
						R.id.image, R.drawable.ic_node_red_icon
					)
					30 -> holder.setImageResource(
						R.id.image, R.drawable.ic_node_grade_icon
					)
					else -> holder.setImageResource(R.id.image, R.drawable.ic_node_icon)
				}
			}
		}
	}
}
