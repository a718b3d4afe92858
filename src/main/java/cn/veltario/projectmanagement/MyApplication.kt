/*
 * Performs process-wide setup. It first stores this application and its context in the companion
 * object, so getApplication and getContext work for the helpers initialised after them. Both are
 * lateinit, so reading them before onCreate throws.
 */
package cn.veltario.projectmanagement

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ContextHolder
import unnamed.SwipeBackActivityManager
import unnamed.configureHttpClient

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication
            private set // 私有化SET方法

        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

        fun getApplication(): MyApplication {
            return instance
        }

        fun getContext(): Context {
            return appContext
        }
    }

    fun initHooks() {}

    /**
     * Bus observers receive events even while their owner is not in an active lifecycle state, and
     * autoClear is switched on.
     */
    fun configLiveEventBus() {
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(true)
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        ContextHolder.context = appContext
        instance = this
        SwipeBackActivityManager.init(this)
        initHooks()
        configureHttpClient()
        configLiveEventBus()
    }
}
