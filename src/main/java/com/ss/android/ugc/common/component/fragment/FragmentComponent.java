/*
 * Base for fragment components. attach stores the host fragment, getContext and getActivity read
 * through it, and both return null when no fragment is held. Every lifecycle callback is empty, so
 * subclasses override only what they need. onDestroy drops the fragment, so a subclass that
 * overrides it has to call super to release the reference.
 */
package com.ss.android.ugc.common.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Holds its host fragment; the lifecycle callbacks do nothing unless overridden.
 */
public abstract class FragmentComponent implements IFragmentComponent {
    private Fragment fragment;

    @Override
    public void attach(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Context getContext() {
        // Null before attach and after onDestroy; otherwise it is whatever the fragment returns,
        // which is itself null while the fragment is not attached.
        return fragment == null ? null : fragment.getContext();
    }

    public Activity getActivity() {
        return fragment == null ? null : fragment.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        fragment = null;
    }
}
