/*
 * Fetches the employees of one department from the server and lets the user pick one. The caller
 * sets title, deptId and onSelected before the fragment loads. loadData sends deptId, shows a
 * loading dialog and observes the request as LiveData through RequestObserver. RequestObserver
 * closes the dialog, sorts the reply by HTTP status and decodes the body into a list that goes to
 * loadList. Tapping a row passes that employee to onSelected and navigates back. Because
 * onSelected is lateinit, a tap before it is assigned throws.
 */
package cn.veltario.projectmanagement.ui_function.department

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadFragment
import cn.veltario.projectmanagement.entity.EmployeeEntity
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import kotlinx.serialization.decodeFromString
import unnamed.BaseDataBinding2 as EmployeeBindingBase
import unnamed.LoadingDialog
import unnamed.RequestBuilder
import com.github.kittinunf.result.Result
import unnamed.ToastUtils
import unnamed.createErrorHandler
import unnamed.createLoadingDialog
import unnamed.getErrorMessage
import unnamed.getStringById
import unnamed.json
import unnamed.parseResponse
import unnamed.toLiveData

class SelectEmployeeFragment : BaseDataBindingLoadFragment<EmployeeEntity, EmployeeBindingBase>() {

    /**
     * Turns one (Response, Result) pair into exactly one outcome. The dialog is dismissed and
     * onFinish runs before anything else, whatever the outcome. A 4xx status gives the "unknown
     * exception" message. Every other non-2xx status, including a missing one, gives the
     * server-error message with the code appended.
     */
    class RequestObserver<T>(
        private val dialog: LoadingDialog?,
        private val onFinish: (() -> Unit)?,
        private val allowEmptyData: Boolean,
        private val onError: ((String?) -> Unit)?,
        private val hasEnvelope: Boolean,
        private val onSuccess: (data: List<EmployeeEntity>?, message: String?) -> Unit
    ) :
        Observer<Pair<Response?, Result<String, FuelError>?>?> {
        override fun onChanged(t: Pair<Response?, Result<String, FuelError>?>?) {
            dialog?.dismiss()
            onFinish?.invoke()
            // If the pair or its response is null, code is null and the last branch runs, so the
            // message ends in "null".
            val code = t?.first?.statusCode
            //HTTP 200...299 表示成功
            if (code != null && code in 200..299) {
                // A 2xx reply whose Result is null triggers neither onSuccess nor onError.
                t?.second?.let { res ->
                    val parse =
                        parse@{ string: String ->
                            if (string.isEmpty()) {
                                ToastUtils.showToast(getStringById(R.string.msg_request_failed))
                                onError?.invoke(getStringById(R.string.msg_request_failed))
                                return@parse
                            }
                            try {
                                // With an envelope, the body is parsed into a wrapper whose status
                                // 0 means success. Its data field is itself a JSON string that
                                // holds the list.
                                if (hasEnvelope) {
                                    val parseResponse = parseResponse(string)
                                    if (parseResponse.status == 0) {
                                        // When allowEmptyData is true, onSuccess gets null even if
                                        // data holds a list, because data is never decoded. This
                                        // fragment passes false.
                                        if (parseResponse.data.isNullOrEmpty() || allowEmptyData) {
                                            onSuccess(null, parseResponse.msg)
                                        } else {
                                            onSuccess(
                                                json.decodeFromString<List<EmployeeEntity>>(parseResponse.data!!),
                                                parseResponse.msg
                                            )
                                        }
                                    } else {
                                        onError?.invoke(parseResponse.msg)

                                    }

                                } else {

                                    // Without an envelope, the whole body is decoded as the list
                                    // and no message is passed.
                                    onSuccess(
                                        json.decodeFromString<List<EmployeeEntity>>(string),
                                        null
                                    )

                                }
                            } catch (e: Exception) {
                                // Exceptions thrown inside onSuccess, such as those from loadList,
                                // are also caught here and reported through onError.
                                e.printStackTrace()
                                val msg = getErrorMessage(e)
                                onError?.invoke(msg ?: getStringById(R.string.msg_request_failed))
                            }
                        }
                    val fail = createErrorHandler(onError)
                    // fold runs parse on a successful body string and fail on a FuelError.
                    res.fold(parse, fail)
                }
            } else if (code != null && code in 400..499) {
                val msg = "发生未知异常 $code"
                ToastUtils.showErrorToast(msg)
                onError?.invoke(msg)
            } else {
                val msg = "服务器开小差啦 $code"
                ToastUtils.showErrorToast(msg)
                onError?.invoke(msg)
            }

        }

    }

    companion object

    /**
     * Renaming the setter stops the property's JVM setter from clashing with the inherited
     * setTitle(String) method.
     */
    @set:JvmName("setTitleText")
    var title: String? = null
    override fun getItemLayoutId(): Int = R.layout.item_select_employee
    /**
     * Read only when loadData builds the request, so it must be set before loading.
     */
    var deptId: Long? = null

    override fun bindItem(binding: EmployeeBindingBase, bean: EmployeeEntity, position: Int) {
        binding.employee = bean
    }

    lateinit var onSelected: (EmployeeEntity) -> Unit

    override fun onInitViews(viewRoot: View) {
        swipeRefreshLayout?.isEnabled = false
        setTitle(title ?: "")
        addItemDecoration()
    }

    override fun loadData() {
        val got = RequestBuilder.build(
            "base/organizations/employee/getEmployeesList/v1",
            mapOf(
                "deptId" to deptId
            )
        )

        val createErrorCallback = createErrorCallback()
        val loadingDialog = createLoadingDialog(false, this)
        loadingDialog?.show()
        // Passing this as the lifecycle owner ties the observer to the fragment, so it is removed
        // when the fragment is destroyed.
        got.toLiveData().observe(
            this,
            RequestObserver<List<EmployeeEntity>>(
                loadingDialog,
                null,
                false,
                createErrorCallback,
                true,
                onSuccess = { listDepartments, message ->

                    loadList(listDepartments, message)
                })
        )
    }

    override fun setupExtraListeners() {
        adapter.setOnItemClickListener { adapter, view, position ->
            dataList.getOrNull(position)?.let {
                onSelected(it)
                onBackPressed()
            }
        }
    }
}
