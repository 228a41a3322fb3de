package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.NetworkUtils;

/**
 * Container that shows at most one of its state views (loading, empty, error) and hides itself
 * when none is shown. The views come from a {@link Builder}; the default builder has the loading
 * view only, so showing another state without one leaves the container empty but visible.
 */
public class DmtStatusView extends FrameLayout implements IStatusView {
    public static final int TYPE_NO_VALUE = -1;
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_ERROR = 2;

    private final View[] stateViews = new View[3];
    private Builder builder;
    private int status = TYPE_NO_VALUE;

    public DmtStatusView(Context context) {
        this(context, null);
    }

    public DmtStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmtStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Builder getBuilder() {
        return builder;
    }

    /** A null builder falls back to the default one (loading view only). */
    public void setBuilder(Builder builder) {
        if (builder == null) {
            builder = Builder.createDefaultBuilder(getContext());
        }
        this.builder = builder;
        removeAllViews();
        stateViews[TYPE_LOADING] = builder.loadingView;
        stateViews[TYPE_EMPTY] = builder.emptyView;
        stateViews[TYPE_ERROR] = builder.errorView;
        for (View view : stateViews) {
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.setVisibility(INVISIBLE);
                addView(view);
            }
        }
        int shown = status;
        status = TYPE_NO_VALUE;
        setStatus(shown);
    }

    @Override
    public boolean isLoading() {
        return status == TYPE_LOADING;
    }

    @Override
    public boolean isReset() {
        return status == TYPE_NO_VALUE;
    }

    @Override
    public boolean isShowingEmpty() {
        return status == TYPE_EMPTY;
    }

    @Override
    public boolean isShowingError() {
        return status == TYPE_ERROR;
    }

    @Override
    public void reset() {
        setStatus(TYPE_NO_VALUE);
    }

    /** Resets; with {@code gone} the container is also taken out of the layout. */
    public void reset(boolean gone) {
        reset();
        if (gone) {
            setVisibility(GONE);
        }
    }

    @Override
    public void setStatus(int status) {
        if (status < TYPE_NO_VALUE || status > TYPE_ERROR) {
            throw new IllegalArgumentException("unknown status " + status);
        }
        if (this.status == status) {
            return;
        }
        if (this.status >= 0 && stateViews[this.status] != null) {
            stateViews[this.status].setVisibility(INVISIBLE);
        }
        if (status >= 0) {
            setVisibility(VISIBLE);
            if (stateViews[status] != null) {
                stateViews[status].setVisibility(VISIBLE);
            }
        } else {
            setVisibility(INVISIBLE);
        }
        this.status = status;
    }

    @Override
    public void showEmpty() {
        setVisibility(VISIBLE);
        setStatus(TYPE_EMPTY);
    }

    @Override
    public void showError() {
        setVisibility(VISIBLE);
        setStatus(TYPE_ERROR);
    }

    /** Shows the error state; with {@code force} it is shown afresh even when already shown. */
    public void showError(boolean force) {
        if (force && status == TYPE_ERROR) {
            setStatus(TYPE_NO_VALUE);
        }
        showError();
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        setStatus(TYPE_LOADING);
    }

    /**
     * Before a refresh: without a network the error state is shown and false returned; otherwise
     * the loading state is shown when {@code showLoading} is set, and true returned.
     */
    public boolean showOnRefresh(boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showError();
            return false;
        }
        if (showLoading) {
            showLoading();
        }
        return true;
    }

    /** The state views that a DmtStatusView shows. */
    public static class Builder {
        View loadingView;
        View emptyView;
        View errorView;

        private Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("DmtStatusView.Builder:Context can not be null");
            }
        }

        /** A builder with the default loading view. */
        public static Builder createDefaultBuilder(Context context) {
            Builder builder = new Builder(context);
            builder.loadingView = fill(new DmtLoadingLayout(context));
            return builder;
        }

        public Builder setErrorView(View errorView) {
            this.errorView = fill(errorView);
            return this;
        }

        private static View fill(View view) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
