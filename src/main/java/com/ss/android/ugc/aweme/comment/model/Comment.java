package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * One comment of an aweme as the comment list API returns it, plus the display state the list
 * code keeps on it (level, highlight, selection, reply row status, decorated text).
 */
public class Comment implements Serializable {
    @SerializedName("cid")
    public String cid;
    @SerializedName("text")
    public String text;
    @SerializedName("aweme_id")
    public String awemeId;
    @SerializedName("user")
    public User user;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("digg_count")
    public long diggCount;
    /** 1 when the signed-in user liked this comment, 0 otherwise. */
    @SerializedName("user_digged")
    public int userDigged;
    @SerializedName("digg_extra")
    public long diggExtra;
    /** Replies the server sends inline under a top-level comment. */
    @SerializedName("reply_comment")
    public List<Comment> replyComments;
    @SerializedName("reply_comment_total")
    public long replyCommentTotal;
    @SerializedName("label_type")
    public int labelType;
    @SerializedName("label_text")
    public String labelText;

    /** The thread the list shows under this comment (set by the list task, not by the server). */
    public transient List<Comment> replies;
    /** 1 for a top-level comment, 2 for a reply. */
    public transient int level;
    public transient boolean highlighted;
    public transient boolean selected;
    /** Row state kept by the list: 0 normal, 2 loaded as a reply; reply rows use 0..4. */
    public transient int status;
    /** The text as shown, built by CommentDecorator. */
    public transient CharSequence decoration;

    public void setReplies(List<Comment> replies) {
        this.replies = replies;
    }

    /** Comments are the same comment when their ids match (a row type of its own never equals a comment). */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        Comment that = (Comment) other;
        return cid != null && cid.equals(that.cid);
    }

    @Override
    public int hashCode() {
        return cid == null ? 0 : cid.hashCode();
    }
}
