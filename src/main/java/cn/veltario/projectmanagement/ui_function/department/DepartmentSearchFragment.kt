/*
 * Lets the user filter a given list of departments by name and pick one. loadData shows the full
 * list. Each text change in etName stores the keyword in searchKeyword and replaces the adapter's
 * list with the matching departments, or with the full list when the text is cleared. Tapping a
 * row hands that department to onSelected and then leaves the screen. A null or empty result shows
 * the empty-data message.
 */
package cn.veltario.projectmanagement.ui_function.department

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.DepartmentEntity
import cn.veltario.projectmanagement.widget.edit.MyEditText
import unnamed.DepartmentBindingBase

class DepartmentSearchFragment(val departments: List<DepartmentEntity>?, val onSelected: (DepartmentEntity) -> Unit) :
    BaseDataBindingLoadFragment<DepartmentEntity, DepartmentBindingBase>() {
    override fun getLayoutId(): Int = R.layout.layout_search_non_null_input_with_list

    override fun getItemLayoutId(): Int = R.layout.item_department_search

    override fun bindItem(binding: DepartmentBindingBase, bean: DepartmentEntity, position: Int) {
        // Each row gets the current keyword as name, so rows rebound after a text change see the
        // latest keyword.
        binding.name = searchKeyword
        binding.bean = bean
    }

    /**
     * Stays null until the first text change and is written only by the etName listener.
     */
    var searchKeyword: String? = null
    override fun onInitViews(viewRoot: View) {
        setTitle("搜索部门")
        swipeRefreshLayout?.isEnabled = false

        adapter.animationEnable = false
        setItemSpacing(2f)
    }

    override fun setupExtraListeners() {
        adapter.setOnItemClickListener { adapter, view, position ->
            dataList.getOrNull(position)?.let {
                onSelected(it)
                onBackPressed()
            }
        }

        (view?.findViewById<MyEditText>(R.id.etName) as MyEditText).doAfterTextChanged {
            searchKeyword = it.toString()
            if (!searchKeyword.isNullOrEmpty()) {
                // Matching is a case-sensitive substring test, and departments with a null name
                // never match. For example, "Sales" matches "Sales East" but not "sales".
                val results = departments?.filter { department ->
                    department.name?.contains(searchKeyword!!) == true
                }
                adapter.setList(results)
                // results is null when departments is null, and that case also shows the empty
                // message.
                if (results.isNullOrEmpty()) {
                    setNoMoreDataById(R.string.msg_empty_data)
                }
            } else {
                // Clearing the text restores the full list without showing the empty message.
                adapter.setList(departments)
            }
        }
    }

    override fun loadData() {
        adapter.setList(departments)
        if (departments.isNullOrEmpty()) {
            setNoMoreDataById(R.string.msg_empty_data)
        }
    }
}
