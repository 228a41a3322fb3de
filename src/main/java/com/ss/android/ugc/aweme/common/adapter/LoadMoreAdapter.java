/*
 * Puts a footer row after a subclass's items in a RecyclerView and drives paging from it.
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder send the last position to
 * the footer and every other position to the basic methods. The footer rebinds whenever the load
 * state changes. Binding it while idle posts a request to the load-more callback, which moves the
 * state to loading; the caller later reports error, end or idle. On a state change only the most
 * recently created footer holder is rebound.
 */
package com.ss.android.ugc.aweme.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;

/**
 * A RecyclerView adapter whose list ends in a load-more footer. The footer shows the load state:
 * loading (a spinner), error (tap to retry), end (the no-more text), idle (nothing). Binding the
 * footer while idle asks the load-more callback for the next page, so scrolling to the end loads
 * more. Subclasses give the items through the "basic" methods; the footer is the last position
 * while showFooter is set.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the footer row. getBasicItemViewType must not return it, or that item would be
     * given a footer holder.
     */
    public static final int TYPE_LOAD_MORE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    protected boolean showFooter = true;
    /**
     * Read by the footer on each bind and by its retry tap, and changed only through
     * setLoadMoreState.
     */
    protected int loadMoreState = STATE_IDLE;
    protected FeedAdapter.AdapterCallback loadMoreCallback;
    protected TextView noMoreTextView;
    protected int noMoreTextResId = R.string.cur_no_more;
    /**
     * Zero means no color is set, so new footers keep their TextView's default color.
     */
    protected int loadingTextColor;
    /** Lets the footer span a whole row of a grid. */
    protected GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * The last footer made by onCreateFooterViewHolder. State changes rebind this one directly,
     * without a notify.
     */
    private LoadMoreViewHolder footerHolder;

    public abstract int getBasicItemCount();

    public int getBasicItemViewType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // One extra row for the footer. 10 items give 11 rows with the footer at position 10; an
        // empty list gives one row, the footer at position 0.
        return getBasicItemCount() + (this.showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (this.showFooter && position == getItemCount() - 1) {
            return TYPE_LOAD_MORE;
        }
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return onCreateFooterViewHolder(parent);
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, not on the view type.
        if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind();
        } else {
            onBindBasicViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The lookup is read once, here, so a spanSizeLookup set after the adapter is attached
            // is not used until it is attached again. The footer takes the full span count; other
            // rows take the subclass lookup's size, or one span without it.
            GridLayoutManager.SpanSizeLookup itemLookup = this.spanSizeLookup;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == TYPE_LOAD_MORE) {
                        return grid.getSpanCount();
                    }
                    return itemLookup != null ? itemLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout footer = new FrameLayout(context);
        int height = getFooterHeight(footer);
        // A height above 0 is used as is; 0 or less makes the footer wrap its spinner or text.
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        applyFooterPadding(footer);
        // Only the newest footer is kept, so setLoadMoreState rebinds the one most recently
        // created.
        this.footerHolder = new LoadMoreViewHolder(footer);
        return this.footerHolder;
    }

    /** Padding of the footer's content; none unless a subclass sets it. */
    public void applyFooterPadding(View footerView) {
    }

    /** Height of the footer; 0 wraps its content. */
    public int getFooterHeight(View footerView) {
        return 0;
    }

    public void setLoadMoreCallback(FeedAdapter.AdapterCallback callback) {
        this.loadMoreCallback = callback;
    }

    public void setShowFooter(boolean showFooter) {
        // An unchanged value returns early. A change adds or removes the last row, so the whole
        // list is notified.
        if (this.showFooter == showFooter) {
            return;
        }
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    public void setLoadingTextColor(int color) {
        this.loadingTextColor = color;
        // Also recolors the current footer's text. Footers made later pick up the color in their
        // constructor.
        if (this.noMoreTextView != null) {
            this.noMoreTextView.setTextColor(color);
        }
    }

    public void showLoadMoreLoading() {
        setLoadMoreState(STATE_LOADING);
    }

    public void showLoadMoreError() {
        setLoadMoreState(STATE_ERROR);
    }

    /** No more items: the footer shows the no-more text. */
    public void showLoadMoreEmpty() {
        setLoadMoreState(STATE_EMPTY);
    }

    public void showLoadMoreEnd() {
        setLoadMoreState(STATE_EMPTY);
    }

    /**
     * Going back to idle rebinds the footer, so if it is still attached and there are items,
     * another load-more request is posted.
     */
    public void resetLoadMoreState() {
        setLoadMoreState(STATE_IDLE);
    }

    public int getLoadMoreState() {
        return this.loadMoreState;
    }

    private void setLoadMoreState(int state) {
        this.loadMoreState = state;
        // Before any footer exists the state is only stored, and the footer's first bind shows it.
        if (this.footerHolder != null) {
            this.footerHolder.bind();
        }
    }

    /** The footer: a spinner while loading, a text for an error (tap retries) or the end. */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        public LoadMoreViewHolder(FrameLayout footer) {
            super(footer);
            Context context = footer.getContext();
            this.progressBar = new ProgressBar(context);
            this.textView = new TextView(context);
            this.textView.setGravity(Gravity.CENTER);
            if (loadingTextColor != 0) {
                this.textView.setTextColor(loadingTextColor);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            footer.addView(this.progressBar, params);
            footer.addView(this.textView, new FrameLayout.LayoutParams(params));
            // Only an error footer retries. Switching to loading first shows the spinner and makes
            // further taps do nothing until the state returns to error.
            this.textView.setOnClickListener(v -> {
                if (loadMoreState == STATE_ERROR && loadMoreCallback != null) {
                    showLoadMoreLoading();
                    loadMoreCallback.loadMore();
                }
            });
            // The adapter's noMoreTextView becomes this footer's text view and is replaced by each
            // new footer.
            noMoreTextView = this.textView;
        }

        public void bind() {
            switch (loadMoreState) {
                case STATE_LOADING:
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.textView.setVisibility(View.GONE);
                    break;
                case STATE_ERROR:
                    this.progressBar.setVisibility(View.GONE);
                    this.textView.setVisibility(View.VISIBLE);
                    this.textView.setText(R.string.load_status_error);
                    break;
                case STATE_EMPTY:
                    this.progressBar.setVisibility(View.GONE);
                    this.textView.setVisibility(View.VISIBLE);
                    // The end text comes from noMoreTextResId, so a subclass can swap it.
                    this.textView.setText(noMoreTextResId);
                    break;
                default:
                    this.progressBar.setVisibility(View.GONE);
                    this.textView.setVisibility(View.GONE);
                    // Reaching the end while idle asks for the next page, if the footer is still
                    // in the list when the post runs (a page's layout may have pushed it out).
                    if (loadMoreCallback != null && getBasicItemCount() > 0) {
                        // The request waits until after the current layout pass, and an empty list
                        // never asks. Several binds may each post, but the first run switches to
                        // loading, so later runs see a non-idle state and do nothing.
                        itemView.post(() -> {
                            if (loadMoreState == STATE_IDLE && loadMoreCallback != null && itemView.getParent() != null) {
                                showLoadMoreLoading();
                                loadMoreCallback.loadMore();
                            }
                        });
                    }
                    break;
            }
        }
    }
}
