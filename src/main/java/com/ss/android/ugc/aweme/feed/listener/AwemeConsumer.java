/*
 * Callback contract taking an Aweme through its method onAwemeUpdated.
 */
package com.ss.android.ugc.aweme.feed.listener;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public interface AwemeConsumer {
    void onAwemeUpdated(Aweme aweme);
}
