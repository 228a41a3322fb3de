package com.ss.android.ugc.aweme.router;

import android.app.Activity;
import android.view.View;

/**
 * Opens the page a matched scheme url names; RouterManager keeps one per url rule.
 */
public interface IRouter {
    boolean open(String url);

    boolean open(Activity activity, String url);

    /** With a shared view the page opens with a transition from that view. */
    boolean open(Activity activity, String url, View sharedView);
}
