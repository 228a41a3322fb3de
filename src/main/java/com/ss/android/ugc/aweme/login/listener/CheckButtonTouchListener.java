package com.ss.android.ugc.aweme.login.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for the sign-in buttons: the button dims while a finger is on it. The event is
 * not consumed, so the button's click still fires.
 */
public class CheckButtonTouchListener implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.75f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
