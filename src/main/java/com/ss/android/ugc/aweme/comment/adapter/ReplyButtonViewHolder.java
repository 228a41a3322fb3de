/*
 * Shows the control under a comment's replies: an expand button with the remaining count, an
 * expand-more button, a collapse button, a loading indicator, or nothing, by shrinking the row to
 * zero height. The choice comes from the status of a CommentCursor, compared with its replyTotal
 * and foldThreshold. bindState stores the cursor and redraws; setReplyStatus writes a new status
 * into that same cursor object and redraws, so whoever else holds the cursor sees the change. Row
 * clicks pass the cursor and this holder to the listener, which can then call setReplyStatus back
 * through CommentStatusListener.
 */
package com.ss.android.ugc.aweme.comment.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtLoadingLayout;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.util.DimenUtils;
import com.ss.android.ugc.aweme.comment.callback.CommentStatusListener;
import com.ss.android.ugc.aweme.comment.listener.ReplyButtonClickListener;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;
import com.ss.android.ugc.aweme.format.NumberFormatter;

@SuppressLint({"StringFormatInvalid"})
public final class ReplyButtonViewHolder extends RecyclerView.ViewHolder implements CommentStatusListener {

    /** 按钮布局 */
    private LinearLayout buttonLayout;
    /** loading 布局 */
    private DmtLoadingLayout loadingLayout;
    /** 文案 */
    private DmtTextView titleView;
    /** 展开图标 */
    private ImageView expandIcon;
    /** 缩起图标 */
    private ImageView collapseIcon;
    /** 分割线 */
    private View divider;
    /** 回复区域的状态数据 */
    CommentCursor state;
    /** 布局原始高度 */
    private final int defaultHeight;

    public ReplyButtonViewHolder(ViewGroup parent, ReplyButtonClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.aweme_comment_item_comment_reply_button, parent, false));
        View itemView = this.itemView;
        buttonLayout = itemView.findViewById(R.id.layout_reply_comment_button);
        loadingLayout = itemView.findViewById(R.id.layout_reply_comment_loading);
        titleView = itemView.findViewById(R.id.tv_reply_comment_title);
        expandIcon = itemView.findViewById(R.id.img_reply_comment_expand);
        collapseIcon = itemView.findViewById(R.id.img_reply_comment_collapse);
        divider = itemView.findViewById(R.id.divider);
        // Captured right after inflation, before status 4 can set the height to 0, so later states
        // can restore it; inflating against the parent supplies these layout params.
        defaultHeight = itemView.getLayoutParams().height;
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReplyButtonViewHolder replyButtonViewHolder = ReplyButtonViewHolder.this;
                // Clicks before bindState or without a listener are ignored, as are clicks while
                // status is 3 (loading), so a pending load is not requested again.
                if (replyButtonViewHolder.state != null && listener != null) {
                    CommentCursor cursorInfo = replyButtonViewHolder.state;
                    if (cursorInfo.status != 3) {
                        listener.onReplyButtonClick(cursorInfo, replyButtonViewHolder);
                    }
                }
            }
        });
        // Sizes the progress indicator to 28 dp, converted to pixels.
        loadingLayout.setProgressBarInfo(DimenUtils.dpToPx(28.0d));
    }

    /**
     * 展示修改Reply区域显示状态
     */
    private void applyState() {
        /** 回复总数超过阈值或数据状态已为消失状态时，按当前State状态展示 */
        if (state.replyTotal > state.foldThreshold || state.status == 4) {
            // Statuses 0 to 3 restore the inflated height if an earlier status 4 collapsed the
            // row; status 4 is handled by its own case below.
            if (state.status >= 0 && state.status <= 3 && this.itemView.getLayoutParams().height != defaultHeight) {
                this.itemView.getLayoutParams().height = defaultHeight;
                this.itemView.requestLayout();
            }
            switch (state.status) {
                case 0:
                    showExpand();
                    return;
                case 1:
                    showExpandMore();
                    return;
                case 2:
                    CommentCursor cursorInfo = state;
                    // Status 2 comes once every reply is delivered, so the delivered count becomes
                    // the total; with none beyond the fold there is nothing to collapse and the
                    // row hides.
                    if (cursorInfo != null && (cursorInfo.replyTotal = cursorInfo.displayCount) <= cursorInfo.foldThreshold) {
                        // Re-enters applyState with status 4; because status 4 takes the first
                        // branch, the second pass goes straight to zero height and stops. Example:
                        // displayCount 2 and foldThreshold 3 make replyTotal 2, which is at most
                        // 3, so the row hides.
                        setReplyStatus(4);
                        return;
                    } else {
                        showCollapse();
                        return;
                    }
                case 3:
                    showLoading();
                    return;
                case 4:
                    this.itemView.getLayoutParams().height = 0;
                    this.itemView.requestLayout();
                    return;
                // Statuses outside 0 to 4 leave the views exactly as they were.
                default:
                    return;
            }
        } else {
            /* 改变数据状态为消失状态 */
            setReplyStatus(4);
        }
    }

    /**
     * 展示展开按钮及剩余回复数
     */
    private void showExpand() {
        buttonLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        // The label counts the replies not yet shown; for example a replyTotal of 12 with 3
        // displayed shows 9, passed through NumberFormatter.
        titleView.setText(String.format((titleView.getResources()).getString(R.string.reply_comment_expand), NumberFormatter.formatCount(state.replyTotal - state.displayCount)));
        expandIcon.setVisibility(View.VISIBLE);
        collapseIcon.setVisibility(View.GONE);
    }

    /**
     * 展示更多状态
     */
    private void showExpandMore() {
        buttonLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        titleView.setText(R.string.reply_comment_expand_more);
        expandIcon.setVisibility(View.VISIBLE);
        collapseIcon.setVisibility(View.GONE);
    }

    /**
     * 展示收起按钮
     */
    private void showCollapse() {
        buttonLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        titleView.setText(R.string.reply_comment_collapse);
        expandIcon.setVisibility(View.GONE);
        collapseIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 展示loading状态
     */
    private void showLoading() {
        // Only the two containers are swapped; title and icons keep their last values, ready for
        // when the button returns.
        buttonLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 修改状态 & 刷新
     * @param cursorInfo 回复区域的状态数据
     */
    public final void bindState(CommentCursor cursorInfo) {
        // A null cursor is ignored and the previous state and views stay in place.
        if (cursorInfo != null) {
            this.state = cursorInfo;
            applyState();
        }
    }

    /**
     * 设置状态
     * @param status 新的状态
     */
    @Override
    public final void setReplyStatus(int status) {
        // The status is written into the cursor object itself, not a copy, so the change is
        // visible to every other holder of that cursor.
        CommentCursor cursorInfo = state;
        if (cursorInfo != null) {
            cursorInfo.status = status;
        }
        applyState();
    }

    /**
     * 获取状态
     */
    @Override
    public final int getReplyStatus() {
        // Needs a cursor from an earlier bindState; state is null until then.
        return state.status;
    }
}
