package com.ss.android.ugc.aweme.event;

import com.ss.android.ugc.aweme.base.AwemeActivity;

/**
 * An action posted on the EventBus to be run against the main screen's activity
 * (CaptchaLifeCycleObserver runs it at once, or on the next resume when no activity is attached).
 */
public interface PendingActionEvent {
    void apply(AwemeActivity activity);
}
