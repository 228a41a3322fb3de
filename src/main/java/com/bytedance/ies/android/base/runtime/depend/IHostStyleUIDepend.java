package com.bytedance.ies.android.base.runtime.depend;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The host's own look for loading views, dialogs and toasts; null means "use the default". */
public interface IHostStyleUIDepend {
    View getContainerLoadingView(Context context);

    Dialog showDialog(DialogBuilder dialogBuilder);

    /** Shows the message in the host's toast and returns it, or returns null to get a system toast. */
    Object showToast(Context context, String message);
}
