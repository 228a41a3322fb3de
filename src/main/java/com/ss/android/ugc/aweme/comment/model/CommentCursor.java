package com.ss.android.ugc.aweme.comment.model;

/**
 * The "more replies" row under a top-level comment. Its cid is the index of the parent's wrapper
 * in the comment cache (CommentCache.getReplies parses it back), and it counts how many of the
 * parent's replies are shown and where the server's reply paging stands.
 */
public class CommentCursor extends Comment {
    /** The parent comment's id, sent as the reply target when a reply is published. */
    public String replyId;
    /** The id of the reply being answered inside the thread, if any. */
    public String replyToReplyId;
    /** Replies the server has for the parent. */
    public long replyTotal;
    /** Replies shown without expanding. */
    public long displayCount;
    /** Up to this many replies the row is not shown at all. */
    public long foldThreshold;
    /** Replies delivered so far (inline ones included). */
    public int loadedCount;
    public boolean hasMore;
    /** The server's cursor for the next reply page. */
    public long serverCursor;
    /** A reply id the list was opened to show (one of the dialog's insert ids), if any. */
    public String insertCid;

    public CommentCursor(Comment parent, int wrapperIndex) {
        this.cid = String.valueOf(wrapperIndex);
        this.awemeId = parent.awemeId;
        this.replyId = parent.cid;
        this.level = 2;
        int inline = parent.replyComments == null ? 0 : parent.replyComments.size();
        this.replyTotal = parent.replyCommentTotal;
        this.replyCommentTotal = parent.replyCommentTotal;
        this.displayCount = inline;
        this.foldThreshold = inline;
        this.loadedCount = inline;
        this.hasMore = parent.replyCommentTotal > inline;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
        this.displayCount = loadedCount;
    }

    public void addLoadedCount(int count) {
        setLoadedCount(this.loadedCount + count);
    }
}
