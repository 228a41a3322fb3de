/*
 * A horizontal pager for full-size child pages that follows the finger, then settles on a page by
 * position or fling speed, animating with a Scroller. Touches start in onInterceptTouchEvent,
 * which claims a clearly horizontal drag and hands the rest of the gesture to onTouchEvent. There
 * a drag is clamped to the pages up to lastReachablePage. currentItem and the scroll offset are
 * the shared state: setCurrentItem sets the former and animates the latter, and layout snaps the
 * offset back onto it.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.ss.android.ugc.aweme.feed.listener.Refreshable;

/**
 * The detail page's horizontal switch between its pages, laid side by side one screen wide each:
 * the video (home) page, then the author's profile. A horizontal swipe moves to the next or
 * previous page while scrolling is allowed (setCanScroll; setCanScrollToProfile for the profile
 * page). A swipe past the last reachable page calls the fling-end listener.
 */
public class SlideSwitchLayout extends ViewGroup {
    /** The positions of the pages among the layout's children. */
    public static final class Page {
        public static final int homePage = 0;
        public static final int profilePage = 1;

        private Page() {
        }
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Index of the page the layout rests on or is animating to; it changes only in setCurrentItem.
     */
    private int currentItem = Page.homePage;
    private boolean canScroll = true;
    private boolean canScrollToProfile = true;
    private boolean canScrollToCamera = true;
    private Refreshable onFlingEndListener;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SlideSwitchLayout(Context context) {
        this(context, null);
    }

    public SlideSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        // Four times the platform minimum, so only a quick flick moves to the neighbouring page,
        // while a slower release snaps to the nearest page.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollToProfile(boolean canScrollToProfile) {
        this.canScrollToProfile = canScrollToProfile;
    }

    /** The detail page has no camera page beside it; the flag is kept for the callers. */
    public void setCanScrollToCamera(boolean canScrollToCamera) {
        this.canScrollToCamera = canScrollToCamera;
    }

    public void setOnFlingEndListener(Refreshable listener) {
        this.onFlingEndListener = listener;
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    public void setCurrentItem(int item) {
        // Clamped to the child range, so with no children the index becomes 0.
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        this.currentItem = item;
        int dx = item * getWidth() - getScrollX();
        // The duration equals the distance in pixels, capped at 400 ms: a full 1080-pixel page
        // takes 400 ms and a 100-pixel correction takes 100 ms.
        this.scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 400));
        postInvalidateOnAnimation();
    }

    /** True on the last page a swipe may reach. */
    public boolean isAtEnd() {
        return this.currentItem >= lastReachablePage();
    }

    private int lastReachablePage() {
        int last = getChildCount() - 1;
        // Turning off the profile page caps the range just below it, so with two children last
        // becomes 0 instead of 1.
        if (!this.canScrollToProfile && last >= Page.profilePage) {
            last = Page.profilePage - 1;
        }
        // Keeps the result at 0 when there are no children.
        return Math.max(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly the layout's size, which the page arithmetic in the
            // scroll code relies on.
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits i widths to the right, so page i is shown at scroll offset i * width.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // After a size change the scroll is snapped back onto the current page, unless an
        // animation is running that will settle it.
        if (changed && this.scroller.isFinished()) {
            scrollTo(this.currentItem * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the Scroller is active, and postInvalidateOnAnimation asks for
        // the next frame until the animation finishes.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = this.lastX = ev.getX();
                this.downY = ev.getY();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - this.downX);
                float dy = Math.abs(ev.getY() - this.downY);
                // A drag is claimed only once it passes the touch slop and is more than twice as
                // wide as it is tall, so mostly vertical gestures stay with the children.
                if (dx > this.touchSlop && dx > dy * 2) {
                    if (this.canScroll) {
                        this.dragging = true;
                        this.lastX = ev.getX();
                    } else if (ev.getX() < this.downX && isAtEnd() && this.onFlingEndListener != null) {
                        // A swipe towards a page that cannot be reached.
                        this.onFlingEndListener.onRefresh();
                        // Moving the start point means the finger must travel another slop width
                        // before the listener is called again in the same gesture.
                        this.downX = ev.getX();
                    }
                }
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent instead of to the
        // children.
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling turned off, the layout takes no touches.
        if (!this.canScroll || getChildCount() == 0) {
            return false;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle animation so the finger catches the page where it is.
                this.scroller.abortAnimation();
                this.downX = this.lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int maxScroll = lastReachablePage() * getWidth();
                // The page follows the finger: a move from x 500 to x 450 adds 50 to the scroll
                // offset, which is then kept between 0 and the last reachable page.
                float target = getScrollX() + (this.lastX - ev.getX());
                scrollTo((int) Math.max(0, Math.min(target, maxScroll)), 0);
                this.lastX = ev.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocity = this.velocityTracker.getXVelocity();
                // The tracker is recycled at the end of each gesture and obtained again on the
                // next one.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.dragging = false;
                int width = Math.max(1, getWidth());
                // Without a fling the nearest page wins: on a 1080-wide layout a scroll of 600
                // rounds to page 1, and a scroll of 500 rounds to page 0.
                int target = Math.round((float) getScrollX() / width);
                if (Math.abs(velocity) > this.minFlingVelocity) {
                    // A negative velocity is a leftward flick, which goes one page past
                    // currentItem, and a positive velocity goes one page back.
                    target = velocity < 0 ? this.currentItem + 1 : this.currentItem - 1;
                }
                // A target past the reachable range calls the listener, and the page then settles
                // on the last reachable one.
                if (target > lastReachablePage() && this.onFlingEndListener != null) {
                    this.onFlingEndListener.onRefresh();
                }
                setCurrentItem(Math.max(0, Math.min(target, lastReachablePage())));
                return true;
            }
            default:
                return true;
        }
    }
}
