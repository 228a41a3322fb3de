/*
 * requestPermissions answers at once when every permission is held. Otherwise it keeps the
 * callback under the request code and shows the system dialog, and handleResult later takes the
 * callback out and calls one of its two methods.
 */
package com.ss.android.ugc.aweme.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and tells the asker the answer: the screen that receives
 * onRequestPermissionsResult hands it to handleResult, which calls the callback kept under its
 * request code. Permissions already granted are answered at once.
 */
public final class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          PermissionCallback callback) {
        boolean granted = true;
        // All-or-nothing: one missing permission shows the dialog for the whole array, and an
        // empty array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        synchronized (callbacks) {
            // A second request with the same code before its result replaces the earlier callback,
            // which is then never called.
            callbacks.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void handleResult(int requestCode, int[] grantResults) {
        PermissionCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(requestCode);
            // Removed on first delivery, so a repeated or unknown result code does nothing.
            callbacks.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        // An empty result counts as denied, as does any single denial, e.g. fine location granted
        // but coarse denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}
