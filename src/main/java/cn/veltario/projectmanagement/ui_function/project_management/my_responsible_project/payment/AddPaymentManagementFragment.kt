/*
 * Builds a form for adding a payment record to a project. It loads a list of system parameters,
 * and each parameter's id and name define one expense category. Each entry in the adapter's list
 * is shown with its date and one amount row per category. refreshTotal sums every category across
 * those entries into the shared entity's totals and paymentAmount. submit checks that the total is
 * positive, uploads a chosen file first if there is one, then posts the entity as JSON. The entity
 * is the same object the view model exposes, so edits made through the view model's form are what
 * gets submitted.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.SystemParamsEntity
import cn.veltario.projectmanagement.entity.payment.PaymentDetailed
import cn.veltario.projectmanagement.entity.payment.PaymentPurpose
import cn.veltario.projectmanagement.entity.payment.ProjectsPayment
import cn.veltario.projectmanagement.entity.payment.TotalPaymentDetailed
import cn.veltario.projectmanagement.utils.showError
import cn.veltario.projectmanagement.utils.showWarning
import cn.veltario.projectmanagement.widget.text.TextInfoView
import com.github.kittinunf.fuel.core.Method
import com.jeremyliao.liveeventbus.LiveEventBus
import java.math.BigDecimal
import kotlinx.serialization.encodeToString
import unnamed.BindingUtils
import unnamed.ButtonBarBindingBase
import unnamed.FragmentAddPaymentManagementBinding
import unnamed.PaymentEditViewModel
import unnamed.formatDate
import unnamed.formatText
import unnamed.get
import unnamed.getFileName
import unnamed.getJson
import unnamed.post
import unnamed.runWithValidation
import unnamed.selectFile
import unnamed.showDeleteDialog2
import unnamed.sure
import unnamed.uploadFile
import unnamed.withBody

/**
 * projectId is stored in the new ProjectsPayment and is also placed into the submission path in
 * submitPayment.
 */
