/*
 * Gives a component its host activity: onCreate stores it and onDestroy clears it. getActivity
 * therefore returns null outside that span, and the component does not keep a destroyed activity.
 */
package com.ss.android.ugc.common.component.activity;

import android.os.Bundle;

import com.bytedance.ies.uikit.base.AbsActivity;

/**
 * Holds its host activity from onCreate until onDestroy.
 */
public abstract class ActivityComponent implements IActivityComponent {
    private AbsActivity activity;

    @Override
    public void onCreate(AbsActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
    }

    public AbsActivity getActivity() {
        return activity;
    }
}
