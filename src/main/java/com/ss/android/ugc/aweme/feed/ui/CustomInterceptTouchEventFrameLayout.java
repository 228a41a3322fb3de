/*
 * A FrameLayout that takes over a touch gesture once the gesture has moved past a slop and a
 * listener agrees. onInterceptTouchEvent and onTouchEvent both feed each event into
 * handleTouchEvent, which keeps the down position, the touchDown flag and the intercepted flag
 * across a gesture. Up and cancel reset both flags. setInterceptListener supplies the listener
 * that is asked on each move past the slop, and the runnable that runs whenever it agrees.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.applog.GlobalContext;

/**
 * 自定义的拦截功能的FrameLayout
 */
public class CustomInterceptTouchEventFrameLayout extends FrameLayout {
    /**
     * This is 8 dp converted once with the global context, for example 24 px at density 3, and it
     * is shared by every instance.
     */
    public static final int touchSlop = (int) UIUtils.dip2Px(GlobalContext.getContext(), 8.0f);

    public interface InterceptListener {
        boolean canIntercept();
    }

    private int downX;
    private int downY;
    private Runnable interceptRunnable;
    private boolean touchDown;
    private InterceptListener interceptListener;
    boolean intercepted;

    public CustomInterceptTouchEventFrameLayout(Context context) {
        super(context);
        touchDown = false;
        intercepted = false;
    }

    public CustomInterceptTouchEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInterceptTouchEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomInterceptTouchEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Asked on a drag past the slop whether to take it; the runnable runs when it is taken. */
    public void setInterceptListener(InterceptListener listener, Runnable runnable) {
        this.interceptListener = listener;
        this.interceptRunnable = runnable;
    }

    /**
     * A second down while touchDown is still set keeps the first anchor. The method returns the
     * intercepted flag as this event left it.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!this.touchDown) {
                    this.touchDown = true;
                    this.downX = (int) event.getX();
                    this.downY = (int) event.getY();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.touchDown = false;
                this.intercepted = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                if (this.touchDown && interceptListener != null) {
                    float offsetX = event.getX() - this.downX;
                    float offsetY = event.getY() - this.downY;
                    // Either axis alone can pass the slop: with touchSlop 24 and a down at
                    // (100,100), a move to (110,130) has dy 30 and asks the listener. This repeats
                    // on every later move past the slop, so the runnable can run more than once
                    // per gesture. The runnable must be non-null whenever canIntercept can return
                    // true.
                    if (Math.abs(offsetX) > touchSlop || Math.abs(offsetY) > touchSlop) {
                        if (interceptListener.canIntercept()) {
                            this.intercepted = true;
                            this.interceptRunnable.run();
                        } else {
                            this.intercepted = false;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                this.touchDown = false;
                this.intercepted = false;
                break;
            }
        }

        return intercepted;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        handleTouchEvent(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        handleTouchEvent(event);
        return true;
    }
}
