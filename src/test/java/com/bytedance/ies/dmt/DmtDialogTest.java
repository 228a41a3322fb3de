/*
 * Builds DmtDialog through its Builder on a Robolectric activity, shows it with showDmtDialog and
 * inspects its views by id. The first test sets a title, message and both buttons, clicks the
 * right button and expects its listener to record which as 1 and the dialog to be gone once 150 ms
 * of main-looper time pass. The second leaves out the title and the negative button, expects those
 * views GONE, and uses the positive-button overload with true, after which the click still calls
 * back but the dialog stays shown.
 */
package com.bytedance.ies.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.dialog.DmtDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The house dialog as the short-video screens build it: title, message, two buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DmtDialogTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTextsAndPositiveClickCallsBackThenDismisses() {
        List<Integer> clicks = new ArrayList<>();
        Dialog dialog = new DmtDialog.Builder(activity)
                .setTitle("Log out?")
                .setMessage("You will need to sign in again.")
                .setNegativeButton("Cancel", (d, which) -> clicks.add(-which - 10))
                .setPositiveButton("OK", (d, which) -> clicks.add(which))
                .create()
                .showDmtDialog();

        assertTrue(dialog.isShowing());
        assertEquals("Log out?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("You will need to sign in again.", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_left).getVisibility());

        dialog.findViewById(R.id.tv_right).performClick();
        // The right button reports which as 1.
        assertEquals(List.of(1), clicks);
        // Advances the main looper by 150 ms, so a dismissal the click posted with a delay runs
        // before the check.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutNegativeTextOnlyTheRightButtonShowsAndInterceptKeepsTheDialog() {
        List<Integer> clicks = new ArrayList<>();
        Dialog dialog = new DmtDialog.Builder(activity)
                .setMessage("Network error")
                .setPositiveButton("Retry", (d, which) -> clicks.add(which), true)
                .create()
                .showDmtDialog();

        assertEquals(View.GONE, dialog.findViewById(R.id.tv_left).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        dialog.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        // The click is still reported even though the dialog does not close.
        assertEquals(List.of(1), clicks);
        assertTrue(dialog.isShowing());
    }
}
