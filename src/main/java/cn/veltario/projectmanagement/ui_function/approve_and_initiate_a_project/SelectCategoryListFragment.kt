/*
 * Lets the user build a list of category and industry pairs and return it through a callback.
 * loadData seeds the list with clones of selectedItems. The toolbar add button and each row's edit
 * button open a two-level picker dialog that works on a clone, and the delete button removes rows.
 * The submit button is enabled only while the list has rows. On submit, onConfirm gets the whole
 * list wrapped in ListCategoryEntity, and the fragment then backs out; onConfirm is lateinit, so
 * it must be set before submit is pressed.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity
import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ListCategoryEntity
import cn.veltario.projectmanagement.utils.showInfo
import com.github.kittinunf.fuel.core.Method
import kotlinx.android.synthetic.main.activity_bottom_main.*
import unnamed.ContentDataBinding
import unnamed.ItemSelectCategoryBinding
import unnamed.ViewUtils
import unnamed.showCustomScreenDialogFragment
import unnamed.showDeleteDialog2

class SelectCategoryListFragment : BaseDataBindingLoadFragment<ApproveAndInitiateCategoryEntity, ItemSelectCategoryBinding>() {

    companion object {

    }

    /**
     * Initial selection, read only by loadData, which adds each item's clone() to the list rather
     * than the caller's objects.
     */
    var selectedItems: List<ApproveAndInitiateCategoryEntity>? = null

    lateinit var onConfirm: (ListCategoryEntity) -> Unit

    override fun bindItem(
        binding: ItemSelectCategoryBinding,
        bean: ApproveAndInitiateCategoryEntity,
        position: Int
    ) {
        binding.bean = bean
    }

    // Opens the category/industry picker; replaces the item at [position] when [entity] is given, otherwise adds a new one.
    fun showCategoryDialog(anchor: View, position: Int, entity: ApproveAndInitiateCategoryEntity? = null) {
        val inflater = LayoutInflater.from(this.requireActivity())
        // The dialog edits this clone and never entity itself; the row changes only on the submit
        // path, through setData.
        val clone = entity?.clone() ?: ApproveAndInitiateCategoryEntity()
        val binding: ContentDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.popup_select_category_list_fragment,
            null,
            false
        )
        // When editing, the industry picker must be wired now, because the category listener below
        // only rewires it after the category changes.
        clone.categoryId?.let { categoryId ->
            binding.select2.setRadioChoiceListener(
                this,
                url = "project/projects/industry/findAll/v1?categoryId=${categoryId}",
                method = Method.GET
            ) {
                clone.industryId = it.id
                clone.industryName = it.name
            }
        }
        binding.entity = clone
        binding.select1.setRadioChoiceListener(
            this,
            url = "project/projects/categoryInfo/findAll/v1",
            method = Method.GET
        ) {
            // Re-picking the same category keeps the chosen industry. A new category clears it,
            // since an industry belongs to one category and its list must be reloaded.
            if (clone.categoryId != it.id) {
                clone.categoryId = it.id
                clone.categoryName = it.name
                clone.industryId = null
                clone.industryName = null
                binding.select2.setText(null)
                binding.select2.setRadioChoiceListener(
                    this,
                    url = "project/projects/industry/findAll/v1?categoryId=${clone.categoryId}",
                    method = Method.GET
                ) { industry ->
                    clone.industryId = industry.id
                    clone.industryName = industry.name
                }
            }
        }
        showCustomScreenDialogFragment(
            this.childFragmentManager,
            binding.root,
            onSubmitClick = {
                ViewUtils.showPopupView(this, binding.info, {
                    // Editing replaces the row at position with no duplicate check, so an edit can
                    // make two rows equal.
                    if (entity != null) {
                        adapter.setData(position, clone)
                        it.dismiss()
                    } else {
                        // Duplicates are found with contains, so entity equality decides. Adding a
                        // pair already in the list shows a message and leaves the dialog open.
                        if (dataList.contains(clone)) {
                            showInfo(requireActivity(), "已选择 ${clone.categoryName}/${clone.industryName}")
                        } else {
                            adapter.addData(clone)
                            // A size of 1 right after addData means the list was empty, so submit
                            // is enabled here once; later adds find it already enabled.
                            if (dataList.size == 1)
                                mSubmitButton.isEnabled = true
                            it.dismiss()
                        }
                    }
                }, {})
            })
    }

    override fun onInitViews(viewRoot: View) {
        setTitle("项目所属行业 / 类别")
        // The list is built locally, so pull-to-refresh has nothing to reload.
        swipeRefreshLayout?.isEnabled = false
        setupBackToTop(10f)
    }

    override fun loadData() {
        when {
            // With an existing selection the rows show at once and submit is usable; otherwise the
            // empty hint invites the first add.
            !selectedItems.isNullOrEmpty() -> {
                selectedItems?.forEach {
                    dataList.add(it.clone())
                }
                adapter.notifyDataSetChanged()
                mSubmitButton.isEnabled = true
            }
            else -> setEmptyViewText(getString(2131689637), "请点击右上方 + 添加数据（可添加多条）")
        }
    }

    override fun setupExtraListeners() {
        setRightImageButton(R.drawable.img_pop_toolbar_add) { anchor ->
            showCategoryDialog(anchor, 0)
        }
        mSubmitButton.setOnClickListener {
            onSubmitClick(it)
        }
        adapter.addChildClickViewIds(R.id.mBtnEdit, R.id.mBtnDelete)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // getOrNull turns a stale position into null, and the dialog then acts as an add
                // instead of an edit.
                R.id.mBtnEdit -> showCategoryDialog(view, position, dataList.getOrNull(position))
                R.id.mBtnDelete -> showDeleteDialog2(
                    requireActivity(),
                    listener = {
                        adapter.removeAt(position)
                        if (dataList.isEmpty()) {
                            // Removing the last row restores the empty hint and disables submit,
                            // matching the state after an empty loadData.
                            setEmptyViewText(getString(2131689637), "请点击右上方 + 添加数据（可添加多条）")
                            mSubmitButton.isEnabled = false
                        }
                    })
            }
        }
    }

    private fun onSubmitClick(v: View) {
        // Guards a click that reaches the listener while the list is empty; that case calls failed
        // on the button instead of confirming.
        if (dataList.isNotEmpty()) {
            onConfirm(ListCategoryEntity(dataList))
            // The callback runs before the fragment leaves, so the caller receives the rows while
            // this fragment still holds them.
            onBackPressed()
        } else mSubmitButton.failed(this)
    }

    override fun getItemLayoutId(): Int = R.layout.item_select_category_list_fragment
    override fun getLayoutId(): Int = R.layout.activity_bottom_main

}
