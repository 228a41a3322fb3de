/*
 * Implements IThemedService by passing progress-dialog creation to ThemeConfig. Callers can get a
 * themed dialog through the service interface.
 */
package com.ss.android.ugc.aweme.framework.core.impl;

import android.app.ProgressDialog;
import android.content.Context;

import com.ss.android.baseapp.ThemeConfig;
import com.ss.android.ugc.aweme.framework.services.IThemedService;

public class ThemedService implements IThemedService {
    public ProgressDialog getThemedProgressDialog(Context context) {
        return ThemeConfig.getThemedProgressDialog(context);
    }
}
