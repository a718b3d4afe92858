/*
 * Share-callback activity. onCreate builds the DDShare API and hands it the launching intent, with
 * this activity as the handler. onResp republishes each response on the LiveEventBus key
 * "DDShareActivity" and then closes. Incoming requests are ignored.
 */
package cn.veltario.projectmanagement.ddshare

import android.app.Activity
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.DDShareApi
import unnamed.DDShareApiFactory
import unnamed.DDShareEventHandler
import unnamed.DDShareRequest
import unnamed.DDShareResponse

/**
 * 钉钉分享Activity。
 */
class DDShareActivity : Activity(), DDShareEventHandler {
    private var mIDDShareApi: DDShareApi? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * onCreate：注册 API到钉钉
         * 参数一为当前 Activity 上下文，参数二为钉钉开发平台申请的 App Key
         */
        try {
            // A failure here is logged, and the activity is then closed.
            mIDDShareApi = DDShareApiFactory.createApi(this, "YOUR_DINGTALK_APP_KEY", false)
            // Because this activity is passed as the handler, share results arrive in onResp.
            mIDDShareApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * 分享结果回调，通过 LiveEventBus 转发后关闭页面
     */
    override fun onResp(resp: DDShareResponse) {
        // Observers subscribe to this same key with the DDShareResponse type to receive share
        // results.
        LiveEventBus.get<DDShareResponse>("DDShareActivity").post(resp)
        finish()
    }

    override fun onReq(request: DDShareRequest) {
    }
}
