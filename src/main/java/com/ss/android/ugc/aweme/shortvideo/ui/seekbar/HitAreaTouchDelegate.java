/*
 * Widens the touch target of a view by testing each down against hitRect and remembering the
 * result. While that mark holds, every following move, up, pointer down or pointer up is
 * dispatched to delegateView. Cancel is forwarded under the same mark and then clears it, and any
 * other action is not forwarded. Coordinates pass through unchanged apart from truncation to whole
 * pixels, so the delegate receives positions in the owning view's frame.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.bytedance.common.utility.Logger;

public final class HitAreaTouchDelegate extends TouchDelegate {
    private View delegateView;
    private Rect hitRect;
    /**
     * Result of the last down's hit test, read for the rest of that gesture.
     */
    private boolean touchInside;

    public HitAreaTouchDelegate(Rect rect, View view) {
        super(rect, view);
        this.delegateView = view;
        this.hitRect = rect;
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int actionMasked = motionEvent.getActionMasked();
        boolean forward;
        if (actionMasked ==MotionEvent.ACTION_DOWN) {
            forward = this.hitRect.contains(x, y);
            this.touchInside = forward;
            // When the down lands inside hitRect, keeps the delegate view's parent from intercepting
            // the rest of this gesture, such as a scrolling container taking over a seek.
            if (forward) {
                this.delegateView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            StringBuilder stringBuilder = new StringBuilder("event ACTION_DOWN : ");
            stringBuilder.append(forward);
            Logger.i("delegateTouch", stringBuilder.toString());
        } else if (actionMasked ==MotionEvent.ACTION_UP || actionMasked ==MotionEvent.ACTION_MOVE || actionMasked ==MotionEvent.ACTION_POINTER_DOWN || actionMasked ==MotionEvent.ACTION_POINTER_UP) {
            // Up leaves touchInside as it is; the next down overwrites it before it is read again.
            forward = this.touchInside;
            StringBuilder stringBuilder = new StringBuilder("event ACTION_MOVE : ");
            stringBuilder.append(forward);
            Logger.i("delegateTouch", stringBuilder.toString());
        } else if (actionMasked ==MotionEvent.ACTION_CANCEL) {
            forward = this.touchInside;
            StringBuilder stringBuilder = new StringBuilder("event ACTION_CANCEL : ");
            stringBuilder.append(forward);
            Logger.i("delegateTouch", stringBuilder.toString());
            this.touchInside = false;
        } else {
            forward = false;
        }
        if (forward) {
            Logger.i("delegateTouch", "event hit");
            // Rewrites the location with the truncated values, so an x of 12.7 arrives as 12.0.
            motionEvent.setLocation((float) x, (float) y);
            return this.delegateView.dispatchTouchEvent(motionEvent);
        }
        return false;
    }
}
