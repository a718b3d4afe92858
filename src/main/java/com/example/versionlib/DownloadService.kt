/*
 * Downloads a new APK off the main thread and hands it to the installer. DownloadService does this
 * in the background, and EmptyActivity does it in the foreground with the same extra key; both
 * call downloadApk here. The service keys its extra by EmptyActivity's simple name, shows a toast
 * when it starts and another on failure, and stops itself once the work ends.
 */
package com.example.versionlib

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.widget.Toast
import com.github.kittinunf.fuel.core.FuelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FileUtils
import unnamed.UpdateApkEntity
import unnamed.installApk

/**
 * 后台下载新版本：取服务器给出的 downloadUrl，存入下载目录后打开安装界面
 */
class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val entity = intent?.getSerializableExtra(EmptyActivity::class.java.simpleName) as? UpdateApkEntity
        if (entity == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        Toast.makeText(this, "正在后台下载新版本", Toast.LENGTH_SHORT).show()
        // The download runs on IO and the result returns to Main for the toast and installer;
        // stopSelf(startId) stops the service only if no later start arrived in the meantime.
        CoroutineScope(Dispatchers.Main).launch {
            val uri = withContext(Dispatchers.IO) { downloadApk(this@DownloadService, entity) }
            if (uri != null) {
                installApk(this@DownloadService, uri)
            } else {
                Toast.makeText(this@DownloadService, "下载失败", Toast.LENGTH_LONG).show()
            }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }
}

/**
 * 下载安装包，返回保存后的 Uri；失败返回 null
 */
fun downloadApk(context: Context, entity: UpdateApkEntity): Uri? = try {
    // A null downloadUrl throws here and, like a network or read error, ends in the catch
    // returning null.
    val url = entity.downloadUrl!!
    val (_, response, result) = FuelManager.instance.get(url).response()
    if (response.statusCode in 200..299) {
        // Example: a/b/app.apk?t=1 becomes "a/b/app.apk", then "app.apk"; a URL ending in '/'
        // gives an empty name and falls back to the package name, version and .apk.
        val name = url.substringBefore('?').substringAfterLast('/')
            .ifEmpty { "${context.packageName}-${entity.newVersionName}.apk" }
        FileUtils.save(context, name, result.get())
    } else null
} catch (e: Exception) {
    e.printStackTrace()
    null
}
