/*
 * Starts a permission request from an activity by attaching a new PermissionFragment whose
 * arguments carry the permission names and whose field holds the callback.
 */
package com.bytedance.bdlocation.utils.permissionutils;

import android.app.Activity;
import android.os.Bundle;

/** Asks the system for permissions on behalf of an activity, through a PermissionFragment added to it. */
public final class Permissions {

    private static final String FRAGMENT_TAG = "bdlocation_permissions";

    private Permissions() {
    }

    public interface Callback {
        void onRequestPermissionResult(String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, Callback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        fragment.mCallback = callback;
        // The fragment is added with no container, so it has no view, and commitAllowingStateLoss
        // does not throw if the activity has already saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }
}