class AddPaymentManagementFragment(private val projectId: Long?) :
    BaseDataBindingLoadFragment<PaymentDetailed, ButtonBarBindingBase>() {

    /**
     * Assigned in onInitViews from the root view; every listener, bindItem and refreshTotal touch
     * it, so they rely on that having run.
     */
    private lateinit var binding: FragmentAddPaymentManagementBinding

    private val viewModel by viewModels<PaymentEditViewModel>()

    /**
     * Set only by initData when the parameter response is non-empty; each element's id keys the
     * item rows and total rows, and its name labels them.
     */
    private lateinit var systemParamsList: List<SystemParamsEntity>

    /**
     * Assigned to viewModel.projectsPayment in onInitViews, so submit reading entity and
     * submitPayment reading the view model work on the same payment.
     */
    private lateinit var entity: ProjectsPayment

    override fun getLayoutId() = -1

    override fun getItemLayoutId(): Int = R.layout.item_add_payment_management_fragment

    override fun getRootViewLayoutId(): Int = R.layout.fragment_project_management_add_payment_management

    override fun loadData() {

    }

    /**
     * On an empty or failed response an error is shown and systemParamsList stays uninitialized,
     * which makes the add-detail button return early.
     */
    override fun initData() {
        "base/settings/parameter/listByType/v1/350".get()
            .sure<List<SystemParamsEntity>>(this, onSuccess = { data, msg ->
                if (!data.isNullOrEmpty()) {
                    systemParamsList = data
                    // Totals are first built here because refreshTotal needs the parameter list.
                    refreshTotal()
                    setNoMoreDataById(R.string.no_data)
                } else showError(requireActivity(), msg)
            }) {
                showError(requireActivity(), it)
            }
    }

    /**
     * Takes one of two paths: an empty group means the view is new, so a header row and one row
     * per parameter are inflated and tagged; otherwise those rows are found again by tag and only
     * their text changes.
     */
    override fun bindItem(binding: ButtonBarBindingBase, bean: PaymentDetailed, position: Int) {
        if (binding.infoViewGroup.childCount == 0) {
            val headerView = layoutInflater.inflate(
                R.layout.text_info_sub,
                null,
                false
            ) as TextInfoView
            // The header is tagged with the list object itself, and each parameter row with its
            // id, so the else branch can find them with findViewWithTag.
            headerView.tag = systemParamsList
            headerView.setTitle("费用产生日期：")
            headerView.setDescription(bean.paymentAddTime.formatDate())
            binding.infoViewGroup.addView(headerView)
            systemParamsList.forEach {
                val itemView = layoutInflater.inflate(
                    R.layout.text_info_view,
                    null,
                    false
                ) as TextInfoView
                // Only the first purpose matching this parameter is shown; a duplicate purpose on
                // the same entry is ignored.
                val paymentPurpose = bean.paymentPurposes?.firstOrNull { pur ->
                    it.id == pur.purpose
                }
                itemView.tag = it.id
                itemView.setTitle("${it.name}：")
                itemView.setDescription(paymentPurpose?.money)
                // A non-empty remark is appended as a plate-number note, e.g. money "30" and
                // remark "A1" give "30（车牌号：A1）"; with no matching purpose the row shows a null
                // description.
                if (paymentPurpose?.remark?.isNotEmpty() == true) {
                    itemView.setDescription(itemView.getDescription().toString() + "（车牌号：${paymentPurpose.remark}）")
                }
                binding.infoViewGroup.addView(itemView)
            }
        } else {
            // Lookups depend on the rows having been built from the same systemParamsList with the
            // same ids.
            binding.infoViewGroup.findViewWithTag<TextInfoView>(systemParamsList)
                ?.setDescription(bean.paymentAddTime.formatDate())
            systemParamsList.forEach { sys ->
                val infoView = binding.infoViewGroup.findViewWithTag<TextInfoView>(sys.id)
                val paymentPurpose = bean.paymentPurposes?.firstOrNull { pur ->
                    sys.id == pur.purpose
                }
                infoView.setDescription(paymentPurpose?.money)
                if (paymentPurpose?.remark?.isNotEmpty() == true) {
                    infoView.setDescription(infoView.getDescription().toString() + "（车牌号：${paymentPurpose.remark}）")
                }
            }
        }
    }

    /**
     * Only results with this request code, an OK status and a non-null intent carrying a URI are
     * used; the URI is kept on the payment so submit will upload it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                viewModel.projectsPayment.fileUri = uri
                val fileName = getFileName(requireActivity(), uri)
                binding.fileNameView.text = fileName
                binding.fileNameView.visibility = View.VISIBLE
                binding.deleteFileView.visibility = View.VISIBLE
            }
        }
    }

    override fun onInitViews(viewRoot: View) {
        // The totals list starts empty and is refilled by each refreshTotal call.
        entity = ProjectsPayment(
            projectId = projectId
        ).apply {
            // The fragment's dataList becomes the payment's detail list, which refreshTotal sums
            // over and submitPayment serializes.
            paymentDetaileds = this@AddPaymentManagementFragment.dataList
            totalPaymentDetailed = TotalPaymentDetailed().apply {
                paymentPurposes = mutableListOf()
            }
        }
        viewModel.projectsPayment = entity
        binding = BindingUtils.bind<FragmentAddPaymentManagementBinding>(viewRoot)!!
        binding.setViewModel(viewModel)
        setRecyclerSpacing(10f)
        setTitle(R.string.project_management)
    }

    override fun setupExtraListeners() {
        binding.tv2.setRadioChoiceListener(
            this,
            url = "project/projects/organizationInfo/findAll/v1",
            method = Method.GET
        ) { item ->
            viewModel.projectsPayment.paymentCompany = item.id.toString()
            viewModel.projectsPayment.paymentCompanyName = item.name
        }
        binding.addDetailedView.setOnClickListener {
            // Ignores taps until the parameter list has loaded.
            if (!::systemParamsList.isInitialized) return@setOnClickListener
            viewModel.showPaymentForm(
                this,
                requireContext(),
                systemParamsList,
                null,
                -1
            ) {
                // After the form callback, the list is redrawn and totals are recomputed so
                // paymentAmount stays current for submit.
                adapter.notifyDataSetChanged()
                refreshTotal()
            }
        }

        binding.btSave.setOnClickListener {
            submit()
        }

        // 编辑或移除费用明细
        adapter.addChildClickViewIds(R.id.bt1, R.id.bt2)
        // bt2 deletes the entry after confirmation, and bt1 reopens the form on the existing item
        // at its position.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = dataList.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.bt2 -> {
                    removeDetailed(position)
                }

                R.id.bt1 -> {
                    viewModel.showPaymentForm(
                        this,
                        requireContext(),
                        systemParamsList,
                        item,
                        position
                    ) {
                        adapter.notifyDataSetChanged()
                        refreshTotal()
                    }
                }
            }
        }

        binding.selectFileView.setOnClickListener {
            selectFile()
        }

        binding.deleteFileView.setOnClickListener {
            // Clearing the URI makes submit skip the upload step.
            viewModel.projectsPayment.fileUri = null
            binding.fileNameView.text = null
            binding.fileNameView.visibility = View.GONE
            binding.deleteFileView.visibility = View.GONE
        }
    }

    private fun removeDetailed(position: Int) {
        // Removal happens only inside the confirm callback; afterwards an empty list shows the
        // no-data message and totals are recomputed.
        requireContext().showDeleteDialog2 {
            showWarning(requireContext())
            adapter.removeAt(position)
            if (dataList.isEmpty()) {
                setNoMoreDataById(
                    R.string.no_data
                )
            }
            refreshTotal()
        }
    }

    private fun submit() {
        // The second lambda runs when validation of the edit group fails and resets the save
        // button.
        runWithValidation(binding.editViewGroup, {
            // A null paymentAmount counts as "0"; with no entries refreshTotal yields "0", so
            // saving is refused.
            val money = entity.paymentAmount ?: "0"
            if (money.toBigDecimal().toDouble() <= 0.0) {
                binding.btSave.failed(requireActivity(), "请添加费用明细")
                return@runWithValidation
            }
            if (entity.fileUri != null) {
                // The upload must finish first so fileUrl is set before the body is serialized; a
                // null upload result stops here and resets the button.
                uploadFile(requireActivity(), entity.fileUri) {
                    if (it != null) {
                        entity.fileUrl = it.path
                        submitPayment()
                    } else {
                        binding.btSave.onFinish()
                    }
                }
            } else {
                submitPayment()
            }
        }) {
            binding.btSave.onFinish()
        }
    }

    private fun submitPayment() {
        val builder = "project/projects/payment/add/v1/$projectId".post()
        val entity = viewModel.projectsPayment
        // The whole shared payment is encoded, including its entries, its totals and
        // paymentAmount.
        val body = getJson().encodeToString(entity)
        // On success the payment is posted on the bus under this class's simple name for
        // listeners, and then the screen goes back; on failure the message is shown on the button.
        builder.withBody(body)
            .sure<String>(this, msgOnly = true, onSuccess = { _, msg ->
                binding.btSave.success(requireActivity(), formatText(msg))
                LiveEventBus.get<ProjectsPayment>(AddPaymentManagementFragment::class.java.simpleName)
                    .post(viewModel.projectsPayment)
                onBackPressed()
            }) {
                binding.btSave.failed(requireActivity(), it)
            }
    }

    // 刷新合计项
    private fun refreshTotal() {
        // Rebuilds the totals area from scratch on each call, with the overall row first and its
        // value filled in last.
        binding.totalViewGroup.removeAllViews()
        val totalView =
            layoutInflater.inflate(R.layout.text_info_view, binding.totalViewGroup, false) as TextInfoView
        totalView.setTitle("合计：")
        binding.totalViewGroup.addView(totalView)
        var total = BigDecimal(0)
        // The totals list is cleared so repeated calls do not add a second copy of each category.
        this.entity.totalPaymentDetailed?.paymentPurposes?.clear()
        systemParamsList.forEach { sys ->
            val infoView = layoutInflater.inflate(R.layout.text_info_view, binding.totalViewGroup, false) as TextInfoView
            var temp = BigDecimal(0)
            this.entity.paymentDetaileds?.forEach { detailed ->
                val value = detailed.paymentPurposes?.firstOrNull { it.purpose == sys.id }?.money ?: "0"
                temp = temp.add(value.toBigDecimal())
            }
            infoView.setTitle("${sys.name}：")
            infoView.setDescription(temp.toString())
            // 更新到合计明细
            this.entity.totalPaymentDetailed?.paymentPurposes?.add(
                PaymentPurpose(
                    purpose = sys.id,
                    money = temp.toString()
                )
            )
            total = total.add(temp)
            binding.totalViewGroup.addView(infoView)
        }
        // paymentAmount is the sum of all category totals; for example, 12.5 and 0 give "12.5",
        // and submit checks this value.
        this.entity.paymentAmount = total.toString()
        totalView.setDescription(this.entity.paymentAmount)
    }

}
