/*
 * Keeps the loaded comment thread in two parallel forms. commentWrappers holds one wrapper per
 * top-level comment, with its replies and an optional more-cursor. comments is the flat display
 * order of top-level comments, their inline replies and cursor rows. init must run before
 * addComments, which does nothing while either list is null. A highlight id and an operator label
 * set beforehand are applied as comments arrive, and labels are then copied between comments by
 * the same user, depending on sourceType. Replies fetched later are prepared by markCached and
 * stored per parent by putReplies.
 */
package com.ss.android.ugc.aweme.comment.cache;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.comment.callback.CommentListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;
import com.ss.android.ugc.aweme.comment.model.CommentWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommentCache implements CommentListener {
    /**
     * One wrapper per top-level comment, and a wrapper's index here is what getReplies parses from
     * the cursor id. Being copy-on-write, it can be iterated while another call adds to it without
     * a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<CommentWrapper> commentWrappers;
    /**
     * Flat list in display order: each new top-level comment, then its inline replies, then its
     * cursor row when replies remain beyond those inline.
     */
    public List<Comment> comments;
    private int sourceType;
    /**
     * Last comment in addComments whose cid equalled highlightId; init resets it to null.
     */
    private Comment selectedComment;
    private int operatorType;
    private String operatorText;
    /**
     * Kept non-null by setHighlightId, so a comment whose cid is null is never highlighted;
     * TextUtils.equals would treat two nulls as equal.
     */
    private String highlightId = "";

    @Override
    public final void setHighlightId(String highlightId) {
        this.highlightId = highlightId;
        if (highlightId == null) {
            this.highlightId = "";
        }
    }

    // The cursor id is the index of the parent comment's wrapper.
    public final List<Comment> getReplies(String cursorId) {
        // Null means no cached replies: nothing is loaded, or cursorId is not a number or is out
        // of range.
        if (CollectionUtils.isEmpty(this.commentWrappers)) {
            return null;
        }
        try {
            return this.commentWrappers.get(Integer.parseInt(cursorId)).replies;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void clear() {
        if (this.commentWrappers != null) {
            this.commentWrappers.clear();
        }
        if (this.comments != null) {
            this.comments.clear();
        }
    }

    /**
     * Read only by applyOperator, so it affects comments added by addComments after this call.
     */
    public final void setOperator(int operatorType, String operatorText) {
        this.operatorType = operatorType;
        this.operatorText = operatorText;
    }

    @Override
    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Each comment is marked level 1, and highlighted and selected when its cid equals
     * highlightId. It is skipped if an equal wrapper is already held; otherwise it enters both
     * lists, followed by its inline replies at level 2, each once per wrapper. When
     * replyCommentTotal exceeds the inline count, a cursor row is appended; for example, a total
     * of 5 with 2 inline adds one, while 2 with 2 inline adds none.
     */
    @Override
    public final void addComments(List<Comment> comments) {
        if (comments != null && this.commentWrappers != null && this.comments != null) {
            for (Comment comment : comments) {
                CommentWrapper wrapper = new CommentWrapper();
                comment.level = 1;
                comment.highlighted = TextUtils.equals(this.highlightId, comment.cid);
                // Selection happens before the duplicate check, so a comment already held still
                // becomes selectedComment and gets the operator label.
                if (TextUtils.equals(this.highlightId, comment.cid)) {
                    this.selectedComment = comment;
                    applyOperator(this.selectedComment);
                }
                wrapper.comment = comment;
                // contains compares with equals, so whether a repeated comment is skipped depends
                // on how CommentWrapper defines equality.
                if (!this.commentWrappers.contains(wrapper)) {
                    this.commentWrappers.add(wrapper);
                    this.comments.add(comment);
                    int replySize = comment.replyComments == null ? 0 : comment.replyComments.size();
                    if (replySize > 0) {
                        for (Comment subComment : comment.replyComments) {
                            subComment.level = 2;
                            subComment.highlighted = TextUtils.equals(this.highlightId, subComment.cid);
                            if (TextUtils.equals(this.highlightId, subComment.cid)) {
                                this.selectedComment = subComment;
                                applyOperator(this.selectedComment);
                            }
                            if (!wrapper.replies.contains(subComment)) {
                                wrapper.replies.add(subComment);
                                this.comments.add(subComment);
                            }
                        }
                        syncOperatorToReplies(comment, comment.replyComments);
                    }
                    if (comment.replyCommentTotal - replySize > 0) {
                        // The wrapper was just appended, so size - 1 is its index, the form
                        // getReplies expects as the cursor id.
                        wrapper.moreCursor = new CommentCursor(comment, this.commentWrappers.size() - 1);
                        this.comments.add(wrapper.moreCursor);
                    }
                }
            }
            // Runs over the whole flat list after the batch, so comments from earlier batches can
            // take the selected label too.
            syncSelectedStatus(this.comments);
        }
    }

    @Override
    public final void init() {
        // Lists are created only when missing, so calling init again keeps loaded items and only
        // clears the selection.
        if (this.commentWrappers == null) {
            this.commentWrappers = new CopyOnWriteArrayList<>();
        }
        if (this.comments == null) {
            this.comments = new ArrayList<>();
        }
        this.selectedComment = null;
    }

    public final void syncSelectedStatus(List<Comment> comments) {
        // Source type 27 only. A comment by the selected comment's author takes the selected label
        // when either side has label type 4. For example, if the selected comment has type 4, each
        // same-uid comment gets that label; if a same-uid comment has type 4, it is overwritten
        // with the selected comment's label.
        if (this.sourceType == 27 && this.selectedComment != null && this.selectedComment.user != null && !CollectionUtils.isEmpty(comments)) {
            for (Comment comment : comments) {
                if (comment.user != null && TextUtils.equals(this.selectedComment.user.getUid(), comment.user.getUid()) && (this.selectedComment.labelType == 4 || comment.labelType == 4)) {
                    comment.labelType = this.selectedComment.labelType;
                    comment.labelText = this.selectedComment.labelText;
                }
            }
        }
    }

    private void applyOperator(Comment comment) {
        if (comment == null) {
            return;
        }
        // Any other operator type, or empty text, leaves the comment's label untouched.
        if (this.operatorType == 4 && !TextUtils.isEmpty(this.operatorText)) {
            comment.labelType = this.operatorType;
            comment.labelText = this.operatorText;
        }
    }

    @Override
    public final List<Comment> getComments() {
        // Returns the live list rather than a copy; it is null before init.
        return this.comments;
    }

    /** True when insertCid is one of the comma-separated insertCids. */
    public final boolean matchesInsertCid(String insertCids, String insertCid) {
        // Each part is trimmed, so "a, b" matches "b"; an empty value on either side gives false.
        if (TextUtils.isEmpty(insertCids) || TextUtils.isEmpty(insertCid)) {
            return false;
        }
        for (String cid : insertCids.split(",")) {
            if (TextUtils.equals(cid.trim(), insertCid)) {
                return true;
            }
        }
        return false;
    }

    /** Marks loaded replies as replies (level 2), with the highlight and labels the cache applies. */
    public final void markCached(List<Comment> replies) {
        // Nothing is stored here, and unlike addComments a highlighted reply does not become
        // selectedComment or take the operator label.
        if (replies == null) {
            return;
        }
        for (Comment reply : replies) {
            reply.level = 2;
            reply.highlighted = TextUtils.equals(this.highlightId, reply.cid);
        }
        syncSelectedStatus(replies);
    }

    /** Adds replies to the wrapper of the comment parentCid, each once. */
    public final void putReplies(String parentCid, List<Comment> replies) {
        // Only the first wrapper whose cid matches receives the replies, and nothing is added to
        // the flat comments list. With no matching parent, the replies are not kept.
        if (this.commentWrappers == null || replies == null) {
            return;
        }
        for (CommentWrapper wrapper : this.commentWrappers) {
            if (wrapper.comment != null && TextUtils.equals(wrapper.comment.cid, parentCid)) {
                for (Comment reply : replies) {
                    if (!wrapper.replies.contains(reply)) {
                        wrapper.replies.add(reply);
                    }
                }
                syncOperatorToReplies(wrapper.comment, replies);
                return;
            }
        }
    }

    /**
     * Looks only at replies stored in wrappers whose comment cid equals commentCid; it returns
     * false at once when such a wrapper has no reply list.
     */
    public final boolean hasReply(String replyCid, String commentCid) {
        if (this.commentWrappers == null) {
            return false;
        }
        for (CommentWrapper wrapper : this.commentWrappers) {
            if (wrapper.comment != null && TextUtils.equals(wrapper.comment.cid, commentCid)) {
                if (wrapper.replies == null) {
                    return false;
                }
                for (Comment comment : wrapper.replies) {
                    if (TextUtils.equals(comment.cid, replyCid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void syncOperatorToReplies(Comment root, List<Comment> replies) {
        // Source type 21 only: replies written by the root comment's author take the root's label
        // when the root's label type is 4.
        if (this.sourceType == 21 && !CollectionUtils.isEmpty(replies) && root != null && root.user != null) {
            for (Comment comment : replies) {
                if (comment.user != null && TextUtils.equals(root.user.getUid(), comment.user.getUid()) && root.labelType == 4) {
                    comment.labelType = root.labelType;
                    comment.labelText = root.labelText;
                }
            }
        }
    }
}
