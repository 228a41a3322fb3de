/*
 * Checks under Robolectric that the GPS toggle on the privacy config fragment shows the stored GPS
 * consent and flips it on each click. The test turns consent off and hosts the fragment in a bare
 * activity. commitNow makes the toggle view exist at once. Two clicks then check that the stored
 * value and the toggle's selected state stay in step.
 */
package com.bytedance.auto.lite.user.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.auto.lite.base.provider.Preference;
import com.bytedance.auto.lite.user.R;
import com.bytedance.keva.KevaBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older (1.5.8) privacy page: its GPS toggle shows and flips the stored GPS consent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConfigFragmentTest {

    @Test
    public void gpsToggleShowsAndFlipsTheStoredConsent() {
        // Runs first so the context is set before the preference write and the fragment setup that
        // follow.
        KevaBuilder.getInstance().setContext(ApplicationProvider.getApplicationContext());
        Preference.Companion.enableGps(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PrivacyConfigFragment.newInstance()).commitNow();

        View toggle = host.findViewById(R.id.iv_gps_toggle);
        assertEquals(false, toggle.isSelected());

        toggle.performClick();
        assertEquals(true, Preference.Companion.isGpsEnabled());
        assertEquals(true, toggle.isSelected());

        toggle.performClick();
        assertEquals(false, Preference.Companion.isGpsEnabled());
        assertEquals(false, toggle.isSelected());
    }
}
