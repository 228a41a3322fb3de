package com.ss.android.ugc.aweme.base.fragment;

import com.ss.android.ugc.common.component.fragment.ComponentFragment;

/**
 * Base of the SDK's fragments. mStatusActive is true from onResume until a subclass clears it.
 */
public class AwemeBaseFragment extends ComponentFragment {
    protected boolean mStatusActive;

    @Override
    public void onResume() {
        super.onResume();
        mStatusActive = true;
    }
}
