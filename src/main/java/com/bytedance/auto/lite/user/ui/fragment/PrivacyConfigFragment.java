/*
 * Shows a GPS privacy toggle whose selected state mirrors the stored GPS preference. The view is
 * found in onViewCreated and refreshed from the preference on every resume. A tap flips the stored
 * value and the icon together.
 */
package com.bytedance.auto.lite.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.base.provider.Preference;
import com.bytedance.auto.lite.user.R;

public class PrivacyConfigFragment extends Fragment {

    private ImageView mIvGpsToggle;

    public PrivacyConfigFragment() {
    }

    public static PrivacyConfigFragment newInstance() {
        return new PrivacyConfigFragment();
    }

    /**
     * The toggle is assigned only once onViewCreated runs, so before that this does nothing.
     */
    private void updateGpsToggleStatus() {
        if (mIvGpsToggle != null) {
            mIvGpsToggle.setSelected(Preference.Companion.isGpsEnabled());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy_config, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGpsToggleStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIvGpsToggle = view.findViewById(R.id.iv_gps_toggle);
        // The stored flag is read on each tap, not the icon state, so a value changed elsewhere is
        // still inverted correctly. For example, a stored true becomes false and the icon is
        // deselected.
        mIvGpsToggle.setOnClickListener(v -> {
            boolean oldGpsEnabled = Preference.Companion.isGpsEnabled();
            boolean newGpsEnabled = !oldGpsEnabled;
            Preference.Companion.enableGps(newGpsEnabled);
            mIvGpsToggle.setSelected(newGpsEnabled);
        });
    }
}
