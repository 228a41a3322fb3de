package com.bytedance.ies.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The status view as the short-video screens set it up: the default builder and an error view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DmtStatusViewTest {

    @Test
    public void switchesLoadingToErrorKeepsTheShownStateAcrossANewBuilderAndResetHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DmtStatusView status = new DmtStatusView(activity);
        View error = new View(activity);
        status.setBuilder(DmtStatusView.Builder.createDefaultBuilder(activity));
        View loading = status.getChildAt(0);

        status.showLoading();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        status.showError();
        assertTrue(status.isShowingError());
        assertEquals(View.INVISIBLE, loading.getVisibility());

        // A screen that sets its builder again (with its error view) keeps showing the error.
        status.setBuilder(DmtStatusView.Builder.createDefaultBuilder(activity).setErrorView(error));
        assertEquals(View.VISIBLE, error.getVisibility());

        status.reset();
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, status.getVisibility());
    }
}
