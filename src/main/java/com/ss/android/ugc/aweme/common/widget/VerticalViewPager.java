/*
 * Scrolls a ViewGroup vertically between adapter pages laid one page height apart, so a scrollY of
 * position × client height shows that page. populate keeps ItemInfo entries for the window around
 * curItem, and onLayout places each child at its entry's offset. onInterceptTouchEvent decides
 * whether a gesture is a vertical drag; onTouchEvent and performDrag then move scrollY within the
 * held pages. On release, settleAfterDrag picks a page and setCurrentItemInternal animates there
 * with the Scroller, which computeScroll steps frame by frame. Adapter change notices come through
 * the DataSetObserver and remap the held pages in dataSetChanged.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's full-screen pager: pages of a PagerAdapter stacked vertically, one screen each,
 * moved by vertical swipes (or a fake drag), settling on a page by drag distance and fling
 * velocity. Page i lies at offset i (in page heights); the adapter's pages around the current one
 * (offscreen limit) are kept instantiated. Listeners are ViewPager's OnPageChangeListener.
 * The drag state (beingDragged, fakeDragging, lastMotionY, velocityTracker ...) is open to the
 * feed's swipe-up hint, which drives a fake drag itself.
 */
public class VerticalViewPager extends ViewGroup {
    /**
     * In dp per second, scaled by density in the constructor. At density 3 a fling needs more than
     * 1200 px/s.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * In dp. At density 3 the finger must have moved more than 75 px from the down point for a
     * fling to count.
     */
    private static final int MIN_DISTANCE_FOR_FLING_DP = 25;
    /**
     * Upper bound in ms on any animated settle, whatever the distance or velocity.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * In px per second. For a 1920 px page the velocity formula gives 4 × 1280 = 5120 ms, so the
     * 600 ms cap applies.
     */
    private static final int DEFAULT_VELOCITY = 1500;

    /** One instantiated page: the adapter's object, its position and its top (in page heights). */
    public static class ItemInfo {
        public Object object;
        public int position;
        public float offset;
    }

    /**
     * Quintic ease-out, f(t) = (t − 1)^5 + 1. f(0) = 0, f(0.5) ≈ 0.97 and f(1) = 1, so most of the
     * distance is covered early.
     */
    private static final Interpolator INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /**
     * Held pages. populate inserts each new entry before the first entry with a larger position.
     */
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    public PagerAdapter adapter;
    public boolean beingDragged;
    public boolean fakeDragging;
    public float lastMotionY;
    public float initialMotionY;
    /**
     * Scroll limits in page heights, set by populate. They are 0 and count − 1 when the first or
     * last page is held, otherwise unbounded, in which case performDrag uses the held edge page's
     * offset instead.
     */
    public float firstOffset = -Float.MAX_VALUE;
    public float lastOffset = Float.MAX_VALUE;
    /**
     * Created on the first tracked event and recycled by endDrag.
     */
    public VelocityTracker velocityTracker;
    public long fakeDragBeginTime;

