package com.bytedance.ies.uikit.dialog;

import android.content.Context;

/** The kit's alert dialog: the platform AlertDialog built through {@link Builder}. */
public final class AlertDialog {
    private AlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
