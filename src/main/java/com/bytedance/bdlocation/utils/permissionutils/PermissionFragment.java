/*
 * Runs a one-shot runtime permission request: on creation it asks for the permissions passed in
 * its arguments, hands the results to mCallback, then removes itself.
 */
package com.bytedance.bdlocation.utils.permissionutils;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionFragment extends Fragment {
    Permissions.Callback mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a "permissions" string array; the request code is always 1, so
        // the result handler never checks requestCode.
        requestPermissions(getArguments().getStringArray("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mCallback != null) {
            mCallback.onRequestPermissionResult(permissions, grantResults);
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
