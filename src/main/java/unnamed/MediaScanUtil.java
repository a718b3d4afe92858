/*
 * Asks the system media scanner to rescan files or paths so that gallery apps see new or changed
 * media; files are turned into absolute paths first.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 相册刷新工具类
 */
public class MediaScanUtil {

  /**
   * 相册刷新：逐个扫描给定文件
   */
  public static void scanFiles(Context context, File... files) {
    for (File file : files) {
      String absolutePath = file.getAbsolutePath();
      // Each file triggers its own scan request instead of one batched call.
      scanPaths(context, absolutePath);
    }
  }

  /**
   * 相册刷新：扫描给定路径
   */
  public static void scanPaths(Context context, String... paths) {
    //通知媒体库扫描这些路径，使相册中的文件得到更新
    MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
  }

}
