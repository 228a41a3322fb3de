package com.ss.android.ugc.aweme.carplay.comment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.comment.AwemeEventParams;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentWithReplyViewHolder;
import com.ss.android.ugc.aweme.comment.adapter.ReplyButtonViewHolder;
import com.ss.android.ugc.aweme.comment.cache.CommentCache;
import com.ss.android.ugc.aweme.comment.listener.CommentAdapterListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;
import com.ss.android.ugc.aweme.comment.params.CommentEvent;
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.feed.event.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the comment dialog: top-level comments, their replies and, under a comment whose
 * server has more replies, the reply button row (a CommentCursor). Taps on a reply button go to
 * the adapter listener (onReplyRequest), like taps on a row go to the like callback.
 */
public class CommentAdapter extends FeedAdapter<Comment> {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_REPLY_BUTTON = 11;

    /** The event type the rows log with (the dialog resolves it from its event parameters). */
    public String commentParam;
    private final CommentAdapterListener adapterListener;
    private final DataCallback<CommentEvent> likeCallback;
    private final RecyclerView recyclerView;
    private CommentCache commentCache;

    /** header: a view shown above the comments, or null for none (not used by the car dialog). */
    public CommentAdapter(View header, CommentAdapterListener adapterListener, DataCallback<CommentEvent> likeCallback,
            RecyclerView recyclerView, AwemeEventParams commentParam) {
        this.adapterListener = adapterListener;
        this.likeCallback = likeCallback;
        this.recyclerView = recyclerView;
        this.commentParam = commentParam != null ? commentParam.getEventType() : null;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    public void setCommentCache(CommentCache commentCache) {
        this.commentCache = commentCache;
    }

    public CommentCache getCommentCache() {
        return commentCache;
    }

    @Override
    public int getBasicItemViewType(int position) {
        Comment comment = this.items.get(position);
        if (comment instanceof CommentCursor) {
            return TYPE_REPLY_BUTTON;
        }
        return comment != null && comment.level == 2 ? TYPE_REPLY : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REPLY_BUTTON) {
            return new ReplyButtonViewHolder(parent, (cursor, row) -> {
                if (this.adapterListener != null) {
                    this.adapterListener.onReplyRequest(cursor, row);
                }
            });
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carplay_item_comment, parent, false);
        if (viewType == TYPE_REPLY) {
            // Replies are indented under their comment.
            view.setPaddingRelative(view.getPaddingStart() * 4, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        }
        return new NewCommentWithReplyViewHolder(view, this.likeCallback);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = this.items.get(position);
        if (holder instanceof ReplyButtonViewHolder) {
            ((ReplyButtonViewHolder) holder).bindState((CommentCursor) comment);
        } else if (holder instanceof NewCommentWithReplyViewHolder) {
            ((NewCommentWithReplyViewHolder) holder).bind(comment);
        }
    }

    /**
     * Shows the list itself, not a copy: the rows are the comment cache's list, into which the dialog
     * inserts a thread's replies and from which it removes them before it diffs the rows.
     */
    @Override
    public void setData(List<Comment> data) {
        this.items = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Inserts one comment at position (0 puts a newly posted comment on top). */
    public void insertData(Comment comment, int position) {
        if (comment == null) {
            return;
        }
        int at = Math.max(0, Math.min(position, this.items.size()));
        this.items.add(at, comment);
        notifyItemInserted(at);
    }

    /** The position of the row of this view type whose comment has this cid, or -1. */
    public int findPosition(String cid, int viewType) {
        if (TextUtils.isEmpty(cid)) {
            return -1;
        }
        for (int i = 0; i < this.items.size(); i++) {
            Comment comment = this.items.get(i);
            if (comment != null && TextUtils.equals(comment.cid, cid) && getBasicItemViewType(i) == viewType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A comment just posted got its server id: its row is redrawn, and a like state that was asked
     * for before the id existed (1 liked, 2 not liked; -1 none) is applied to it.
     */
    public void applyPendingStatus(String cid, int action) {
        int position = findPosition(cid, TYPE_COMMENT);
        if (position < 0) {
            position = findPosition(cid, TYPE_REPLY);
        }
        if (position < 0) {
            return;
        }
        Comment comment = this.items.get(position);
        if (action == 1 && comment.userDigged != 1) {
            comment.userDigged = 1;
            comment.diggCount++;
        } else if (action == 2 && comment.userDigged == 1) {
            comment.userDigged = 0;
            comment.diggCount = Math.max(0, comment.diggCount - 1);
        }
        notifyItemChanged(position);
    }
}
