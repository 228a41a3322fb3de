// Stand-in for the maker's ad download SDK (not served by any registry): opens an app-market
// link (from an ad's jump page).
package com.ss.android.downloadlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class OpenAppUtils {
    public static void realOpenKllk2Market(Activity activity, String openUrl, long time, boolean finishOnPause) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.w("OpenAppUtils", "no market for " + openUrl + " (" + time + ")", e);
        }
    }
}
