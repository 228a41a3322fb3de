package com.bytedance.auto.lite.base.eventbus;

import androidx.lifecycle.i_2;
import androidx.lifecycle.n;
import androidx.lifecycle.w;

import org.greenrobot.eventbus.c;

/**
 * Ties the subscriber to a lifecycle. ON_CREATE and ON_DESTROY pass the same object, so each
 * create is paired with one destroy.
 */
public class EventBusObserver implements n {

    private Object mSubscriber;

    public EventBusObserver(Object subscriber) {
        mSubscriber = subscriber;
    }

    @w(i_2.a.ON_CREATE)
    public void onCreate() {
        c.c().q(mSubscriber);
    }

    @w(i_2.a.ON_DESTROY)
    public void onDestroy() {
        c.c().s(mSubscriber);
    }

}
