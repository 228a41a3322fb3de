/*
 * Gives the callback that SwipeRefreshBridge posts its own class, a TargetCallback bound to
 * SwipeRefreshLayout, so event bus subscribers can match on that type.
 */
package com.ss.android.ugc.aweme.main.refresh;

import com.ss.android.ugc.aweme.base.arch.callback.TargetCallback;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public abstract class RefreshCallback implements TargetCallback<SwipeRefreshLayout> {
}
