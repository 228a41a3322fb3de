/*
 * Requests Android runtime permissions only when some are missing, and reports a single
 * granted-or-denied outcome to a listener. requestPermissionsLimited first filters the permissions
 * through getDeniedPermissions. If none are denied, it reports success at once. Otherwise it hands
 * the array to Permissions.requestPermissions and judges the returned results with
 * verifyPermissions.
 */
package com.bytedance.bdlocation.utils.permissionutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionUtils {

    /**
     * Returns null only for a null context; otherwise the permissions whose checkSelfPermission result equals
     * PERMISSION_DENIED, in input order.
     */
    private static List<String> getDeniedPermissions(Context context, String... permissions){
        if (context == null) return null;
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static void requestPermissionsLimited(Activity activity, int requestCode, String[] permissions, final OnPermissionListener listener){
        if (activity == null) return;
        List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
        // Because activity is non-null here, the list is never null; an empty permissions array
        // also counts as granted.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        // Passes the full original array, not just the denied subset; requestCode is not passed
        // on.
        Permissions.requestPermissions(activity, permissions, new Permissions.Callback() {
            @Override
            public void onRequestPermissionResult(String[] permissions, int[] grantResults) {
                if(listener != null){
                    if(verifyPermissions(grantResults)){
                        listener.onPermissionGranted();
                    }else{
                        listener.onPermissionDenied();
                    }
                }
            }
        });
    }

    /**
     * Returns true only if every entry equals PERMISSION_GRANTED; an empty array returns true.
     */
    private static boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface OnPermissionListener{
        void onPermissionGranted();
        void onPermissionDenied();
    }
}
