/*
 * Shows a paged, searchable list of pay units and hands the tapped unit to the caller's listener
 * before navigating back. Each request sends currentPage, pageSize and the search box text through
 * RequestBuilder and LiveDataUtils. PayUnitObserver dismisses the loading dialog and turns the
 * HTTP response into either onDataLoaded or the load-error callback from the base class. The
 * search button restarts from page 0, while loadData clears the search text before delegating to
 * the base class.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.pay_unit

import android.view.View
import androidx.lifecycle.Observer
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseDataBindingLoadMoreFragment
import cn.veltario.projectmanagement.entity.HttpLoadMoreEntity
import cn.veltario.projectmanagement.entity.project_management.PayUnitEntity
import cn.veltario.projectmanagement.widget.edit.MyEditText
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.serialization.decodeFromString
import com.github.kittinunf.result.Result
import unnamed.HttpUtils
import unnamed.LiveDataUtils
import unnamed.LoadingDialog
import unnamed.PayUnitItemBinding
import unnamed.RequestBuilder
import unnamed.ToastUtils

class SelectPayUnitFragment(
	val title: String?,
	val listener: (PayUnitEntity) -> Unit
) : BaseDataBindingLoadMoreFragment<PayUnitEntity, PayUnitItemBinding>() {
	
	companion object {
		fun newInstance(
			title: String?,
			listener: (PayUnitEntity) -> Unit
		): SelectPayUnitFragment {
			return SelectPayUnitFragment(title, listener)
		}
	}
	
	override fun initData() {
		// A non-empty title pre-fills the search box, so the first request is already filtered by
		// it.
		if (!title.isNullOrEmpty()) {
			(view?.findViewById<View>(R.id.etSearch) as MyEditText).setText(title)
		}
		requestData(true)
	}
	
	override fun bindItem(binding: PayUnitItemBinding, bean: PayUnitEntity, position: Int) {
		binding.bean = bean
	}
	
	override fun onInitViews(viewRoot: View) {
		setTitle(R.string.title_select_pay_unit)
		setupBackToTop(10f)
	}
	
	override fun loadData() {
		(view?.findViewById<View>(R.id.etSearch) as MyEditText).setText(null)
		super.loadData()
	}
	
	override fun setupExtraListeners() {
		(view?.findViewById<View>(R.id.btSearch) as QMUIRoundButton).setOnClickListener(::onSearchClick)
		adapter.addChildClickViewIds(R.id.container)
		// getOrNull makes a position outside dataList do nothing; a valid tap on the container
		// calls the listener first and only then goes back.
		adapter.setOnItemChildClickListener { adapter, view, position ->
			dataList.getOrNull(position)?.let {
				if (view.id == R.id.container) {
					this.listener(it)
					onBackPressed()
				}
			}
		}
	}
	
	private fun onSearchClick(view: View) {
		// Resetting the page means a new search always starts from the first page and refreshes
		// the list.
		currentPage = 0
		requestData(true)
	}
	
	override fun requestData(isRefresh: Boolean) {
		val build = RequestBuilder.build(
			"project/unit/pay/getListByPage/v1", mapOf(
				"pageStart" to currentPage, "pageSize" to pageSize,
				"payUnit" to (view?.findViewById<View>(R.id.etSearch) as MyEditText).text
			)
		)
		val errorCallback = createLoadErrorCallback(isRefresh)
		// The dialog is shown before observing and is closed by the observer on its first
		// callback, whatever the outcome.
		val loadingDialog = HttpUtils.createLoadingDialog(false, this)
		loadingDialog?.show()
		LiveDataUtils.toLiveData(build).observe(
			this,
			PayUnitObserver(
				loadingDialog,
				onFinish = null,
				ignoreData = false,
				onError = errorCallback,
				wrapped = true,
				onSuccess = { entity, msg ->
					onDataLoaded(isRefresh, entity, msg)
				})
		)
	}
	
	override fun getRootViewLayoutId(): Int = R.layout.fragment_list_load

	override fun getLayoutId(): Int = -1

	override fun getItemLayoutId(): Int = R.layout.item_select_pay_unit_fragment_list
	
	// Closes the loading dialog and dispatches the response by its HTTP status code
	class PayUnitObserver(
		private val loadingDialog: LoadingDialog?,
		private val onFinish: (() -> Unit)?,
		private val ignoreData: Boolean,
		private val onError: ((String?) -> Unit)?,
		private val wrapped: Boolean,
		private val onSuccess: (HttpLoadMoreEntity<PayUnitEntity>?, String?) -> Unit
	) : Observer<Pair<Response, Result<String, FuelError>>> {
		
		override fun onChanged(pair: Pair<Response, Result<String, FuelError>>?) {
			loadingDialog?.dismiss()
			onFinish?.invoke()
			val response = pair?.first
			val code = response?.statusCode
			// A null response gives a null code, which falls into neither range and so ends in the
			// final else branch with the server-error message.
			if (code in 200..299) {
				pair?.second?.let { result ->
					val onData: (String) -> Unit = onData@{ data ->
						if (data.isEmpty()) {
							ToastUtils.show(HttpUtils.getString(2131689580))
							onError?.invoke(HttpUtils.getString(2131689580))
							return@onData
						}
						try {
							if (wrapped) {
								// Wrapped responses carry the list as a JSON string in the entity's data
								val entity = HttpUtils.parseHttpEntity(data)
								// Status 0 counts as success; empty data or ignoreData still calls
								// onSuccess, but with a null entity and only the message.
								if (entity.status == 0) {
									if (!entity.data.isNullOrEmpty() && !ignoreData) {
										onSuccess(
											HttpUtils.getJson()
												.decodeFromString<HttpLoadMoreEntity<PayUnitEntity>>(entity.data!!),
											entity.msg
										)
									} else {
										onSuccess(null, entity.msg)
									}
								} else {
									onError?.invoke(entity.msg)
								}
							} else {
								// Unwrapped bodies are decoded directly as the page entity, with
								// no message to pass on.
								onSuccess(
									HttpUtils.getJson().decodeFromString<HttpLoadMoreEntity<PayUnitEntity>>(data),
									null
								)
							}
						} catch (e: Exception) {
							e.printStackTrace()
							val message = HttpUtils.getErrorMessage(e)
							onError?.invoke(message ?: HttpUtils.getString(2131689580))
						}
					}
					// A transport-level failure inside a 2xx response is routed through
					// HttpUtils.wrapErrorCallback rather than handled here.
					val onFailure = HttpUtils.wrapErrorCallback(onError)
					when (result) {
						is Result.Success -> onData(result.value)
						is Result.Failure -> onFailure(result.error)
					}
				}
			} else if (code in 400..499) {
				val message = "发生未知异常 ${response?.statusCode}"
				ToastUtils.showError(message)
				onError?.invoke(message)
			} else {
				val message = "服务器开小差啦 ${response?.statusCode}"
				ToastUtils.showError(message)
				onError?.invoke(message)
			}
		}
	}

}
