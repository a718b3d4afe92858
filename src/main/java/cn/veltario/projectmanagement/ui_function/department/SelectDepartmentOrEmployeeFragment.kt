/*
 * Lets the user pick a department, or an employee in a department, from a tree loaded in one
 * request. loadData fetches every department under root code 00001 and marks which ones have
 * children. It then fills displayedDepartments, the list handed to the department adapter, while
 * the tab segment acts as a breadcrumb whose entries sit in tabEntities from root to leaf. Tapping
 * a row, a row's child view, a breadcrumb tab or a search result moves through the tree by
 * updating tabEntities and displayedDepartments together. In employee mode each such move reloads
 * the employee list held by the base class. The listener that was passed decides the mode, and
 * deptLevel gates every final pick.
 */
package cn.veltario.projectmanagement.ui_function.department

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.veltario.projectmanagement.MyApplication
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.DepartmentEntity
import cn.veltario.projectmanagement.entity.EmployeeEntity
import cn.veltario.projectmanagement.ui_function.department.adapter.SelectDepartmentAdapter
import cn.veltario.projectmanagement.utils.showErrorResource
import cn.veltario.projectmanagement.utils.showWarning
import cn.veltario.projectmanagement.widget.recyclerview.MaxHeightRecyclerView
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import kotlinx.serialization.serializer
import unnamed.BaseDataBinding2 as BaseDataBinding
import unnamed.DimensionUtils
import unnamed.LogUtils
import unnamed.RecyclerDividerDecoration
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.apiErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.jsonFormat
import unnamed.messageOrDefault
import unnamed.parseHttpEntity
import unnamed.resString
import unnamed.toResponseLiveData

/**
 * The companion factories set one listener each. With departmentListener the employee list is
 * hidden and only the start department is offered; with employeeListener the department tree and
 * an employee list are shown together. deptLevel defaults to -1, so a department whose level is 0
 * or more, or missing, passes the level checks.
 */
