package com.bytedance.ies.uikit.base;

import androidx.fragment.app.Fragment;

/** Base fragment of the kit. */
public class AbsFragment extends Fragment {
    private boolean active;

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    /** True between onResume and onPause. */
    public boolean isActive() {
        return active;
    }

    /** True while the fragment is added and its view exists. */
    public boolean isViewValid() {
        return isAdded() && !isDetached() && getView() != null;
    }
}
