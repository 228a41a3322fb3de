package com.ss.android.ugc.aweme.framework.services;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs styled with the app's theme.
 */
public interface IThemedService {
    ProgressDialog getThemedProgressDialog(Context context);
}
