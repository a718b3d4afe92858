package cn.veltario.projectmanagement

import android.os.Bundle
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import unnamed.BaseActivity

class TranslucentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translucent)

        // Clicking the view returned by d() closes this screen.
        findViewById<QMUITopBarLayout>(R.id.topbar).d().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topbar).k("沉浸状态栏")
    }
}
