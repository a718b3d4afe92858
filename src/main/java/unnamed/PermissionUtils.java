/*
 * Small static permission helpers: one wraps an activity in a FragmentPermissionHelper, the other
 * reports whether one permission is currently granted to the context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

/**
 * 权限相关工具类
 *
 */
public class PermissionUtils {
    
    public static FragmentPermissionHelper forActivity( FragmentActivity fragmentActivity) {
        return new FragmentPermissionHelper(fragmentActivity);
    }
    
    public static boolean isPermissionGranted(Context context,  String permission) {
        return ColorResourceUtils.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    
}
