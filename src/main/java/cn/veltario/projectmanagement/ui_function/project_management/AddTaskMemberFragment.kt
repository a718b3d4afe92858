/*
 * Lets the user add a person to a plan or edit an existing one by choosing a leader and a list of
 * working time ranges, then saves the result to the server. onBindingReady prepares a working
 * entity and hands it to MemberManagementViewModel. The RecyclerView adapter is built over that
 * entity's own time list, so every add or remove on the list is followed by an adapter
 * notification. Choosing a leader first asks the server whether the person is already on the plan.
 * Saving first asks the server for overlaps with other work, submits to the add or edit endpoint
 * only when none come back, and on success posts the member on LiveEventBus under TAG and goes
 * back.
 */
package cn.veltario.projectmanagement.ui_function.project_management

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingFragment
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity
import cn.veltario.projectmanagement.entity.project_management.TimeManagement
import cn.veltario.projectmanagement.ui_function.department.SelectDepartmentOrEmployeeFragment
import cn.veltario.projectmanagement.utils.showError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.livedata.liveDataResponseString
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AddTaskMemberBinding
import unnamed.ItemTimeBinding
import unnamed.MemberManagementViewModel
import unnamed.TimeRangeViewModel
import unnamed.appJson
import unnamed.createLoadingDialog
import unnamed.errorMessage
import unnamed.failureHandler
import unnamed.formatTime
import unnamed.getResString
import unnamed.highlightKeywords
import unnamed.logError
import unnamed.logWarning
import unnamed.orDefault
import unnamed.parseHttpEntity
import unnamed.showDateRangePicker
import unnamed.showDeleteDialog2
import unnamed.showMessage
import unnamed.showSubmitAnimation

/**
 * 添加任务人员
 */
class AddTaskMemberFragment(private var memberEntity: MemberManagementEntity?=null,private var planId:Long?=null) : BaseDataBindingFragment<AddTaskMemberBinding>() {

    companion object{
        /**
         * Key under which submitMember posts the saved member on LiveEventBus; a receiver must
         * subscribe with this same key.
         */
        val TAG=AddTaskMemberFragment::class.java.simpleName
    }

    /**
     * Holds the member being edited; the layout binding, the adapter and every request body read
     * its member.
     */
    private val memberViewModel by viewModels<MemberManagementViewModel>()
    /**
     * Filled by showDateRangePicker; the picker callbacks read range.start and range.end only
     * after a range has been chosen.
     */
    private val rangeViewModel by viewModels<TimeRangeViewModel>()
    /**
     * Created in initRecyclerView over memberViewModel.member.timeManagementList, so rows reflect
     * that list directly.
     */
    private var adapter: BaseQuickAdapter<TimeManagement,BaseDataBindingHolder<ItemTimeBinding>>?=null

    override fun getLayoutId(): Int=R.layout.fragment_add_task_member

    override fun setListener() {
        binding.run {
            btnSelectLeader.setOnClickListener(::onSelectLeaderClick)
            btnAddTime.setOnClickListener(::onAddTimeClick)
            // Save goes to the overlap check first, and submitMember runs only when that check
            // returns no conflicts.
            btSave.setOnClickListener(::onCheckTimeClick)
        }
    }

