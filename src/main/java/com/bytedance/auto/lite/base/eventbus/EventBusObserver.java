/*
 * Ties an EventBus subscriber to a lifecycle. The subscriber is registered with the default bus on
 * the owner's create event and unregistered on its destroy event.
 */
package com.bytedance.auto.lite.base.eventbus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusObserver implements LifecycleObserver {

    private Object mSubscriber;

    public EventBusObserver(Object subscriber) {
        mSubscriber = subscriber;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // EventBus throws here if the subscriber has no @Subscribe methods or is already
        // registered.
        EventBus.getDefault().register(mSubscriber);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getDefault().unregister(mSubscriber);
    }

}
