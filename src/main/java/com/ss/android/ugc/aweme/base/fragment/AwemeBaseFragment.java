package com.ss.android.ugc.aweme.base.fragment;

import android.os.Bundle;

import com.ss.android.ugc.common.component.fragment.ComponentFragment;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the SDK's fragments. mStatusActive is true from onResume until a subclass clears it. A
 * fragment with @Subscribe methods is on the event bus from onCreate to onDestroy.
 */
public class AwemeBaseFragment extends ComponentFragment {
    protected boolean mStatusActive;

    /** The page type sent with this page's events; pages that report one override it. */
    public int getPageType() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (subscribes() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mStatusActive = true;
    }

    private boolean subscribes() {
        for (Class<?> c = getClass(); c != AwemeBaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
