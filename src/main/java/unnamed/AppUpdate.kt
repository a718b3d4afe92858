/*
 * Decides whether to offer an app update by comparing the installed version code with the
 * server-supplied codes. It then shows an upgrade dialog, starts a background download, or toasts
 * that the app is current. The dialog's upgrade button leads into startDownload, which checks the
 * entity's fields and starts either DownloadService or EmptyActivity depending on
 * backgroundDownload. The remaining helpers read the package version, detect Wi-Fi and launch the
 * system APK installer.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Html
import android.widget.Toast
import com.example.versionlib.DownloadService
import com.example.versionlib.EmptyActivity

fun checkUpdate(
  context: Context, updateAPKEntity: UpdateApkEntity,
  showToast: Boolean = true, forcedCancelListener: () -> Unit
) {
  // A missing code defaults to 0, so a null server code never exceeds the installed code and no
  // update is offered.
  val forceUpdateVersionCode = updateAPKEntity.forceUpdateVersionCode ?: 0L
  val serviceVersionCode = updateAPKEntity.serviceVersionCode ?: 0L
  val versionName = getVersionName(context)
  val versionCode = getVersionCode(context)
  LogUtils.log("当前versionName：$versionName\n当前versionCode：${versionCode}\n强制更新versionCode：${forceUpdateVersionCode}\n服务器serviceVersionCode：${serviceVersionCode}")
  // Example: installed 5, server 7, force 6 gives the forced dialog; force 4 with
  // backgroundDownload true downloads silently; server 5 only toasts, and only when showToast is
  // set.
  if (serviceVersionCode > versionCode) {
    if (forceUpdateVersionCode > versionCode) {
      // Clearing backgroundDownload makes the dialog's later startDownload call open EmptyActivity
      // instead of the service.
      updateAPKEntity.backgroundDownload = false
      // Passing the listener makes the dialog non-cancelable and runs the listener when the user
      // cancels.
      showUpdateDialog(context, updateAPKEntity, forcedCancelListener)
    } else {
      if (updateAPKEntity.backgroundDownload == true) {
        startDownload(context, updateAPKEntity)
      } else {
        showUpdateDialog(context, updateAPKEntity)
      }
    }
  } else if (showToast) {
    Toast.makeText(context, "应用已是最新版本", Toast.LENGTH_LONG).show()
  }
}

fun startDownload(context: Context, vf: UpdateApkEntity) {
  val downloadUrl = vf.downloadUrl
  val updateContent = vf.updateContent
  val newVersionName = vf.newVersionName
  // All three fields must be non-empty; otherwise the user gets a toast and nothing starts.
  if (downloadUrl.isNullOrEmpty() || updateContent.isNullOrEmpty() || newVersionName.isNullOrEmpty()) {
    Toast.makeText(context, "信息缺失，下载失败", Toast.LENGTH_LONG).show()
    return
  }
  if (vf.backgroundDownload == true) {
    val intent = Intent(context, DownloadService::class.java)
    // Both branches store the entity under the simple name of EmptyActivity, so the receiver must
    // read that same key.
    intent.putExtra(EmptyActivity::class.java.simpleName, vf)
    context.startService(intent)
  } else {
    val intent = Intent(context, EmptyActivity::class.java)
    intent.putExtra(EmptyActivity::class.java.simpleName, vf)
    context.startActivity(intent)
  }
}

/**
 * 获取local版本号
 */
fun getVersionCode(context: Context): Long {
  val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
  // longVersionCode exists only from API 28; older releases expose an int versionCode, which is
  // widened to Long here.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    packageInfo.longVersionCode
  } else {
    packageInfo.versionCode.toLong()
  }
}

/**
 * 获取local版本名称
 */
fun getVersionName(context: Context): String {
  // Stays empty if the package lookup throws NameNotFoundException.
  var version = ""
  try {
    val packageManager = context.packageManager
    val packageInfo = packageManager.getPackageInfo(
      context.packageName,
      0
    )
    version = packageInfo.versionName
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
  }
  return version
}

fun installApk(context: Context, apkUri: Uri) {
  val installIntent = Intent(Intent.ACTION_VIEW)
  // NEW_TASK lets the installer start from a non-activity context.
  installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    installIntent.addCategory(Intent.CATEGORY_DEFAULT)
    // From API 24 a content URI must carry read permission, or the installer cannot open the file;
    // both branches use the same APK MIME type.
    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
  } else {
    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
  }
  context.startActivity(installIntent)
}


/**
 * 判断wifi是否连接
 */
fun isWifiConnected(context: Context?): Boolean {
  if (context != null) {
    val manager: ConnectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Below API 23 the active network's type is checked; from 23 its transport capabilities are
    // checked. A null network or null capabilities yields false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      val networkInfo = manager.activeNetworkInfo
      if (networkInfo?.type == ConnectivityManager.TYPE_WIFI) {
        return true
      }
    } else {
      manager.activeNetwork?.let { network ->
        manager.getNetworkCapabilities(network)?.let {
          return it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
      }
    }
  }
  return false
}

/**
 * 提示升级
 */
fun showUpdateDialog(
  context: Context,
  updateAPKEntity: UpdateApkEntity,
  forcedCancelListener: (() -> Unit)? = null
) {
  val dialog = AlertDialog.Builder(context)
    .setTitle("发现新版本 ${updateAPKEntity.newVersionName}")
    .setMessage(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(updateAPKEntity.updateContent, Html.FROM_HTML_MODE_LEGACY)
      } else {
        Html.fromHtml(updateAPKEntity.updateContent)
      }
    )
    .setCancelable(forcedCancelListener == null)
    .setPositiveButton("升级") { dialog, which ->
      onUpgradeClick(context, updateAPKEntity, dialog, which)
    }
    .setNegativeButton("取消") { dialog, which ->
      onCancelClick(forcedCancelListener, dialog, which)
    }
  dialog.show()
}

private fun onCancelClick(
  forcedCancelListener: (() -> Unit)?,
  dialog: DialogInterface,
  which: Int
) {
  dialog.dismiss()
  // For forced updates the caller's listener runs after dismissal, for example to leave the app.
  forcedCancelListener?.invoke()
}

private fun onUpgradeClick(
  context: Context, updateAPKEntity: UpdateApkEntity,
  dialog: DialogInterface, which: Int,
) {
  startDownload(context, updateAPKEntity)
  dialog.dismiss()
}

/**
 * 是否在后台下载（连着 Wi-Fi 时不打扰用户，下载完成后提示安装）
 */
fun shouldNoticeUpdate(context: Context): Boolean = isWifiConnected(context)

object AppInfoUtils {
  // The fully qualified name calls the top-level function rather than this member, avoiding
  // self-recursion.
  fun getVersionName(context: Context) = unnamed.getVersionName(context)
}
