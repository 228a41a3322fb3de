/*
 * Implements the lifecycle observer interface t so that an owner's create and destroy events drive
 * the held subscriber: on create it is passed to c_2.c().q, and on destroy to c_2.c().s.
 */
package com.bytedance.auto.lite.base.event;

import androidx.lifecycle.g0;
import androidx.lifecycle.n;
import androidx.lifecycle.t;

import org.greenrobot.eventbus.c_2;

/**
 * 监听 Activity 或 Fragment 生命周期，在 EventBus 订阅和取消订阅
 */
public class EventBusObserver implements t {

    private Object mSubscriber;

    public EventBusObserver(Object subscriber) {
        mSubscriber = subscriber;
    }

    @g0(n.b_2.ON_CREATE)
    public void onCreate() {
        c_2.c().q(mSubscriber);
    }

    @g0(n.b_2.ON_DESTROY)
    public void onDestroy() {
        c_2.c().s(mSubscriber);
    }
}
