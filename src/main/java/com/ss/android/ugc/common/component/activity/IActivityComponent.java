package com.ss.android.ugc.common.component.activity;

import android.os.Bundle;

import com.bytedance.ies.uikit.base.AbsActivity;

/**
 * A piece of an activity that follows its host's lifecycle.
 */
public interface IActivityComponent {
    void onCreate(AbsActivity activity, Bundle savedInstanceState);

    void onDestroy();
}
