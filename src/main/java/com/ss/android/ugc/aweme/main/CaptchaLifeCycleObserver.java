/*
 * Delivers PendingActionEvent posts from the event bus to an AwemeActivity, but only while that
 * activity's lifecycle is resumed. It registers with the default EventBus on create and
 * unregisters on destroy, so it must be added to a lifecycle before it receives anything. An event
 * that arrives while paused is held and applied on the next resume. Only the latest held event
 * survives, because each new one overwrites pendingEvent.
 */
package com.ss.android.ugc.aweme.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ss.android.ugc.aweme.base.AwemeActivity;
import com.ss.android.ugc.aweme.event.PendingActionEvent;

public class CaptchaLifeCycleObserver implements LifecycleObserver {
    AwemeActivity target;
    /**
     * Set when an event is parked; onResume applies only when both this and pendingEvent are set,
     * then clears both.
     */
    boolean waitingForResume = false;
    /**
     * False until the first ON_RESUME and again after each ON_PAUSE.
     */
    private boolean resumed = false;
    private PendingActionEvent pendingEvent;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        EventBus.getDefault().register(this);
    }

    // Runs the event right away when a target is attached and resumed, otherwise keeps it for the
    // next resume.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PendingActionEvent event) {
        if (event != null) {
            if (target != null && resumed) {
                event.apply(target);
                pendingEvent = null;
            } else {
                waitingForResume = true;
                pendingEvent = event;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        resumed = true;
        if (waitingForResume && pendingEvent != null) {
            // Applying at resume runs the parked action once the activity is back in the
            // foreground.
            pendingEvent.apply(target);
            pendingEvent = null;
            waitingForResume = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public CaptchaLifeCycleObserver(AwemeActivity target) {
        this.target = target;
    }
}
