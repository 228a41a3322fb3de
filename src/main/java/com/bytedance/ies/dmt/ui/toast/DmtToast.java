package com.bytedance.ies.dmt.ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The kit's short toast. A positive toast reports something done, a negative one a failure; both
 * show the text through the platform Toast. A null context or empty text shows nothing.
 */
public class DmtToast {
    private final Toast toast;

    private DmtToast(Context context, CharSequence text) {
        toast = context == null || text == null || text.length() == 0
                ? null : Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makePositiveToast(Context context, String text) {
        return new DmtToast(context, text);
    }

    public static DmtToast makeNegativeToast(Context context, String text) {
        return new DmtToast(context, text);
    }

    public static DmtToast makeNegativeToast(Context context, int resId) {
        return new DmtToast(context, context == null ? null : context.getString(resId));
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}
