package unnamed

import java.io.Serializable

/**
 * 版本更新信息：checkUpdate / showUpdateDialog / startDownload 所用，随 Intent 交给下载页面或服务
 */
data class UpdateApkEntity(
    // 低于此 versionCode 的版本必须升级
    var forceUpdateVersionCode: Long? = null,
    // 更新内容（HTML）
    var updateContent: String? = null,
    var downloadUrl: String? = null,
    var newVersionName: String? = null,
    var serviceVersionCode: Long? = null,
    // true：后台下载（DownloadService），否则在 EmptyActivity 中下载
    var backgroundDownload: Boolean? = null,
) : Serializable
