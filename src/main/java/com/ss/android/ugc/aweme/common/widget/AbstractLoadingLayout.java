/*
 * Shows one of four views in a FrameLayout: a content child, or a loading, error or empty view
 * made by a subclass. The constructor creates the three state views and adds them hidden. The
 * first child added afterwards becomes the content. setState records the state and calls
 * onStateChanged, which shows the matching view and hides the others.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout that shows one of four states over its content: 0 the content, 1 loading, 2 error,
 * 3 empty. Subclasses make the loading, error and empty views; the content is the child the
 * layout is given. A tap on the empty or error view goes to its click listener (e.g. a retry).
 */
public abstract class AbstractLoadingLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    protected View mContentView;
    protected View mLoadingView;
    protected View mErrorView;
    protected View mEmptyView;
    protected int mState = STATE_CONTENT;
    private OnClickListener emptyClickListener;
    private OnClickListener errorClickListener;
    /**
     * True only while the constructor adds the state views, so none of them is taken as content.
     */
    private boolean addingStateViews;

    public AbstractLoadingLayout(Context context) {
        this(context, null);
    }

    public AbstractLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.addingStateViews = true;
        // These run from the base constructor, so a subclass's field initializers and constructor
        // body have not run yet. attrs is null and defStyle is 0 here. A null view is allowed and
        // is skipped.
        this.mLoadingView = onCreateLoadingView(context, null, 0);
        this.mErrorView = onCreateErrorView(context, null, 0);
        this.mEmptyView = onCreateEmptyView(context, null, 0);
        for (View view : new View[]{this.mLoadingView, this.mErrorView, this.mEmptyView}) {
            if (view != null) {
                view.setVisibility(GONE);
                // Index -1 appends the view. A view without layout params fills the layout.
                super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams()
                        : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        this.addingStateViews = false;
    }

    protected abstract View onCreateEmptyView(Context context, AttributeSet attrs, int defStyle);

    protected abstract View onCreateErrorView(Context context, AttributeSet attrs, int defStyle);

    protected abstract View onCreateLoadingView(Context context, AttributeSet attrs, int defStyle);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The first child added after construction, such as the first child inflated from XML,
        // becomes the content. Later children are never shown or hidden by state changes.
        if (!this.addingStateViews && this.mContentView == null) {
            this.mContentView = child;
        }
    }

    /**
     * There is no check against the current state, so onStateChanged runs even when the state is
     * unchanged.
     */
    public void setState(int state) {
        int old = this.mState;
        this.mState = state;
        onStateChanged(old, state);
    }

    public int getState() {
        return this.mState;
    }

    /** Shows the view of the new state; subclasses may change how. */
    public void onStateChanged(int oldState, int newState) {
        // A state outside 0 to 3 hides the content and all three state views, so nothing is shown.
        if (this.mContentView != null) {
            this.mContentView.setVisibility(newState == STATE_CONTENT ? VISIBLE : GONE);
        }
        setVisible(this.mLoadingView, newState == STATE_LOADING);
        setVisible(this.mErrorView, newState == STATE_ERROR);
        setVisible(this.mEmptyView, newState == STATE_EMPTY);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setOnErrorClickListener(OnClickListener listener) {
        this.errorClickListener = listener;
    }

    /**
     * Subclasses call these from their views' taps. The listener receives the empty or error view
     * itself, and nothing happens when no listener is set.
     */
    protected void invokeOnClickEmpty() {
        if (this.emptyClickListener != null) {
            this.emptyClickListener.onClick(this.mEmptyView);
        }
    }

    protected void invokeOnClickError() {
        if (this.errorClickListener != null) {
            this.errorClickListener.onClick(this.mErrorView);
        }
    }
}