class SelectDepartmentOrEmployeeFragment(
    private val deptId: Long? = null, // 根部门id
    private val deptLevel: Int = -1, // 固定最低一级的部门
    private val departmentListener: ((DepartmentEntity) -> Unit)? = null, // 监听部门选择
    private val employeeListener: ((EmployeeEntity) -> Unit)? = null, // 监听人员选择
) : BaseDataBindingLoadFragment<EmployeeEntity, BaseDataBinding>() {
    /**
     * Every department returned by loadData, or null until it arrives; each entry's next flag
     * records whether it has direct children. All tree lookups and the search screen read this
     * list.
     */
    var departments: List<DepartmentEntity>? = null


    /**
     * Built in onInitViews over displayedDepartments, so it must exist before any update call.
     */
    private lateinit var departmentAdapter: SelectDepartmentAdapter
    private lateinit var tabs: QMUIBasicTabSegment

    /**
     * Index i matches tab i of tabs, and the last entry is the department whose children and
     * employees are on screen.
     */
    private val tabEntities = ArrayList<DepartmentEntity>() // 分页器数据
    private val displayedDepartments = ArrayList<DepartmentEntity>() // 当前界面显示的部门
    /**
     * A 12 dp size converted to pixels, used as both the normal and the selected tab text size.
     */
    private val tabWidth = DimensionUtils.dpToPx(MyApplication.appContext, 12)

    /**
     * Filled by collectAncestors from the picked department upward, then reversed in
     * confirmDepartment so it reads root first.
     */
    private val parentChain = ArrayList<DepartmentEntity>() // 上溯到父节点的链条

    private fun scrollTabsToEnd() {
        // Called through tabs.post from openDepartment, so it runs after the tab just added is in
        // place and keeps the deepest breadcrumb in sight.
        tabs.fullScroll(View.FOCUS_RIGHT)
    }

    private fun createTabFor(tabBuilder: QMUITabBuilder, item: DepartmentEntity): QMUITab {
        // Every tab gets the same chevron drawable when unselected and a person icon when
        // selected; the builder is shared across tabs and setText sets each label.
        return tabBuilder.setTextSize(tabWidth, tabWidth).setNormalDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                cn.veltario.extensionlib.R.drawable.qmui_icon_chevron
            )
        ).setSelectedDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_person)
        ).setText(item.name)
            .build(requireContext())
    }

    // 检查传入的部门是否为 parent 的直接子级
    private fun isDirectChild(candidate: DepartmentEntity, parent: DepartmentEntity): Boolean {
        // A direct child's code is exactly one level (five characters) longer than the parent's
        // and begins with it: parent 00001 matches 0000100002 but not 000010000200003. A candidate
        // with no treeCode never matches; a parent with no treeCode counts as length 1, so only
        // six-character codes match it.
        return candidate.treeCode?.length == (parent.treeCode?.length ?: 1) + LENGTH_PER_LEVEL &&
                candidate.treeCode?.startsWith(parent.treeCode ?: "") == true
    }

    // 检查一个部门是否有子部门
    private fun hasChildDepartments(entity: DepartmentEntity?): Boolean {
        if (entity == null) return false
        // False until the list has loaded. Each call scans the whole list, so marking every
        // department in loadData costs one full pass per department.
        return departments?.any {
            isDirectChild(it, entity)
        } == true
    }


    // 找出部门的直接子级部门
    private fun findChildDepartments(departmentEntity: DepartmentEntity?): List<DepartmentEntity> {
        if (departmentEntity == null) {
            return arrayListOf()
        }
        // Keeps the order of departments; an unloaded list gives an empty result.
        return departments?.filter {
            isDirectChild(
                it,
                departmentEntity
            )
        } ?: arrayListOf()
    }

    private fun updateDisplayedDepartments(departmentEntity: DepartmentEntity?) {

        val childList = findChildDepartments(departmentEntity)

        // Cleared and refilled in place, since displayedDepartments is the list handed to the
        // adapter in onInitViews.
        displayedDepartments.clear()
        displayedDepartments.addAll(childList)
        departmentAdapter.notifyDataSetChanged()
    }

    /**
     * Handles a department picked on the search screen. In department mode it applies the same
     * level gate as a row tap. Otherwise it rebuilds the breadcrumb from the root, or from deptId,
     * down to the picked department and shows that department's children.
     */
    private fun confirmDepartment(department: DepartmentEntity) {
        if (departmentListener != null) {
            // A missing level counts as 0; with the default deptLevel of -1 every department
            // passes.
            if ((department.deptLevel ?: 0) >= deptLevel) {
                departmentListener.invoke(department)
                onBackPressed()
            } else {
                showWarning(requireActivity(), "请选择${getLevelChineseName()}级及以下部门人员")
            }
        } else {
            // Cleared first because collectAncestors only appends. Reversing turns the leaf-first
            // chain, e.g. [C, B, A], into breadcrumb order [A, B, C], so the last entry is the
            // picked department.
            parentChain.clear()
            collectAncestors(department)
            parentChain.reverse()
            val title = parentChain.lastOrNull()
            if (title != null) {
                tabEntities.clear()
                parentChain.forEach {
                    tabEntities.add(it.copy())
                }
                tabEntities.lastOrNull()?.selected = true
                // Reset and refilled so that tabs and tabEntities stay index-aligned.
                tabs.reset()
                val tabBuilder = tabs.tabBuilder()
                tabEntities.forEach {
                    tabs.addTab(createTabFor(tabBuilder, it))
                }
                tabs.selectTab(tabEntities.size - 1)
                // Employees then load with next = false because the tab for title was already
                // added above; next = true would append it a second time.
                updateDisplayedDepartments(title)
                // 加载员工
                if (employeeListener != null) loadEmployees(title, next = false)
            } else {
                showErrorResource(requireActivity(), R.string.tip_data_exception)
            }
        }
    }

    /**
     * 从当前 `current` 顺着父级链向上收集直到指定 `deptId`。
     */
    private fun collectAncestors(current: DepartmentEntity?) {
        // Recurses one level per call. It stops at deptId's department, added as the topmost link;
        // when deptId is null it stops after the five-character root code, since no shorter code
        // can be cut from it.
        if (current == null) return

        // 如果找到目标部门的 ID，则停止递归
        if (current.id == deptId) {
            // 将目标部门添加到链条中
            parentChain.add(current)
            return
        }

        // 在列表中找到 `current` 对应的部门
        val parent = departments?.firstOrNull { it.id == current.id }


        // The lookup is by id, so the chain holds the list's own entries. If the id is missing,
        // the warning is shown and the chain keeps what it had so far.
        if (parent != null) {
            // 将该部门添加到链条中
            parentChain.add(parent)

            // 继续递归查找上一级部门，直到找到 deptId 或上一级为 null
            val parentCode = parent.treeCode
            if (parentCode != null && parentCode.length > LENGTH_PER_LEVEL) {
                // Dropping the last five characters gives the parent's code, e.g. 000010000200003
                // becomes 0000100002. If no department has that code, the recursive call gets null
                // and ends.
                val grandparentCode = parentCode.substring(0, parentCode.length - LENGTH_PER_LEVEL)
                collectAncestors(departments?.firstOrNull {
                    it.treeCode == grandparentCode
                })
            }
        } else {
            // 如果没有找到该部门，显示警告提示
            showWarning(requireActivity())
        }
    }

    /**
     * Drills one level down: it clears every selected flag, appends the department as the new last
     * breadcrumb and shows its children. It does not load employees; loadEmployees calls it only
     * after the employee request succeeds.
     */
    private fun openDepartment(department: DepartmentEntity) {

        // 清除当前选中的部门
        tabEntities.forEach {
            it.selected = false
        }

        // 添加当前点击的部门到 TabSegment
        val d = department.copy()
        d.selected = true
        tabEntities.add(d)
        tabs.addTab(createTabFor(tabs.tabBuilder(), d))
        // The new tab is always at the last index, which the tab listener ignores, so selecting it
        // starts no reload.
        tabs.selectTab(tabEntities.size - 1)
        tabs.post { scrollTabsToEnd() }
        // 更新显示的子部门
        updateDisplayedDepartments(department)
    }

    override fun getLayoutId(): Int = R.layout.fragment_recycler_with_tab

    override fun getItemLayoutId(): Int = R.layout.item_select_employee

    override fun bindItem(binding: BaseDataBinding, bean: EmployeeEntity, position: Int) {
        binding.setEmployee(bean)
    }

    override fun onInitViews(viewRoot: View) {
        // The mode follows from which listener was passed, not from deptLevel.
        setTitle(if (employeeListener != null) R.string.title_select_employee else R.string.title_select_department)
        // The department list sits above the employee list. In employee mode the separator view is
        // shown; in department-only mode the list is capped at the maximum list height instead.
        val halfRv = viewRoot.findViewById<MaxHeightRecyclerView>(R.id.half_recycler_view).apply {
            if (employeeListener !=null){
                requireView().findViewById<View>(R.id.line).visibility = View.VISIBLE
                addItemDecoration(2f)
            }else{
                // 部门列表的最大高度
                maxHeight = DimensionUtils.maxListHeight(requireContext())
            }

        }
        // The second argument tells the adapter whether employees are being picked.
        departmentAdapter = SelectDepartmentAdapter(displayedDepartments, employeeListener != null)
        halfRv.setLayoutManager(LinearLayoutManager(requireContext()))
        halfRv.setAdapter(departmentAdapter)
        halfRv.addItemDecoration(
            RecyclerDividerDecoration(
                requireActivity(), orientation = LinearLayout.VERTICAL, 2f
            )
        )
        mAdapter.animationEnable = false
        // tabs is assigned only here, so every tab call elsewhere needs onInitViews to have run
        // first.
        tabs = viewRoot.findViewById(R.id.tabs)
    }

    /**
     * Fetches every department below root code 00001 in one request; after that the tree is walked
     * locally by tree code.
     */
    override fun loadData() {
        // 查询所有部门
        val rd = RequestBuilder.post(
            "base/organizations/dept/getListByCode/v1", mapOf<String, Any?>(
                "treeCode" to "00001"
            )
        )
        // Runs inside the try block of onData, so an exception thrown here, such as first finding
        // no root department, is reported through onFailure.
        val onSuccess: (List<DepartmentEntity>?, String?) -> Unit = { list, message ->
            departments = list
            if (departments != null && departments!!.isNotEmpty()) {
                departments?.forEach {
                    // next records whether the department has direct children; the start-tab logic
                    // below reads it.
                    it.next = hasChildDepartments(it)
                }
                // 构建分页器
                // 如果要找id
                val startDepartment = if (deptId != null) {
                    // With deptId the start may be missing, which leads to the warning below;
                    // without deptId the root must exist or first throws.
                    departments!!.firstOrNull {
                        it.id == deptId
                    }
                } else { // 如果找根目录
                    departments!!.first {
                        it.treeCode == "00001"
                    }
                }
                if (startDepartment != null) {
                    // 单选部门
                    if (departmentListener != null) {
                        // Department-only mode hides the employee list and offers just the start
                        // department as a single row, with no breadcrumb tab.
                        mRecyclerView.visibility = View.GONE
                        displayedDepartments.clear()
                        displayedDepartments.add(startDepartment)
                        departmentAdapter.notifyDataSetChanged()
                    } else { // 全选部门和人员的操作是一样的
                        // 获取起始点的子部门
                        updateDisplayedDepartments(startDepartment)
                        // 只有一级，那么没有上一级的 tab
                        if (!startDepartment.next || startDepartment.treeCode?.length == LENGTH_PER_LEVEL) {
                            // The start tab is added here only for a leaf or a root-level start.
                            // In employee mode with deptId, the next value passed to loadEmployees
                            // below is the exact negation of this condition, so the tab is added
                            // once.
                            startDepartment.selected = true
                            tabEntities.add(startDepartment)
                            tabs.addTab(
                                createTabFor(
                                    tabs.tabBuilder(),
                                    startDepartment,
                                )
                            )
                            tabs.selectTab(0)
                        }
                        if (employeeListener != null) {
                            // Without deptId, employees are requested with a null deptId and no
                            // department is opened. With deptId, the start department is opened
                            // only if it has children and its tab was not already added.
                            if (deptId == null) {
                                loadEmployees(item = null, next = true)
                            } else {
                                loadEmployees(
                                    item = startDepartment,
                                    startDepartment.next && startDepartment.treeCode?.length != LENGTH_PER_LEVEL
                                )
                            }
                        } else {
                            // When neither listener was passed, only the department tree is shown.
                            mRecyclerView.visibility = View.GONE
                        }
                    }
                } else {
                    // Reached when deptId matches no loaded department.
                    showWarning(
                        requireActivity(),
                        message = message.messageOrDefault(
                            requireActivity(),
                            R.string.tip_data_exception
                        )
                    )
                }
            } else {
                // An empty or missing department list is reported as a warning.
                showWarning(
                    requireActivity(),
                    message = message.messageOrDefault(
                        requireActivity(),
                        R.string.tip_data_exception
                    )
                )
            }
        }
        val onFailure: (String?) -> Unit = { message ->
            showWarning(requireActivity(), message = message.messageOrDefault(requireActivity(), R.string.tip_data_exception))
        }
        // The observer dismisses the dialog first, whatever the outcome.
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        // Observed with this fragment as lifecycle owner. A 2xx status hands the body to onData or
        // the transport error to apiErrorHandler; a 2xx reply with no result only closes the
        // dialog. Any other status is reported with its code in the message.
        rd.toResponseLiveData().observe(this, Observer { pair ->
            loadingDialog?.dismiss()
            val response = pair?.first
            val statusCode = response?.statusCode
            if (statusCode != null && statusCode in 200..299) {
                val result = pair?.second
                if (result != null) {
                    // 解析返回的数据
                    val onData: (String) -> Unit = onData@{ data ->
                        if (data.isEmpty()) {
                            // An empty body counts as a failed request.
                            LogUtils.d(resString(R.string.tip_request_failed))
                            onFailure(resString(R.string.tip_request_failed))
                            return@onData
                        }
                        try {
                            val entity = parseHttpEntity(data)
                            // Only status 0 is success. When data is null or empty, onSuccess gets
                            // null, which ends in the data-exception warning.
                            if (entity.status == 0) {
                                if (!entity.data.isNullOrEmpty()) {
                                    onSuccess(
                                        jsonFormat.decodeFromString(
                                            jsonFormat.serializersModule.serializer<List<DepartmentEntity>>(),
                                            entity.data!!
                                        ), entity.msg
                                    )
                                } else {
                                    onSuccess(null, entity.msg)
                                }
                            } else {
                                onFailure(entity.msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val errorMessage = getErrorMessage(e)
                            onFailure(errorMessage ?: resString(R.string.tip_request_failed))
                        }
                    }
                    val onError = apiErrorHandler(onFailure)
                    when (result) {
                        is Result.Success -> onData(result.value)
                        is Result.Failure -> onError(result.error)
                    }
                }
            } else if (statusCode != null && statusCode in 400..499) {
                val errorMessage = "发生未知异常 ${response?.statusCode}"
                LogUtils.e(errorMessage)
                onFailure(errorMessage)
            } else {
                // A missing status code also ends here, with null printed in the message.
                val errorMessage = "服务器开小差啦 ${response?.statusCode}"
                LogUtils.e(errorMessage)
                onFailure(errorMessage)
            }
        })
    }

    // 查询人员
    private fun loadEmployees(item: DepartmentEntity?, next: Boolean) {
        // A null item sends a null deptId.
        val rd = RequestBuilder.post(
            "base/organizations/employee/getEmployeesList/v1", mapOf<String, Any?>(
                "deptId" to item?.id
            )
        )
        // When next is true, the breadcrumb moves into item only after employees arrive, so a
        // failed request leaves the tabs and department rows unchanged.
        val onSuccess: (List<EmployeeEntity>?, String?) -> Unit = { list, message ->
            // 先选中父级
            if (item != null) {
                if (next) {
                    openDepartment(item)
                }
            }
            dataList.clear()
            dataList.addAll(list ?: arrayListOf())
            adapter.notifyDataSetChanged()
            if (displayedDepartments.isEmpty()) {
                // The empty-view text follows displayedDepartments, not the employee list: a
                // message shows only when no sub-departments are on screen.
                setEmptyViewText(message.messageOrDefault(requireActivity(), R.string.tip_no_more_data))
            }else{
                setEmptyViewText(null)
            }
        }
        val onFailure: (String?) -> Unit = { message ->
            showWarning(requireActivity(), message = message.messageOrDefault(requireActivity(), R.string.tip_data_exception))
        }
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        rd.toResponseLiveData().observe(this, Observer { pair ->
            loadingDialog?.dismiss()
            val response = pair?.first
            val statusCode = response?.statusCode
            if (statusCode != null && statusCode in 200..299) {
                val result = pair?.second
                if (result != null) {
                    // 解析返回的数据
                    val onData: (String) -> Unit = onData@{ data ->
                        if (data.isEmpty()) {
                            LogUtils.d(resString(R.string.tip_request_failed))
                            onFailure(resString(R.string.tip_request_failed))
                            return@onData
                        }
                        try {
                            val entity = parseHttpEntity(data)
                            if (entity.status == 0) {
                                if (!entity.data.isNullOrEmpty()) {
                                    onSuccess(
                                        jsonFormat.decodeFromString(
                                            jsonFormat.serializersModule.serializer<List<EmployeeEntity>>(),
                                            entity.data!!
                                        ), entity.msg
                                    )
                                } else {
                                    onSuccess(null, entity.msg)
                                }
                            } else {
                                onFailure(entity.msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val errorMessage = getErrorMessage(e)
                            onFailure(errorMessage ?: resString(R.string.tip_request_failed))
                        }
                    }
                    val onError = apiErrorHandler(onFailure)
                    when (result) {
                        is Result.Success -> onData(result.value)
                        is Result.Failure -> onError(result.error)
                    }
                }
            } else if (statusCode != null && statusCode in 400..499) {
                val errorMessage = "发生未知异常 ${response?.statusCode}"
                LogUtils.e(errorMessage)
                onFailure(errorMessage)
            } else {
                val errorMessage = "服务器开小差啦 ${response?.statusCode}"
                LogUtils.e(errorMessage)
                onFailure(errorMessage)
            }
        })
    }

    /**
     * Wires the search button, both department adapter clicks, the breadcrumb tabs and the
     * employee list.
     */
    override fun setupExtraListeners() {
        // 搜索所有部门
        setRightImageButton {
            // 搜索所有部门节点
            startFragment(
                DepartmentSearchFragment(
                    if (deptId == null) departments else
                        departments?.filter {
                            // With deptId, the search covers deptId's department and everything
                            // below it, by tree-code prefix. If deptId is not found the prefix is
                            // empty, so every department with a tree code is passed.
                            it.treeCode?.startsWith(
                                departments?.firstOrNull { emp -> emp.id == deptId }?.treeCode ?: ""
                            ) == true
                        }
                ) { department -> // 选中的部门
                    confirmDepartment(department)

                })
        }
        // In employee mode a row tap clears the employee list and loads that department's
        // employees, moving the breadcrumb on success. Otherwise the tap returns the department
        // after the level check.
        departmentAdapter.setOnItemClickListener { _, _, p ->
            val c = displayedDepartments.getOrNull(p)
            if (c != null) {
                // 如果同时选择人员
                if (employeeListener != null) {
                    showLoading()
                    dataList.clear()
                    adapter.notifyDataSetChanged()
                    loadEmployees(c, next = true)
                } else {
                    if ((c.deptLevel ?: 0) >= deptLevel) {
                        // With no department listener this only closes the fragment.
                        departmentListener?.invoke(c)
                        onBackPressed()
                    } else {
                        showWarning(requireActivity(), "请选择${getLevelChineseName()}级及以下部门人员")
                    }
                }
            } else {
                showErrorResource(requireActivity(), R.string.tip_data_exception)
            }
        }
        // A child-view tap drills into the department without loading employees.
        departmentAdapter.setOnItemChildClickListener { _, _, p ->
            //加载子部门
            val d = displayedDepartments.getOrNull(p)
            if (d != null) {
                openDepartment(d)
            } else {
                showErrorResource(requireActivity(), R.string.tip_data_exception)
            }
        }

        // 分页器选中事件
        tabs.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onTabSelected(i: Int) {
                // Tapping the current, last tab does nothing. The selectTab of the last index
                // after each rebuild therefore cannot start a reload.
                if (i != (tabEntities.size - 1)) {
                    val d = tabEntities.getOrNull(i)
                    if (d != null) {
                        d.selected = true
                        // Drops every breadcrumb deeper than the tapped one, judged by tree-code
                        // length: with codes of length 5, 10 and 15, tapping index 0 keeps only
                        // the first.
                        tabEntities.removeAll {
                            (it.treeCode?.length ?: 1) > (d.treeCode?.length ?: 1)
                        }
                        // Rebuilt from the trimmed list so tab indexes match tabEntities again.
                        tabs.reset()
                        val tabBuilder = tabs.tabBuilder()
                        tabEntities.forEach {
                            tabs.addTab(createTabFor(tabBuilder, it))
                        }
                        tabs.selectTab(tabEntities.size - 1)
                        // Employees load with next = false because d is already the last tab.
                        updateDisplayedDepartments(d)
                        // 加载员工
                        if (employeeListener != null) loadEmployees(d, next = false)
                    } else {
                        showErrorResource(requireActivity(), R.string.tip_data_exception)
                    }
                }
            }

            override fun onTabUnselected(i: Int) {
            }

            override fun onTabReselected(i: Int) {
            }

            override fun onDoubleTap(i: Int) {
            }
        })
        // Employee picks are checked against the last breadcrumb, the department whose employees
        // are listed.
        adapter.setOnItemClickListener { _, _, p ->
            val employee = dataList.getOrNull(p)
            if (employee != null) {
                // 确认部门
                val d = tabEntities.lastOrNull()
                if (d != null) {
                    if ((d.deptLevel ?: 0) >= deptLevel) {
                        // The employee gets that department's name and tree code before it is
                        // returned.
                        employee.deptName = d.name
                        employee.belongsDeptCode = d.treeCode
                        employeeListener?.invoke(employee)
                        onBackPressed()
                    } else {
                        showWarning(requireActivity(), "请选择${getLevelChineseName()}级及以下部门人员")
                    }
                } else {
                    showErrorResource(requireActivity(), R.string.tip_data_exception)
                }
            }
        }
    }

    companion object {
        /**
         * Each tree level adds five characters to treeCode, so root code 00001 is one level and a
         * code of length 5n is n levels deep.
         */
        const val LENGTH_PER_LEVEL = 5

        // 创建部门选择器
        fun selectDepartment(
            deptId: Long? = null,
            deptLevel: Int = -1,
            listener: (DepartmentEntity) -> Unit
        ) = SelectDepartmentOrEmployeeFragment(
            deptId = deptId,
            deptLevel = deptLevel,
            departmentListener = listener
        )

        // 创建人员选择器
        fun selectEmployee(
            deptId: Long? = null,
            deptLevel: Int = -1,
            listener: (EmployeeEntity) -> Unit
        ) = SelectDepartmentOrEmployeeFragment(
            deptId = deptId,
            deptLevel = deptLevel,
            employeeListener = listener
        )
    }

    /**
     * Gives the numeral used in the level warning for deptLevel 1 to 7; any other level gives an
     * empty string.
     */
    private fun getLevelChineseName(): String = when (deptLevel) {
        1 -> "一"
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        7 -> "七"
        else -> ""
    }

}
