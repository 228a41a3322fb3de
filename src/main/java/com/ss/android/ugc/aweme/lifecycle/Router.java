/*
 * Opens a URL, with or without a calling Activity, and reports whether it launched.
 */
package com.ss.android.ugc.aweme.lifecycle;

import android.app.Activity;

public interface Router {
    boolean open(String url);

    boolean open(Activity activity, String url);
}
