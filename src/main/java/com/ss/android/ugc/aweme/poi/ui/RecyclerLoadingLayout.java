/*
 * Drives a list placeholder with four states, content, loading, empty and error, and shows only
 * the view for the current one. It builds its own loading, empty and error views in code and uses
 * the inherited content view and state fields. The listType value picks the message for the empty
 * and error views. Because those views may already exist when the type changes, setType rewrites
 * their text as well as storing the type. The content view is hidden with INVISIBLE rather than
 * GONE, so it keeps its place in the layout.
 */
package com.ss.android.ugc.aweme.poi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.AbstractLoadingLayout;

public class RecyclerLoadingLayout extends AbstractLoadingLayout {

    /**
     * Selects the empty and error message. The values 0 to 3 each map to a specific string, and
     * any other value falls back to the generic list_empty. It starts at 0.
     */
    private int listType = 0;

    public RecyclerLoadingLayout(Context context) {
        super(context);
    }

    public RecyclerLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolved on each call rather than cached, so the views pick up whatever listType holds at
     * the moment they are built or refreshed by setType.
     */
    private int getEmptyStringRes() {
        switch (listType) {
            case 0:
                return R.string.im_fans_list_empty;
            case 1:
                return R.string.im_like_list_empty;
            case 2:
                return R.string.im_at_list_empty;
            case 3:
                return R.string.im_comment_list_empty;
            default:
                return R.string.list_empty;
        }
    }

    /**
     * The content view can be attached after the state is already set. Without this check it would
     * show over the loading, empty or error view until the next state change.
     */
    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);

        if (mContentView == child) {
            child.setVisibility(mState == STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected View onCreateEmptyView(Context context, AttributeSet attrs, int defStyle) {
        TextView tv = new AppCompatTextView(context, attrs, defStyle);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(context, R.color.s12));
        tv.setText(getEmptyStringRes());
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 218dp top padding pushes the message down from the top edge. Gravity centres it
        // horizontally only, so the same offset applies on every screen height.
        tv.setPadding(0, (int) UIUtils.dip2Px(getContext(), 218), 0, 0);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                invokeOnClickEmpty();
            }
        });
        return tv;
    }

    @Override
    protected View onCreateErrorView(Context context, AttributeSet attrs, int defStyle) {
        TextView tv = new AppCompatTextView(context, attrs, defStyle);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(context, R.color.s12));
        // The error view starts with the same message as the empty view. setErrorText or a later
        // setType is what changes it.
        tv.setText(getEmptyStringRes());
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setPadding(0, (int) UIUtils.dip2Px(getContext(), 218), 0, 0);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                invokeOnClickError();
            }
        });
        return tv;
    }

    @Override
    protected View onCreateLoadingView(Context context, AttributeSet attrs, int defStyle) {
        // The loading view is a horizontal row: an 18dp square indeterminate spinner with a 5dp
        // gap on its right, then the "loading" label.
        TextView tv = new AppCompatTextView(context, attrs, defStyle);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(context, R.color.s12));
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.list_loading);

        ProgressBar progressBar = new ProgressBar(context, attrs, defStyle);
        progressBar.setId(R.id.loading_progress);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_small_white));
        int w = (int) UIUtils.dip2Px(context, 18);
        LinearLayout.LayoutParams pbLayoutParams = new LinearLayout.LayoutParams(w, w);
        pbLayoutParams.setMargins(0, 0, (int) UIUtils.dip2Px(context, 5), 0);
        progressBar.setLayoutParams(pbLayoutParams);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row uses FrameLayout params with horizontal-centre gravity, together with the same
        // 218dp top padding as the text views, so it lines up with them.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        linearLayout.setPadding(0, (int) UIUtils.dip2Px(getContext(), 218), 0, 0);

        linearLayout.addView(progressBar);
        linearLayout.addView(tv);

        return linearLayout;
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        super.onStateChanged(oldState, newState);

        // The content view may not be attached yet, so it is null-checked. The other three views
        // are used without a check and must already exist when the state first changes.
        if (mContentView != null) {
            mContentView.setVisibility(newState == STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        }
        // Exactly one of the three placeholder views is VISIBLE for a given state. For the content
        // state, all three are GONE.
        mLoadingView.setVisibility(newState == STATE_LOADING ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(newState == STATE_ERROR ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(newState == STATE_EMPTY ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty string leaves the current error text in place. The call also does nothing if
     * the error view is not a TextView.
     */
    public void setErrorText(String content) {
        if (!StringUtils.isEmpty(content) && mErrorView instanceof TextView) {
            ((TextView) mErrorView).setText(content);
        }
    }

    /**
     * This also resets the error view to the type's empty message, so any text set earlier by
     * setErrorText is lost. Call setErrorText after setType to keep a custom error message.
     */
    public void setType(int type) {
        this.listType = type;
        if (mEmptyView instanceof TextView) {
            ((TextView) mEmptyView).setText(getEmptyStringRes());
        }
        if (mErrorView instanceof TextView) {
            ((TextView) mErrorView).setText(getEmptyStringRes());
        }
    }
}