    override fun onBindingReady() {
        // In edit mode the rest of the fragment works on the result of clone() on the passed
        // entity and on each of its time entries, not on the originals.
        val newTitle: String = if(memberEntity!=null){
            val entityCopy=memberEntity?.clone()
            entityCopy?.run {
                if (timeManagementList!=null&&timeManagementList!!.isNotEmpty()){
                    val list= arrayListOf<TimeManagement>().apply {
                        timeManagementList?.forEach {
                            add(it.clone())
                        }
                    }
                    timeManagementList=list
                }else{
                    // A null or empty list becomes a fresh mutable list, so later add and removeAt
                    // calls always have a list and the adapter gets a non-null data source.
                    timeManagementList= arrayListOf()
                }
            }
            memberEntity=entityCopy
            "修改人员信息"
        }else{
            // In add mode the new entity takes planId from the constructor; submitMember picks the
            // add endpoint while memberEntity?.id is null.
            memberEntity=MemberManagementEntity()
            memberEntity?.run {
                timeManagementList= arrayListOf()
                planId=this@AddTaskMemberFragment.planId
            }
            "添加人员"
        }
        setTitle(newTitle)
        // Must run before initRecyclerView, because the adapter takes its data list from
        // memberViewModel.member.
        memberViewModel.setMember(memberEntity!!)
        binding.run {
            viewModel=memberViewModel
            listener=this@AddTaskMemberFragment
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        // Scrolling is handled by the enclosing layout, so nested scrolling is turned off and the
        // list is given a fixed size.
        linearLayoutManager.setSmoothScrollbarEnabled(true)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = linearLayoutManager
        }
        adapter=object :
            BaseQuickAdapter<TimeManagement, BaseDataBindingHolder<ItemTimeBinding>>(R.layout.item_add_task_member,
                memberViewModel.member.timeManagementList), LoadMoreModule{
            // Binds the TimeManagement to the row and flushes the binding at once, so a rebound
            // row shows current values straight away.
            override fun convert(holder: BaseDataBindingHolder<ItemTimeBinding>, item: TimeManagement) {
                holder.dataBinding?.run {
                    setItem(item)
                    executePendingBindings()
                }
            }
        }
        binding.recyclerView.adapter=adapter

        adapter?.run {
            setOnItemClickListener(::onItemClick)
            // Only the delete view is registered, so view.id is checked again below before any
            // removal.
            addChildClickViewIds(R.id.item_delete)
            setOnItemChildClickListener { _, view, position ->
                if (memberViewModel.member.timeManagementList?.getOrNull(position)!=null&&view.id==R.id.item_delete){
                    showDeleteDialog2(requireContext(), message = "确定要删除吗？"){
                        // The list is the adapter's data, so this removal shifts every later row,
                        // and the whole list is redrawn.
                        memberViewModel.member.timeManagementList?.removeAt(position)
                        this@AddTaskMemberFragment.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Edits an existing range, with the picker opened at the entry's current start and end. The
     * picked range is put as a temporary entry among the others and sorted by startTime, and only
     * its two neighbours are compared; ends that touch count as overlap because the test is >=.
     * Example: others 1–3 and 8–9, new pick 3–5 sorts between them, 3 >= 3 with the left
     * neighbour, so it is rejected.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        val management= memberViewModel.member.timeManagementList?.getOrNull(position)?:return
        showDateRangePicker(this,management.startTime,management.endTime,rangeViewModel){
            val timeList=arrayListOf<TimeManagement>()
            // Removing the edited entry itself leaves every other range for the check.
            timeList.addAll(memberViewModel.member.timeManagementList?.filter { it !== management }?: arrayListOf())
            val newTime=TimeManagement()
            newTime.startTime=rangeViewModel.range.start
            newTime.endTime=rangeViewModel.range.end
            timeList.add(newTime)
            timeList.sortBy { it.startTime }
            // the newly picked range is found by identity
            val index=timeList.indexOfFirst { it === newTime }
            if (index!=-1){
                val lastTime=timeList.getOrNull(index-1)
                val nextTime=timeList.getOrNull(index+1)
                // A null time on either side skips that side's comparison, so entries without
                // times never block an edit.
                if (lastTime?.endTime!=null&&newTime.startTime!=null){
                    if (lastTime.endTime!! >=newTime.startTime!!){
                        showMessage(requireActivity(), message = "选择时间段存在重复："+
                                formatTime(lastTime.startTime)+"~"+
                                formatTime(lastTime.endTime)+"\n"+
                                formatTime(newTime.startTime)+"~"+
                                formatTime(newTime.endTime))
                        return@showDateRangePicker
                    }
                }
                if (nextTime?.startTime!=null&&newTime.endTime!=null){
                    if (newTime.endTime!! >=nextTime.startTime!!){
                        showMessage(requireActivity(), message = "选择时间段存在重复："+
                                formatTime(newTime.startTime)+"~"+
                                formatTime(newTime.endTime)+"\n"+
                                formatTime(nextTime.startTime)+"~"+
                                formatTime(nextTime.endTime))
                        return@showDateRangePicker
                    }
                }
                // Writing into the original entry rather than adding newTime keeps its identity,
                // its other fields and its list position.
                management.startTime=rangeViewModel.range.start
                management.endTime=rangeViewModel.range.end
                this@AddTaskMemberFragment.adapter?.notifyItemChanged(position)
            }else{
                // Reached only if newTime is not found by identity in timeList; a generic error is
                // shown and nothing changes.
                showError(requireActivity())
            }
        }
    }

    private fun onSelectLeaderClick(view: View){
        // The employee picker's callback sends a GET with planId and the employee id as query
        // parameters.
        startFragment(SelectDepartmentOrEmployeeFragment { employee ->
            val request = "project/projects/personManagement/isExists/v1".httpGet(
                listOf(
                    "planId" to planId,
                    "leaderId" to employee.id
                )
            )
            // The leader fields are filled only on an explicit false; true or null (empty data)
            // shows the error instead.
            val onSuccess: (Boolean?, String?) -> Unit = { exists, message ->
                if (exists == false) {
                    val entity=memberViewModel.member
                    entity.deptCode = employee.belongsDeptCode
                    entity.deptName = employee.deptName
                    entity.leaderId=employee.id
                    entity.leaderName=employee.name
                } else {
                    // Shows the server's message if present, otherwise the fixed fallback text.
                    showError(requireContext(), message.orDefault("此任务已包含该人员，请重新选择"))
                }
            }
            val onError: (String?) -> Unit = { message ->
                binding.btSave.failed(requireActivity(), message)
            }
            // Shown before the request and dismissed on the first result the observer receives,
            // whatever its status.
            val loadingDialog = createLoadingDialog(false, this)
            loadingDialog?.show()
            // Observed with the fragment as lifecycle owner. A 2xx status parses the body; 4xx
            // reports an unknown error with the code; anything else, including a missing response
            // whose null code matches neither range, reports a server error. Example: 503 takes
            // the last branch and the message ends in 503.
            request.liveDataResponseString().observe(this, Observer { pair ->
                loadingDialog?.dismiss()
                val response = pair?.first
                if (response?.statusCode in 200..299) {
                    // The success branch gets the body text; transport failures go to
                    // failureHandler with the same onError.
                    pair?.second?.fold({ data ->
                        if (data.isEmpty()) {
                            logWarning(getResString(2131689580))
                            onError(getResString(2131689580))
                            return@fold
                        }
                        try {
                            val entity = parseHttpEntity(data)
                            // Status 0 means success; data is a JSON string, decoded separately
                            // into the Boolean.
                            if (entity.status == 0) {
                                if (!entity.data.isNullOrEmpty()) {
                                    onSuccess(appJson.decodeFromString<Boolean>(entity.data!!), entity.msg)
                                } else {
                                    onSuccess(null, entity.msg)
                                }
                            } else {
                                onError(entity.msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError(errorMessage(e) ?: getResString(2131689580))
                        }
                    }, failureHandler(onError))
                } else if (response?.statusCode in 400..499) {
                    val message = "发生未知异常 " + response?.statusCode
                    logError(message)
                    onError(message)
                } else {
                    val message = "服务器开小差啦 " + response?.statusCode
                    logError(message)
                    onError(message)
                }
            })
        })
    }

    private fun onAddTimeClick(view: View){
        showTimeRangeAdd()
    }

    /**
     * Sends the whole member, time list included, as JSON; the reply's data is a list of
     * conflicting ranges.
     */
    private fun onCheckTimeClick(view: View){
        val request = "project/projects/personManagement/getTimeIntersectList/v1".httpPost()
            .jsonBody(appJson.encodeToString(memberViewModel.member))
        val onSuccess: (List<TimeManagement>?, String?) -> Unit = { list, _ ->
            if (list?.isNotEmpty() == true) {
                // Resets the save button before the message, since no submit follows.
                binding.btSave.onFinish()
                val keywords = arrayListOf<String?>()
                // Each conflict gives one sentence, joined with the default ", " separator, and
                // adds three keywords (project name, plan name, time text) to highlight.
                val text = list.joinToString { item ->
                    val time = formatTime(item.startTime) + "~" + formatTime(item.endTime)
                    val line = "和项目 " + item.projectName + " 的任务 " + item.planName +
                            " 的工作时间段 " + time + " 有重叠。"
                    keywords.add(item.projectName)
                    keywords.add(item.planName)
                    keywords.add(time)
                    line
                }
                // The same keywords list built above is passed with the joined text, so only those
                // parts are highlighted.
                val spannable = highlightKeywords(ContextCompat.getColor(requireContext(), 2131034157), text, keywords, false)
                showMessage(requireActivity(), message = spannable)
            } else {
                submitMember()
            }
        }
        val onError: (String?) -> Unit = { message ->
            binding.btSave.failed(requireActivity(), message)
        }
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        request.liveDataResponseString().observe(this, Observer { pair ->
            loadingDialog?.dismiss()
            val response = pair?.first
            if (response?.statusCode in 200..299) {
                pair?.second?.fold({ data ->
                    if (data.isEmpty()) {
                        logWarning(getResString(2131689580))
                        onError(getResString(2131689580))
                        return@fold
                    }
                    try {
                        val entity = parseHttpEntity(data)
                        if (entity.status == 0) {
                            if (!entity.data.isNullOrEmpty()) {
                                onSuccess(appJson.decodeFromString<List<TimeManagement>>(entity.data!!), entity.msg)
                            } else {
                                onSuccess(null, entity.msg)
                            }
                        } else {
                            onError(entity.msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError(errorMessage(e) ?: getResString(2131689580))
                    }
                }, failureHandler(onError))
            } else if (response?.statusCode in 400..499) {
                val message = "发生未知异常 " + response?.statusCode
                logError(message)
                onError(message)
            } else {
                val message = "服务器开小差啦 " + response?.statusCode
                logError(message)
                onError(message)
            }
        })
    }

    /**
     * Runs inside showSubmitAnimation, whose second lambda resets the button. An empty time list
     * is rejected locally without a request. A null memberEntity id selects the add endpoint;
     * otherwise the id is appended to the edit path, for example id 42 gives ".../edit/v1/42".
     */
    private fun submitMember(){
        showSubmitAnimation(binding.editViewGroup,{
            if (memberViewModel.member.timeManagementList?.isNotEmpty() == true) {
                val url = if (memberEntity?.id == null)
                    "project/projects/personManagement/add/v1"
                else
                    "project/projects/personManagement/edit/v1/" + memberEntity?.id
                val request = url.httpPost().jsonBody(appJson.encodeToString(memberViewModel.member))
                // Posts the edited member under TAG before leaving, so a listener receives the
                // entity that was sent.
                val onSuccess: (String?, String?) -> Unit = { _, message ->
                    binding.btSave.success(requireActivity(), message)
                    LiveEventBus.get<MemberManagementEntity>(TAG).post(memberViewModel.member)
                    onBackPressed()
                }
                val onError: (String?) -> Unit = { message ->
                    binding.btSave.failed(requireActivity(), message)
                }
                val loadingDialog = createLoadingDialog(false, this)
                loadingDialog?.show()
                request.liveDataResponseString().observe(this, Observer { pair ->
                    loadingDialog?.dismiss()
                    val response = pair?.first
                    if (response?.statusCode in 200..299) {
                        pair?.second?.fold({ data ->
                            if (data.isEmpty()) {
                                logWarning(getResString(2131689580))
                                onError(getResString(2131689580))
                                return@fold
                            }
                            try {
                                val entity = parseHttpEntity(data)
                                if (entity.status == 0) {
                                    // only the message of the response is used here
                                    onSuccess(null, entity.msg)
                                } else {
                                    onError(entity.msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onError(errorMessage(e) ?: getResString(2131689580))
                            }
                        }, failureHandler(onError))
                    } else if (response?.statusCode in 400..499) {
                        val message = "发生未知异常 " + response?.statusCode
                        logError(message)
                        onError(message)
                    } else {
                        val message = "服务器开小差啦 " + response?.statusCode
                        logError(message)
                        onError(message)
                    }
                })
            } else {
                // Reached when the member has no time ranges; no request is made.
                binding.btSave.failed(requireActivity(),"请选择参与工作时间")
            }
        },{ binding.btSave.onFinish() })
    }

    /**
     * Adds a new range. When the list already has entries, the new one is sorted in with them and
     * every entry is compared with its neighbours, so an overlap already in the list also blocks
     * the add. The return leaves the whole picker callback, so nothing is added. Example: entries
     * 1–3 and 5–7 plus new 4–5 gives 5 >= 5 against the later entry, which is rejected.
     */
    private fun showTimeRangeAdd(){
        showDateRangePicker(this, viewModel = rangeViewModel){
            val management=TimeManagement()
            management.startTime=rangeViewModel.range.start
            management.endTime=rangeViewModel.range.end
            // Takes the member's id, which is null in add mode.
            management.managementId=memberEntity?.id
            if (memberViewModel.member.timeManagementList?.isNotEmpty() == true) {
                val timeList=arrayListOf<TimeManagement>()
                timeList.addAll(memberViewModel.member.timeManagementList!!)
                timeList.add(management)
                timeList.sortBy { it.startTime }
                timeList.forEachIndexed { index, current ->
                    val lastTime=timeList.getOrNull(index-1)
                    val nextTime=timeList.getOrNull(index+1)
                    if (lastTime?.endTime!=null&&current.startTime!=null){
                        if (lastTime.endTime!! >=current.startTime!!){
                            showMessage(requireActivity(), message = "选择时间段存在重复："+
                                    formatTime(lastTime.startTime)+"~"+
                                    formatTime(lastTime.endTime)+"\n"+
                                    formatTime(current.startTime)+"~"+
                                    formatTime(current.endTime))
                            return@showDateRangePicker
                        }
                    }
                    if (nextTime?.startTime!=null&&current.endTime!=null){
                        if (current.endTime!! >=nextTime.startTime!!){
                            showMessage(requireActivity(), message = "选择时间段存在重复："+
                                    formatTime(current.startTime)+"~"+
                                    formatTime(current.endTime)+"\n"+
                                    formatTime(nextTime.startTime)+"~"+
                                    formatTime(nextTime.endTime))
                            return@showDateRangePicker
                        }
                    }
                }
            }
            // Appended at the end of the list, not at its sorted position; the sorted copy was
            // only used for the check.
            memberViewModel.member.timeManagementList?.add(management)
            adapter?.notifyDataSetChanged()
        }
    }

}
