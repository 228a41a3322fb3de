/*
 * One text view in a non-touchable popup window is reused for every toast; showToast sets its
 * text, shows or moves the window and schedules the single hide runnable on the main-thread
 * handler. Cancelling that runnable before each show restarts the countdown, so the newest toast
 * gets its full duration. The owner forwards onPause and onDestroy so the window is dismissed with
 * the screen.
 */
package com.bytedance.ies.uikit.toast;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A toast drawn in a popup window over its activity, so it shows even where system toasts do not.
 * It hides itself after the given duration (ms); a later toast replaces the shown one.
 */
public class PopupToast {
    public static final int DURATION_SHORT = 2000;
    public static final int DURATION_LONG = 3500;

    private final Activity activity;
    private final PopupWindow window;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::hidePopupToast;
    private boolean hideSystemUI;

    public PopupToast(Activity activity) {
        this.activity = activity;
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC161823);
        // 12 dp in pixels, e.g. 36 px left and right and 18 px top and bottom at density 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(false);
    }

    /** With true the toast keeps the system bars hidden while it shows. */
    public void hideSystemUI(boolean hide) {
        hideSystemUI = hide;
    }

    public void showToast(String text) {
        showToast(DURATION_SHORT, text, 0, 0);
    }

    public void showToast(String text, int xOffset, int yOffset) {
        showToast(DURATION_SHORT, text, xOffset, yOffset);
    }

    public void showToast(int duration, String text) {
        showToast(duration, text, 0, 0);
    }

    public void showLongToast(int duration, String text) {
        // The duration is at least DURATION_LONG: 1000 becomes 3500, 5000 stays 5000.
        showToast(Math.max(duration, DURATION_LONG), text, 0, 0);
    }

    public void showToast(int duration, String text, int xOffset, int yOffset) {
        // A finishing activity shows nothing, and any pending hide stays scheduled.
        if (activity.isFinishing()) {
            return;
        }
        handler.removeCallbacks(hide);
        textView.setText(text);
        if (hideSystemUI) {
            textView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        View anchor = activity.getWindow().getDecorView();
        if (window.isShowing()) {
            // When already shown only the position changes; -1 keeps the current width and height.
            window.update(xOffset, yOffset, -1, -1);
        } else {
            window.showAtLocation(anchor, Gravity.CENTER, xOffset, yOffset);
        }
        // A duration of zero or less falls back to DURATION_SHORT.
        handler.postDelayed(hide, duration > 0 ? duration : DURATION_SHORT);
    }

    public void onResume() {
    }

    /** A toast does not outlive its screen's pause. */
    public void onPause() {
        hidePopupToast();
    }

    public void onDestroy() {
        hidePopupToast();
    }

    public void hidePopupToast() {
        handler.removeCallbacks(hide);
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
