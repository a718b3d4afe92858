package cn.veltario.projectmanagement.support

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import cn.veltario.projectmanagement.database.AppDatabase
import com.github.kittinunf.fuel.core.FuelManager
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: runs under [AppTestRunner] (backend replacement started, `server.url`
 * set before the Application starts) and gives each test a fresh HTTP client and database.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {

    /** The Application of the next test configures a new client and opens its own database. */
    @After
    fun resetAppSingletons() {
        settle() // requests still in flight answer in this test, not in the next one's set-up
        FuelManager.instance = FuelManager()
        AppDatabase::class.java.getDeclaredField("daoSession").apply {
            isAccessible = true
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
    }

    /** Waits until no request is in flight and their callbacks have run. */
    fun settle() {
        (FuelManager.instance.executorService as? ThreadPoolExecutor)?.let { pool -> waitUntil { pool.activeCount == 0 && pool.queue.isEmpty() } }
    }

    /**
     * Runs the main looper until [condition] holds: requests complete on Fuel's threads and
     * call back on the main thread, so the test thread has to let those callbacks run.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Saves the activity's window as a PNG (needs `@GraphicsMode(GraphicsMode.Mode.NATIVE)` on
     * the test class) and returns the file.
     */
    fun screenshot(activity: Activity, file: File, width: Int = 480, height: Int = 800): File {
        val decor = activity.window.decorView
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        decor.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
