package cn.veltario.projectmanagement.support

import cn.veltario.server.BackendServer
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric runner for the app's tests: before the first test it starts the backend replacement
 * (stubs/server) in this JVM on a free port and sets `server.url` to it, so the Application that
 * Robolectric starts for each test (configureHttpClient) talks to it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    init {
        startServer()
    }

    companion object {
        @Volatile
        private var server: BackendServer? = null

        @Synchronized
        fun startServer() {
            if (server == null) {
                server = BackendServer().start(0).also { System.setProperty("server.url", it.baseUrl) }
            }
        }
    }
}
