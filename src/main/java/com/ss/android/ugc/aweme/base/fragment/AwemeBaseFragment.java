package com.ss.android.ugc.aweme.base.fragment;

import com.ss.android.ugc.common.component.fragment.ComponentFragment;

/**
 * Base of the SDK's fragments. mStatusActive is true from onResume until a subclass clears it.
 */
public class AwemeBaseFragment extends ComponentFragment {
    protected boolean mStatusActive;

    /** The page type sent with this page's events; pages that report one override it. */
    public int getPageType() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        mStatusActive = true;
    }
}
