/*
 * Overlay that shows at most one of three state views, loading, empty or error, stacked in a
 * FrameLayout. A Builder assembles the three views, with defaults from createDefault, and
 * setBuilder installs them as invisible children. setStatus then swaps visibility between them by
 * index, where -1 means none is shown. toBuilder copies the current views back into a Builder so
 * they can be changed and installed again.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;

public class LoadingStatusView extends FrameLayout {
    private final String tag = LoadingStatusView.class.getSimpleName();
    // Index 0: loading view, 1: empty view, 2: error view
    View[] views = new View[3];
    /**
     * Index of the visible view in views, or -1 when idle.
     */
    private int status = -1;

    public static final class Builder {
        View loadingView;
        View emptyView;
        View errorView;
        Context context;
        /**
         * 0 means unset, so the text keeps its layout colour; a colour value of 0 can therefore
         * never be applied.
         */
        public int textColor;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("LoadingStatusView.Builder:Context can not be null");
            }
            this.context = context;
        }

        private TextView createTextView(int textId) {
            // Inflated with no parent, so the caller decides its layout params.
            TextView tv = (TextView) LayoutInflater.from(this.context).inflate(R.layout.load_status_item_view, null);
            tv.setText(textId);
            if (this.textColor != 0) {
                tv.setTextColor(this.textColor);
            }
            return tv;
        }

        public final Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public final Builder setLoadingText(int resId) {
            // When the loading view is already a LoadLayout only its label changes; otherwise a
            // plain text view replaces the loading view.
            if (this.loadingView instanceof LoadLayout) {
                ((LoadLayout) this.loadingView).setLoadingText(resId);
            } else {
                setLoadingView(createTextView(resId));
            }
            return this;
        }

        /**
         * Reuses an existing TextView empty view. Otherwise it inflates a new one, centered.
         */
        public final Builder setEmptyText(int resId) {
            if (this.emptyView == null || !(this.emptyView instanceof TextView)) {
                TextView emptyView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.view_default_empty_list, null);
                emptyView.setGravity(Gravity.CENTER);
                if (this.textColor != 0) {
                    emptyView.setTextColor(this.textColor);
                }
                emptyView.setText(resId);
                // setEmptyView gives the new view match-parent layout params.
                return setEmptyView(emptyView);
            }
            ((TextView) this.emptyView).setText(resId);
            return this;
        }

        /**
         * The view fills its parent both ways.
         */
        public final Builder setLoadingView(View view) {
            this.loadingView = view;
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public final Builder useLoadingLayout(int size, boolean shortHeight) {
            // Inflating a LoadLayout lets a later setLoadingText change its label instead of
            // replacing the whole view.
            LoadLayout loadViewStub = (LoadLayout) LayoutInflater.from(this.context).inflate(R.layout.loading_layout, null);
            TextView textView = (TextView) loadViewStub.findViewById(R.id.loading_text);
            if (this.textColor != 0) {
                textView.setTextColor(this.textColor);
            }
            // A negative size keeps the progress view's size from the layout file.
            if (size >= 0) {
                loadViewStub.setLoadingViewSize(size);
            }
            // shortHeight picks 13 sp text, otherwise 15 sp.
            if (shortHeight) {
                textView.setTextSize(13.0f);
            } else {
                textView.setTextSize(15.0f);
            }
            return setLoadingView(loadViewStub);
        }

        public final Builder setEmptyView(View view) {
            this.emptyView = view;
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public final Builder setErrorView(int resId, OnClickListener listener) {
            // Unlike the loading and empty setters, this sets no layout params on the error view.
            View view = createTextView(resId);
            view.setOnClickListener(listener);
            this.errorView = view;
            return this;
        }

        public static Builder createDefault(Context context) {
            // useLoadingLayout runs before setLoadingText, so the text lands on the LoadLayout
            // label instead of replacing it; the error view gets no click listener.
            return new Builder(context).setEmptyText(R.string.load_status_empty).useLoadingLayout((int) UIUtils.dip2Px(context, 15.0f), true).setLoadingText(R.string.load_status_loading).setErrorView(R.string.load_status_error, null);
        }
    }

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing null installs the default builder, so a new view starts with all three state
        // views.
        setBuilder(null);
    }

    public final Builder toBuilder() {
        Builder builder = new Builder(getContext());
        // The builder receives the same view instances, so text edits through it change views
        // already shown in this layout.
        builder.loadingView = this.views[0];
        builder.emptyView = this.views[1];
        builder.errorView = this.views[2];
        return builder;
    }

    /**
     * Hidden views are set to INVISIBLE, so they keep their space in the layout.
     */
    public final void hideCurrent() {
        // Does nothing when idle; otherwise hides the current view and resets the status to -1.
        if (this.status != -1) {
            if (this.views[this.status] != null) {
                this.views[this.status].setVisibility(View.INVISIBLE);
            }
            this.status = -1;
        }
    }

    public final boolean isIdle() {
        return this.status == -1;
    }

    public final void showEmpty() {
        setStatus(1);
    }

    public final void showLoading() {
        setStatus(0);
    }

    public final void showError() {
        setStatus(2);
    }

    public void setBuilder(Builder builder) {
        if (builder == null) {
            builder = Builder.createDefault(getContext());
        }
        this.views[0] = builder.loadingView;
        this.views[1] = builder.emptyView;
        this.views[2] = builder.errorView;
        // Removing all children first makes a second call replace the old state views instead of
        // adding to them.
        removeAllViews();
        for (View view : this.views) {
            if (view != null) {
                // Views start invisible, so nothing shows until a status is set; null entries are
                // skipped.
                view.setVisibility(View.INVISIBLE);
                addView(view);
            }
        }
    }

    public void setStatus(int status) {
        // Repeating the current status does nothing. Example: from status 0, setStatus(2) hides
        // views[0], shows views[2] and stores 2.
        if (this.status != status) {
            if (this.status >= 0 && this.views[this.status] != null) {
                this.views[this.status].setVisibility(View.INVISIBLE);
            }
            // A negative status shows nothing, so setStatus(-1) only hides the current view.
            if (status >= 0 && this.views[status] != null) {
                this.views[status].setVisibility(View.VISIBLE);
            }
            this.status = status;
            Logger.d(this.tag, "setIntercept    " + String.valueOf(status));
        }
    }
}
