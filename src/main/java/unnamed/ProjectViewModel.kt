/*
 * Keeps the 项目评审 filter as nine nullable values: department code and name, leader id and name,
 * area code and name, and three free-text fields. Text watchers update the free-text fields as the
 * user types. The pickers opened from the popup in reload write each chosen pair and show its name
 * on the popup's view. The clear listeners and reset set values back to null, and the getters
 * expose the current values.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.ui_function.region.SelectRegionFragment
import com.qmuiteam.qmui.arch.QMUIFragment

/**
 * The filter of the 项目评审 list (department, leader, name, number, customer, area); the list sends
 * it with every page request and clears it on each reload. No department chosen means the user's.
 */
class ProjectViewModel : ViewModel() {

    /**
     * Picked values come in pairs: a code or id for the request and a name for display. Each pair
     * is set together and cleared together.
     */
    private var belongsDeptCode: String? = null
    private var deptName: String? = null
    private var leaderId: Long? = null
    private var leaderName: String? = null
    private var name: String? = null
    private var projectsNewNumber: String? = null
    private var customerName: String? = null
    private var areaCode: String? = null
    private var areaName: String? = null

    fun getBelongsDeptCode() = belongsDeptCode
    fun getDeptName() = deptName
    fun getLeaderId() = leaderId
    fun getLeaderName() = leaderName
    fun getName() = name
    fun getProjectsNewNumber() = projectsNewNumber
    fun getCustomerName() = customerName
    fun getAreaCode() = areaCode
    fun getAreaName() = areaName

    /**
     * Input is trimmed and an empty result becomes null, so a field holding only spaces counts as
     * no filter. Example: " A12 " is stored as "A12", and "   " is stored as null.
     */
    val nameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ -> name = text.toString().trim().emptyToNull() }
    val numberWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ -> projectsNewNumber = text.toString().trim().emptyToNull() }
    val customerNameWatcher = TextViewBindingAdapter.OnTextChanged { text, _, _, _ -> customerName = text.toString().trim().emptyToNull() }

    /**
     * Clearing code and name at once keeps a display name from outliving the value it stands for.
     */
    val clearDeptListener: (View) -> Unit = { belongsDeptCode = null; deptName = null }
    val clearLeaderListener: (View) -> Unit = { leaderId = null; leaderName = null }
    val clearAreaListener: (View) -> Unit = { areaCode = null; areaName = null }

    /**
     * Empties every field, including the free-text ones, without touching any view.
     */
    fun reset() {
        belongsDeptCode = null
        deptName = null
        leaderId = null
        leaderName = null
        name = null
        projectsNewNumber = null
        customerName = null
        areaCode = null
        areaName = null
    }

    /**
     * Shows the filter popup; department and leader are picked below [deptId] (the user's
     * department). Its button runs [onOk] (the list's reload with this filter) and closes it.
     */
    fun reload(fragment: QMUIFragment, deptId: Long?, onOk: () -> Unit) {
        val binding: PopupProjectReviewListLocatingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragment.requireContext()), R.layout.popup_project_review_list_locating, null, false)
        // Makes this view model available to the popup layout's bindings.
        binding.setViewModel(this)
        binding.deptSelect.setOnClickListener {
            // The callback stores the department's tree code rather than an id. It also writes the
            // name back onto the popup field, so the choice is visible when the picker closes.
            fragment.startFragment(SelectDepartmentOrEmployeeFragment.selectDepartment(deptId) { dept ->
                belongsDeptCode = dept.treeCode
                deptName = dept.name
                binding.deptSelect.setText(dept.name)
            })
        }
        binding.leaderSelect.setOnClickListener {
            // Picks an employee under the same deptId. The id goes into the filter and the name
            // goes onto the popup.
            fragment.startFragment(SelectDepartmentOrEmployeeFragment.selectEmployee(deptId) { employee ->
                leaderId = employee.id
                leaderName = employee.name
                binding.leaderSelect.setText(employee.name)
            })
        }
        binding.areaSelect.setOnClickListener {
            fragment.startFragment(SelectRegionFragment.newInstance { region ->
                areaCode = region.regionCode
                areaName = region.regionName
                binding.areaSelect.setText(region.regionName)
            })
        }
        // onOk runs before dismiss, while the values just chosen are held in this view model.
        showCustomScreenDialogFragment2(fragment.childFragmentManager, binding.root, showCloseBtn = false) {
            onOk()
            it.dismiss()
        }
    }
}
