/*
 * Creates uikit AlertDialog builders for a context and holds a mutable static flag that defaults
 * to false.
 */
package com.ss.android.dialog;

import android.content.Context;

import com.bytedance.ies.uikit.dialog.AlertDialog;

public final class AlertDialogHelper {

    public static boolean enabled = false;

    public static AlertDialog.Builder createBuilder(Context mContext) {
        return new AlertDialog.Builder(mContext);
    }

}