    private int curItem;
    private int offscreenPageLimit = 1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float initialMotionX;
    /**
     * The pointer whose y drives the drag; -1 when no gesture is active.
     */
    private int activePointerId = -1;
    /**
     * Set when a gesture first moves sideways past the slop. The rest of that gesture is not
     * intercepted.
     */
    private boolean unableToDrag;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int flingDistance;
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * Both change and invalidation notices remap the held pages.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };
    /**
     * Posted from computeScroll once the Scroller finishes, so the idle state and the page window
     * update run after the current draw, not inside it.
     */
    private final Runnable endScrollRunnable = () -> {
        setScrollState(ViewPager.SCROLL_STATE_IDLE);
        populate();
    };

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFocusable(true);
        this.scroller = new Scroller(context, INTERPOLATOR);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.touchSlop = configuration.getScaledPagingTouchSlop();
        this.minimumVelocity = (int) (MIN_FLING_VELOCITY_DP * density);
        this.maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        this.flingDistance = (int) (MIN_DISTANCE_FOR_FLING_DP * density);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        // The old adapter's pages are destroyed inside a startUpdate/finishUpdate pair, its
        // children are removed and the position is reset, so a new adapter starts at page 0.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
            this.adapter.startUpdate(this);
            for (ItemInfo info : this.items) {
                this.adapter.destroyItem(this, info.position, info.object);
            }
            this.adapter.finishUpdate(this);
            this.items.clear();
            removeAllViews();
            this.curItem = 0;
            scrollTo(0, 0);
        }
        this.adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(this.observer);
            populate();
            requestLayout();
        }
    }

    public PagerAdapter getAdapter() {
        return this.adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Clamped to at least one page. With limit 2 at item 5, pages 3 to 7 are held.
        this.offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listeners.add(listener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listeners.remove(listener);
    }

    public int getCurrentItem() {
        return this.curItem;
    }

    public void setCurrentItem(int item) {
        // Animates only when pages are already present; before the first populate it jumps.
        setCurrentItemInternal(item, getChildCount() > 0, 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, 0);
    }

    /** Smooth-scrolls to the item at the pager's default fling speed. */
    public void setCurrentItemWithDefaultVelocity(int item) {
        setCurrentItemInternal(item, true, DEFAULT_VELOCITY);
    }

    /** The page height: the pager's height without its vertical padding. */
    public int getClientHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setScrollState(int state) {
        // A repeated state is not reported again.
        if (this.scrollState == state) {
            return;
        }
        this.scrollState = state;
        // Listeners are iterated over a copy, so a listener may remove itself while being called.
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(this.listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, int velocity) {
        // Without pages the call is ignored and curItem stays as it is.
        if (this.adapter == null || this.adapter.getCount() <= 0) {
            return;
        }
        // With 5 pages, 9 becomes 4 and −1 becomes 0.
        item = Math.max(0, Math.min(item, this.adapter.getCount() - 1));
        boolean changed = this.curItem != item;
        this.curItem = item;
        // populate runs before scrolling, so the target page and its neighbours exist by the time
        // they come into view.
        populate();
        int destY = getClientHeight() * item;
        if (smoothScroll && getChildCount() > 0) {
            smoothScrollTo(destY, velocity);
        } else {
            // A jump first finishes any running animation, so the Scroller cannot move the view
            // afterwards.
            completeScroll();
            scrollTo(0, destY);
            pageScrolled(destY);
        }
        // onPageSelected fires when the move starts, before a smooth scroll reaches the page, and
        // only if the item differs.
        if (changed) {
            for (ViewPager.OnPageChangeListener listener : new ArrayList<>(this.listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    private void smoothScrollTo(int destY, int velocity) {
        int startY = getScrollY();
        int dy = destY - startY;
        // Already at the target: no animation, and the state goes straight to idle.
        if (dy == 0) {
            completeScroll();
            populate();
            setScrollState(ViewPager.SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(ViewPager.SCROLL_STATE_SETTLING);
        // At least 1, so the fallback formula never divides by zero before layout.
        int height = Math.max(1, getClientHeight());
        int duration;
        velocity = Math.abs(velocity);
        // With a velocity the duration is 4 × distance / speed in ms: 960 px at 3000 px/s gives 4
        // × 320 = 1280, capped to 600. Without one it is 100 ms per page plus 100, so a full page
        // takes 200 ms and half a page 150.
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs((float) dy / velocity));
        } else {
            duration = (int) ((Math.abs((float) dy) / height + 1) * 100);
        }
        this.scroller.startScroll(0, startY, 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's position, reports it and asks for another frame
        // until the Scroller is done.
        if (!this.scroller.isFinished() && this.scroller.computeScrollOffset()) {
            int y = this.scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(getScrollX(), y);
                pageScrolled(y);
            }
            postInvalidateOnAnimation();
            return;
        }
        // The settling state is left only here, after the last frame.
        if (this.scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            completeScroll();
            post(this.endScrollRunnable);
        }
    }

    private void completeScroll() {
        // abortAnimation puts the Scroller at its final position, so the view jumps to the
        // animation's end and listeners hear that offset.
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            int y = this.scroller.getCurrY();
            scrollTo(getScrollX(), y);
            pageScrolled(y);
        }
    }

    /** Tells the listeners which page is showing at scroll position yPos and how far it is moved. */
    public boolean pageScrolled(int yPos) {
        int height = getClientHeight();
        // Returns false without listeners or before the pager has a height.
        if (height <= 0 || this.listeners.isEmpty()) {
            return false;
        }
        // With height 1000, yPos 2350 reports position 2, offset 0.35 and 350 pixels. floor keeps
        // the page above for negative positions too.
        float pageOffset = (float) yPos / height;
        int position = (int) Math.floor(pageOffset);
        float offset = pageOffset - position;
        int offsetPixels = (int) (offset * height);
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(this.listeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
        return true;
    }

    /** Ends the fake drag: settles on the page the drag distance and velocity point at. */
    public void endFakeDrag() {
        // fakeDragging must already be true, or this throws.
        if (!this.fakeDragging) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        }
        if (this.adapter != null && this.velocityTracker != null) {
            this.velocityTracker.computeCurrentVelocity(1000, this.maximumVelocity);
            int velocity = (int) this.velocityTracker.getYVelocity();
            // The distance comes from the public lastMotionY and initialMotionY that the fake
            // drag's driver updated. Without an adapter or tracker no page is chosen, and the
            // pager stays where the drag left it.
            int totalDelta = (int) (this.lastMotionY - this.initialMotionY);
            settleAfterDrag(velocity, totalDelta);
        }
        endDrag();
        // Cleared here because endDrag leaves fakeDragging alone.
        this.fakeDragging = false;
    }

    private void settleAfterDrag(int velocity, int totalDelta) {
        int height = Math.max(1, getClientHeight());
        float pageOffset = (float) getScrollY() / height;
        // floor makes currentPage the page whose top is at or above the view's top, and fraction
        // how far the next page has come in.
        int currentPage = (int) Math.floor(pageOffset);
        float fraction = pageOffset - currentPage;
        int target;
        // A fling needs both distance and speed past the thresholds, and only the velocity's sign
        // gives its direction. Positive velocity, the finger moving down, goes back to
        // currentPage; negative goes on to the next page. With height 1000 and scrollY 2300: a
        // fling up gives 3, a fling down 2, and a slow release 2 because 0.3 < 0.5.
        if (Math.abs(totalDelta) > this.flingDistance && Math.abs(velocity) > this.minimumVelocity) {
            target = velocity > 0 ? currentPage : currentPage + 1;
        } else {
            target = fraction >= 0.5f ? currentPage + 1 : currentPage;
        }
        // The target is clamped in setCurrentItemInternal, and the release velocity sets the
        // animation's length.
        setCurrentItemInternal(target, true, velocity);
    }

    private void endDrag() {
        this.beingDragged = false;
        this.unableToDrag = false;
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    private void dataSetChanged() {
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.getCount();
        int newCurItem = this.curItem;
        boolean needPopulate = false;
        this.adapter.startUpdate(this);
        // Iterates backwards, so removing an entry does not skip the next one.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            ItemInfo info = this.items.get(i);
            int newPos = this.adapter.getItemPosition(info.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            needPopulate = true;
            // The page is gone, so its entry and object are destroyed. If it was current, the same
            // index is kept within the new count: current 4 with 4 pages left becomes 3.
            if (newPos == PagerAdapter.POSITION_NONE) {
                this.items.remove(i);
                this.adapter.destroyItem(this, info.position, info.object);
                if (this.curItem == info.position) {
                    newCurItem = Math.max(0, Math.min(this.curItem, count - 1));
                }
            } else {
                // A moved current page is followed to its new position.
                if (this.curItem == info.position) {
                    newCurItem = newPos;
                }
                info.position = newPos;
            }
        }
        this.adapter.finishUpdate(this);
        // An empty adapter gives 0 here, which setCurrentItemInternal then ignores.
        newCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        // Re-settles by a jump when a page changed, the current index moved, or fewer pages are
        // held than a full window would have.
        if (needPopulate || newCurItem != this.curItem || this.items.size() < Math.min(count, 2 * this.offscreenPageLimit + 1)) {
            setCurrentItemInternal(newCurItem, false, 0);
            requestLayout();
        }
    }

    /** Instantiates the pages around the current one and destroys the ones out of range. */
    private void populate() {
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.getCount();
        // Every adapter change below sits between startUpdate and finishUpdate, as PagerAdapter
        // expects.
        this.adapter.startUpdate(this);
        // The window is clamped to the adapter: with limit 1 and 5 pages, item 0 holds pages 0 to
        // 1 and item 4 holds 3 to 4. An empty adapter gives end −1, so every held page is
        // destroyed.
        int start = Math.max(0, this.curItem - this.offscreenPageLimit);
        int end = Math.min(count - 1, this.curItem + this.offscreenPageLimit);
        for (int i = this.items.size() - 1; i >= 0; i--) {
            ItemInfo info = this.items.get(i);
            // Pages outside the window are destroyed before new ones are made.
            if (info.position < start || info.position > end) {
                this.items.remove(i);
                this.adapter.destroyItem(this, info.position, info.object);
            }
        }
        ItemInfo current = null;
        for (int pos = start; pos <= end; pos++) {
            ItemInfo info = infoForPosition(pos);
            if (info == null) {
                info = new ItemInfo();
                info.position = pos;
                info.object = this.adapter.instantiateItem(this, pos);
                int index = 0;
                // Each new page goes before the first entry with a higher position, so the list
                // stays in position order.
                while (index < this.items.size() && this.items.get(index).position < pos) {
                    index++;
                }
                this.items.add(index, info);
            }
            // One page height per position, the unit onLayout and performDrag work in.
            info.offset = pos;
            if (pos == this.curItem) {
                current = info;
            }
        }
        this.firstOffset = (start == 0 && count > 0) ? 0f : -Float.MAX_VALUE;
        this.lastOffset = (end == count - 1 && count > 0) ? (float) (count - 1) : Float.MAX_VALUE;
        // The adapter is told which object is current, or null if no page is held at curItem.
        this.adapter.setPrimaryItem(this, this.curItem, current != null ? current.object : null);
        this.adapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo info : this.items) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo info : this.items) {
            // A linear search using the adapter's own match. A child that belongs to no held page
            // gives null and is not laid out.
            if (this.adapter.isViewFromObject(child, info.object)) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every visible page is measured exactly to the pager's inner width and client height,
        // whatever size the page asks for.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getClientHeight();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new height changes the page size, so the scroll is reset to curItem × the new height
        // to keep the same page in view. Any running animation is cut short first.
        if (h != oldh) {
            completeScroll();
            scrollTo(getScrollX(), this.curItem * getClientHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getClientHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = this.adapter != null ? infoForChild(child) : null;
            if (child.getVisibility() == GONE || info == null) {
                continue;
            }
            // Page 3 with height 1000 and no padding sits at top 3000, which scrollY 3000 brings
            // into view.
            int top = getPaddingTop() + (int) (info.offset * height);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A gesture's end always releases the drag and is never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        // After the down, a drag in progress takes the rest of the gesture, and a gesture marked
        // sideways is left to the children.
        if (action != MotionEvent.ACTION_DOWN) {
            if (this.beingDragged) {
                return true;
            }
            if (this.unableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.initialMotionX = ev.getX();
                this.lastMotionY = this.initialMotionY = ev.getY();
                this.activePointerId = ev.getPointerId(0);
                this.unableToDrag = false;
                // A down during a settle catches the page where it is and starts dragging at once.
                if (this.scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    this.scroller.abortAnimation();
                    this.beingDragged = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                } else {
                    completeScroll();
                    this.beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(this.activePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                float dx = Math.abs(x - this.initialMotionX);
                float dy = Math.abs(y - this.initialMotionY);
                // A gesture counts as vertical when the y distance passes the slop and is more
                // than twice the x distance. With slop 16, dy 40 and dx 15 intercept (20 > 15).
                // With dx 25 the test fails instead, and since dx is past the slop the gesture is
                // marked sideways.
                if (dy > this.touchSlop && dy * 0.5f > dx) {
                    this.beingDragged = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                    // The drag starts from this point, so the first performDrag step does not jump
                    // by the slop.
                    this.lastMotionY = y;
                    // Parents stop intercepting for the rest of this gesture.
                    getParentRequestDisallow();
                } else if (dx > this.touchSlop) {
                    this.unableToDrag = true;
                }
                break;
            }
            default:
                break;
        }
        // Every intercepted event also feeds the tracker, so the fling velocity covers the gesture
        // from its down.
        trackVelocity(ev);
        return this.beingDragged;
    }

    private void getParentRequestDisallow() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fake drag owns the scroll, so real touches are swallowed.
        if (this.fakeDragging) {
            return true;
        }
        // Without pages there is nothing to drag, and the gesture is declined.
        if (this.adapter == null || this.adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.scroller.abortAnimation();
                this.initialMotionX = ev.getX();
                this.lastMotionY = this.initialMotionY = ev.getY();
                this.activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(this.activePointerId);
                if (index < 0) {
                    break;
                }
                float y = ev.getY(index);
                // Here the slop is measured from the last y, with no ratio to x.
                if (!this.beingDragged && Math.abs(y - this.lastMotionY) > this.touchSlop) {
                    this.beingDragged = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                    getParentRequestDisallow();
                }
                if (this.beingDragged) {
                    performDrag(y);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (this.beingDragged) {
                    // In pixels per second, capped at the system's maximum fling speed; the
                    // distance is measured from the down point.
                    this.velocityTracker.computeCurrentVelocity(1000, this.maximumVelocity);
                    int velocity = (int) this.velocityTracker.getYVelocity(this.activePointerId);
                    int index = ev.findPointerIndex(this.activePointerId);
                    float y = index >= 0 ? ev.getY(index) : this.lastMotionY;
                    settleAfterDrag(velocity, (int) (y - this.initialMotionY));
                }
                this.activePointerId = -1;
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.beingDragged) {
                    // A cancelled drag animates back to the current page.
                    setCurrentItemInternal(this.curItem, true, 0);
                }
                this.activePointerId = -1;
                endDrag();
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the gesture.
        return true;
    }

    private void performDrag(float y) {
        // A finger moving up gives a positive delta and scrolls toward later pages.
        float delta = this.lastMotionY - y;
        this.lastMotionY = y;
        float height = getClientHeight();
        float scrollY = getScrollY() + delta;
        float top = this.firstOffset * height;
        float bottom = this.lastOffset * height;
        // When the adapter's first or last page is not held, the scroll stops at the held edge
        // page. With height 1000 and pages 2 to 4 of 10 held, scrollY stays between 2000 and 4000.
        if (!this.items.isEmpty()) {
            ItemInfo first = this.items.get(0);
            ItemInfo last = this.items.get(this.items.size() - 1);
            if (first.position != 0) {
                top = first.offset * height;
            }
            if (last.position != this.adapter.getCount() - 1) {
                bottom = last.offset * height;
            }
        }
        scrollY = Math.max(top, Math.min(scrollY, bottom));
        // The fraction lost by the int cast is added back to lastMotionY, so slow drags keep every
        // pixel: 1234.6 scrolls to 1234, and 0.6 carries into the next delta.
        this.lastMotionY += scrollY - (int) scrollY;
        scrollTo(getScrollX(), (int) scrollY);
        pageScrolled((int) scrollY);
    }
}
