package com.ss.android.ugc.aweme.event;

import com.ss.android.ugc.aweme.base.AwemeActivity;
import com.ss.android.ugc.aweme.base.arch.callback.TargetCallback;

/**
 * An action posted on the event bus to be run on the current activity (for example after a
 * captcha was passed); CaptchaLifeCycleObserver runs it at once or keeps it until the next resume.
 */
public abstract class PendingActionEvent implements TargetCallback<AwemeActivity> {
}
