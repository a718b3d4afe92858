/*
 * Shows the page at the constructor's url in a WebView, with a progress bar and the page's title
 * shown via setTitle. initView configures the WebView and attaches ProgressChromeClient before
 * calling loadUrl, so progress and title callbacks already cover the first load.
 */
package cn.veltario.projectmanagement.ui_function

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment

class WebVieFragment(val url: String) : BaseFragment() {

    /**
     * requireView throws if the fragment's view doesn't exist yet, so this relies on being called
     * after the layout is inflated.
     */
    override fun initView(rootView: View) {
        setupWebSettings()
        requireView().findViewById<WebView>(R.id.mWebView).loadUrl(url)
    }

    override fun getLayoutId(): Int = R.layout.fragment_web

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebSettings() {
        requireView().findViewById<WebView>(R.id.mWebView).settings.apply {
            javaScriptEnabled = true        // 启用 JavaScript
            setSupportZoom(true)           // 支持缩放
            builtInZoomControls = true     // 启用内置缩放
            displayZoomControls = false    // 隐藏缩放控制按钮
            loadWithOverviewMode = true    // 以概览模式加载页面
            databaseEnabled = true
            setDomStorageEnabled(true)
            allowFileAccess = true
            setAppCacheEnabled(true)
        }
        // Progress and title updates reach the fragment only through this client.
        requireView().findViewById<WebView>(R.id.mWebView).webChromeClient = ProgressChromeClient()
    }
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is hidden rather than set; nothing here makes it visible again, so
            // later page loads in this WebView show no bar.
            if (newProgress == 100) {
                requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
            } else {
                requireView().findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // Passes the page title on as reported, which may be null.
            setTitle(title)
        }
    }
}
