/*
 * Foreground counterpart of DownloadService: it reads the same extra and shows a non-cancelable
 * loading prompt while downloadApk runs on IO. It then opens the installer or shows a failure
 * toast, and finishes either way.
 */
package com.example.versionlib

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LoadingDialog
import unnamed.UpdateApkEntity
import unnamed.installApk

/**
 * 前台下载新版本：显示下载中提示，下载完成后打开安装界面并关闭
 */
class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val entity = intent.getSerializableExtra(EmptyActivity::class.java.simpleName) as? UpdateApkEntity
        // Without an entity there is nothing to download, so the activity closes at once.
        if (entity == null) {
            finish()
            return
        }
        val dialog = LoadingDialog.Builder(this)
            .setIconType(1)
            .setTipWord("正在下载 ${entity.newVersionName}")
            .create()
        dialog.dialog.setCancelable(false)
        dialog.show()
        // lifecycleScope ties the wait to this activity, so if the activity is destroyed first,
        // the coroutine is cancelled and the installer step does not run.
        lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) { downloadApk(this@EmptyActivity, entity) }
            dialog.dismiss()
            if (uri != null) {
                installApk(this@EmptyActivity, uri)
            } else {
                Toast.makeText(this@EmptyActivity, "下载失败", Toast.LENGTH_LONG).show()
            }
            finish()
        }
    }
}
