// Stand-in for the maker's base-app SDK (not served by any registry): whether the night theme is
// switched on (AppCompat's default night mode), and a progress dialog themed to match.
package com.ss.android.baseapp;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeConfig {
    public static boolean isNightModeToggled() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /** A progress dialog in the dialog theme that matches the night setting. */
    public static ProgressDialog getThemedProgressDialog(Context context) {
        return new ProgressDialog(context, isNightModeToggled()
                ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_DeviceDefault_Light_Dialog);
    }
}
