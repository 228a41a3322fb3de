package com.bytedance.ies.uikit.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the UI kit: knows whether its view exists and whether it is resumed.
 */
public abstract class AbsFragment extends Fragment {
    private boolean viewValid;
    private boolean active;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewValid = true;
    }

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

    @Override
    public void onDestroyView() {
        viewValid = false;
        super.onDestroyView();
    }

    /** True while the fragment's view exists and the fragment is attached. */
    public boolean isViewValid() {
        return viewValid && isAdded() && getView() != null;
    }

    /** True between onResume and onPause. */
    public boolean isActive() {
        return active;
    }
}
