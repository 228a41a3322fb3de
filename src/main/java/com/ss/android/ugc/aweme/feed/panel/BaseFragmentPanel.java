/*
 * Base for feed panels hosted in an AbsFragment: it ties EventBus registration, ButterKnife view
 * binding and network-state listening to the view lifecycle, and exposes the host fragment's
 * state. Subclasses opt in by returning a non-zero getEventBusMode or a true isNetworkMonitored.
 * onViewCreated subscribes and onDestroyView undoes it, so both answers must not change in between
 * or a registration would be left behind.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor;
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkStateListener;
import com.ss.android.ugc.common.component.fragment.FragmentComponent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentPanel extends FragmentComponent implements NetworkStateListener {
    protected final boolean isViewValid() {
        // The cast assumes the host fragment is an AbsFragment; any other Fragment type would
        // throw ClassCastException here and in the other fragment helpers.
        AbsFragment fragment = (AbsFragment) this.getFragment();
        return fragment != null && fragment.isViewValid();
    }

    protected final boolean isFragmentActive() {
        AbsFragment fragment = (AbsFragment) this.getFragment();
        return fragment != null && fragment.isActive();
    }

    /**
     * Normally set through setUserVisible, which also logs; the field is public, so it can be
     * written without that log.
     */
    public boolean userVisible;

    public final boolean isUserVisible() {
        return userVisible;
    }

    /**
     * Returns null instead of throwing when the panel has no fragment, so callers must check the
     * result.
     */
    protected final FragmentManager getChildFragmentManagerSafe() {
        Fragment fragment = (AbsFragment) this.getFragment();
        if (fragment == null) {
            return null;
        }
        return fragment.getChildFragmentManager();
    }

    @Override
    public void onNetworkStateChanged(NetworkMonitor.NetworkState networkState) {
        Logger.d("NetworkMonitorManager", "onNetStateChanged for " + this.getClass().getSimpleName() + " state :" + networkState.name());
    }

    public final void setUserVisible(boolean userVisible) {
        Logger.d("debugsv", "setUserVisibleHint : " + userVisible);
        this.userVisible = userVisible;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus eventBus = EventBus.getDefault();
        if (needsEventBus() && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (isNetworkMonitored()) {
            NetworkMonitor.removeListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check keeps a repeated onViewCreated from registering twice, which
        // EventBus rejects.
        if (needsEventBus() && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        ButterKnife.bind(this, view);
        if (isNetworkMonitored()) {
            NetworkMonitor.addListener(this);
        }
    }

    private boolean needsEventBus() {
        return this.getEventBusMode() != 0;
    }

    protected boolean isNetworkMonitored() {
        return false;
    }

    protected int getEventBusMode() {
        return 0;
    }
}
