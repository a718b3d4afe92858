package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.arch.QMUIFragmentActivity

/**
 * Root view of the beta MainActivity: the fragment container plus a "BETA" mark. The mark follows
 * the Boolean posted under this class's simple name (MyFragment's BETA标识 switch).
 */
class BetaSwitchEvent(context: Context, owner: LifecycleOwner, fragmentContainerId: Int) :
    QMUIFragmentActivity.RootView(context, fragmentContainerId) {

    private val mark = TextView(context).apply {
        text = "BETA"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.RED)
        setPadding(12, 4, 12, 4)
    }

    init {
        addView(mark, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        LiveEventBus.get(BetaSwitchEvent::class.java.simpleName, Boolean::class.javaObjectType)
            .observe(owner) { mark.visibility = if (it) VISIBLE else GONE }
    }
}
