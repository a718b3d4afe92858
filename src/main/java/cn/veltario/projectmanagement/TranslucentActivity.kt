/*
 * Shows the activity_translucent layout, whose top bar gets a back button that finishes this
 * activity and a fixed title.
 */
package cn.veltario.projectmanagement

import android.os.Bundle
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import unnamed.BaseActivity

class TranslucentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translucent)

        // Clicking the back button closes this screen.
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("沉浸状态栏")
    }
}
