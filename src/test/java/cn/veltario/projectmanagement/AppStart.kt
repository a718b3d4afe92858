package cn.veltario.projectmanagement

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.veltario.projectmanagement.support.AppTest
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): runs the app from its launcher activity under Robolectric against
 * the backend replacement (started in this JVM by the runner, `server.url` set), follows each
 * activity the app starts and saves a PNG of each screen it shows — the activity window with any
 * dialog or sheet on top — as `NN-<Activity>.png` in the folder it prints. It stops when the app
 * waits for the user. Not a test (surefire's patterns don't match the name); run it with
 * `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    private val width = 720
    private val height = 1280

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val out = File(System.getProperty("app.start.out", "target/app-start"),
            SimpleDateFormat("yyyyMMdd-HHmmss").format(Date())).absoluteFile
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        val path = mutableListOf<String>()
        var intent: Intent? = launch
        var step = 0
        while (intent != null && step < 20) {
            val name = intent.component!!.className
            val cls = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("AppStart: $name is not built yet (tools/staged-out.txt), so the app can't start")
                return
            }
            ShadowDialog.reset()
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle(activity)
            step++
            path += cls.simpleName
            val png = File(out, "%02d-%s.png".format(step, cls.simpleName))
            draw(activity, png)
            println("AppStart: $step ${cls.simpleName}${dialogs().joinToString("") { " + " + it.javaClass.simpleName }} -> $png")
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
        }
        println("AppStart: path ${path.joinToString(" -> ")}; the app now waits for the user")
        println("AppStart: screens saved in $out")
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Lets the app work (requests answer on other threads and call back on the main thread) until
     * it has started another activity, or nothing has changed for a while: it waits for the user.
     */
    private fun settle(activity: Activity, quietMillis: Long = 1500, timeoutMillis: Long = 20_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        var state: Any? = null
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            val now = listOf(activity.isFinishing, dialogs().map { System.identityHashCode(it) })
            if (now != state) {
                state = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since >= quietMillis) break
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity's window, then each dialog window on top (dimmed behind, placed by gravity). */
    private fun draw(activity: Activity, file: File) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        layoutAndDraw(activity.window.decorView, canvas, width, height, 0, 0)
        for (dialog in dialogs()) {
            val window = dialog.window ?: continue
            val lp = window.attributes
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val decor = window.decorView
            decor.measure(spec(lp.width, width), spec(lp.height, height))
            val w = decor.measuredWidth
            val h = decor.measuredHeight
            val x = when (lp.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> 0
                Gravity.RIGHT -> width - w
                else -> (width - w) / 2
            }
            val y = when (lp.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0
                Gravity.BOTTOM -> height - h
                else -> (height - h) / 2
            }
            layoutAndDraw(decor, canvas, w, h, x, y)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun spec(size: Int, max: Int) = when (size) {
        ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
        ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
        else -> View.MeasureSpec.makeMeasureSpec(minOf(size, max), View.MeasureSpec.EXACTLY)
    }

    private fun layoutAndDraw(view: View, canvas: Canvas, w: Int, h: Int, x: Int, y: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        canvas.save()
        canvas.translate(x.toFloat(), y.toFloat())
        view.draw(canvas)
        canvas.restore()
    }
}
