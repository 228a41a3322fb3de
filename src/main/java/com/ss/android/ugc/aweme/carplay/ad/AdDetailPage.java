package com.ss.android.ugc.aweme.carplay.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The ad's detail page opened from the ad overlay ("check details"). Unlike AdDetailManager.open
 * it always returns a page, so the caller can set onCloseListener at once: when there is nothing
 * to show (no ad page, activity finishing), the page reports itself closed on the next main-loop
 * turn, after the listener is set.
 */
public class AdDetailPage extends AdDetailManager {

    public static AdDetailPage open(Activity activity, Aweme aweme) {
        final AdDetailPage page = new AdDetailPage();
        String url = webUrl(aweme);
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            new Handler(Looper.getMainLooper()).post(page::notifyClosed);
        } else {
            page.show(activity, url);
        }
        return page;
    }
}
