/*
 * Renders one comment row: author name and avatar, text, age, like count and label, plus the
 * comment's first reply and that reply's label when replies exist. The constructor fills the view
 * fields through NewCommentWithReplyViewHolder_ViewBinding, and bind stores the comment that
 * onClick and refreshDigg later read, so bind must run before either does anything. Taps on the
 * avatar or name open the author's profile, and taps on the like area become a CommentEvent for
 * the listener. refreshDigg replays a short pulse on the like icon and redraws the count and color
 * from the stored comment.
 */
package com.ss.android.ugc.aweme.comment.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.auto.lite20.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.params.CommentEvent;
import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.format.NumberFormatter;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import org.greenrobot.eventbus.EventBus;

public class NewCommentWithReplyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives like events; when null, taps on the like area have no effect.
     */
    private DataCallback<CommentEvent> listener;
    /**
     * Comment given to the last bind call; while it is null, onClick and refreshDigg return at
     * once.
     */
    private Comment comment;

    @BindDimen(R.dimen.author_content_horizontal_margin)
    int size;
    @BindView(R.id.avatar)
    RemoteImageView mAvatarView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.content)
    MentionTextView mContentView;
    @BindView(R.id.comment_time)
    TextView mCommentTimeView;
    @BindView(R.id.tv_digg_count)
    TextView mDiggCountView;
    @BindView(R.id.iv_digg)
    ImageView mDiggView;
    @BindView(R.id.comment_style)
    TextView mCommentStyleView;
    @BindView(R.id.reply_comment_style)
    TextView mReplyCommentStyleView;
    @BindView(R.id.reply_title)
    TextView mReplyTitleView;
    @BindView(R.id.reply_content)
    MentionTextView mReplyContentView;

    /**
     * Built on the first refreshDigg and reused by every later call on this holder.
     */
    private AnimatorSet animatorSet;

    protected NewCommentWithReplyViewHolder() {
        super(null);
    }

    /** A row of the comment list; like taps go to listener as CommentEvent type 2. */
    public NewCommentWithReplyViewHolder(View itemView, DataCallback<CommentEvent> listener) {
        super(itemView);
        this.listener = listener;
        // The binding assigns every view field and its click listeners, so it must run before
        // bind, which dereferences those fields.
        new NewCommentWithReplyViewHolder_ViewBinding(this, itemView);
    }

    /**
     * Shows a comment: its author, text, age and likes, its label when it has one, and its first
     * reply when it carries replies.
     */
    public final void bind(Comment comment) {
        this.comment = comment;
        // A null comment is still stored, so clicks stop working, but the views keep whatever the
        // previous bind put in them.
        if (comment == null) {
            return;
        }
        User user = comment.user;
        // A missing user gives an empty name; with no thumbnail the avatar view is not touched and
        // keeps its last image.
        mTitleView.setText(user != null ? user.getNickname() : "");
        if (user != null && user.getAvatarThumb() != null) {
            AwemeImageLoader.displayModel(mAvatarView, user.getAvatarThumb());
        }
        // Decorated text wins over plain text whenever it is non-null.
        mContentView.setText(comment.decoration != null ? comment.decoration : comment.text);
        // createTime is read as seconds and scaled to milliseconds; the long literal keeps the
        // product in long arithmetic, and the age is shown at minute resolution or coarser.
        mCommentTimeView.setText(DateUtils.getRelativeTimeSpanString(comment.createTime * 1000L,
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        mDiggCountView.setText(NumberFormatter.formatCount(comment.diggCount));
        // Only a value of exactly 1 marks the comment as liked; any other value shows the icon
        // unselected.
        mDiggView.setSelected(comment.userDigged == 1);
        bindLabel(mCommentStyleView, comment);
        // Only the first reply is shown; a null or empty reply list hides both reply views.
        Comment reply = comment.replyComments == null || comment.replyComments.isEmpty() ? null : comment.replyComments.get(0);
        int replyVisibility = reply == null ? View.GONE : View.VISIBLE;
        mReplyTitleView.setVisibility(replyVisibility);
        mReplyContentView.setVisibility(replyVisibility);
        // Hidden first so a reused row never keeps an old reply label; bindLabel shows it again
        // only when the reply has label text.
        mReplyCommentStyleView.setVisibility(View.GONE);
        if (reply != null) {
            mReplyTitleView.setText(reply.user != null ? reply.user.getNickname() : "");
            mReplyContentView.setText(reply.text);
            bindLabel(mReplyCommentStyleView, reply);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no label, which hides the view; otherwise the
     * text is set and the view shown.
     */
    private static void bindLabel(TextView labelView, Comment comment) {
        if (TextUtils.isEmpty(comment.labelText)) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setText(comment.labelText);
            labelView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_digg, R.id.avatar, R.id.title})
    public void onClick(View view) {
        // Clicks that arrive before bind, or after bind(null), are ignored.
        if (view == null || comment == null) {
            return;
        }

        int id = view.getId();
        // A profile is opened only when the author has a non-empty uid; the FeedEvent is posted
        // only in that case.
        if (id == com.ss.android.ugc.aweme.R.id.avatar || id == com.ss.android.ugc.aweme.R.id.title) {
                User user = comment.user;
                if(user != null){
                    String uid = user.getUid();
                    if(!TextUtils.isEmpty(uid)){
                        RouterFacade.getInstance().open(AwemeApplication.getInstance().getCurrentActivity(),"aweme://user/profile/carplay/" + uid);
                        EventBus.getDefault().post(new FeedEvent(28));
                    }
                }
        } else if (id == com.ss.android.ugc.aweme.R.id.layout_digg) {
            // Payload order is cid, awemeId, the action ("1" when not yet liked, "2" when liked),
            // author uid or "" and diggExtra; the comment's own counts are not changed here.
            CommentEvent commentEvent = new CommentEvent(2, new String[]{comment.cid, comment.awemeId, comment.userDigged == 0 ? "1" : "2", comment.user != null ? comment.user.getUid() : "",String.valueOf(comment.diggExtra)});
            boolean isCome = commentEvent.type == 2;
            if (listener != null && isCome) {
                listener.accept(commentEvent);
                return;
            }
        }
    }


    /**
     * Applies the animated value to both axes so the icon shrinks evenly.
     */
    private void shrinkDiggIcon(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        mDiggView.setScaleX(scale);
        mDiggView.setScaleY(scale);
    }

    /**
     * Same uniform scaling as shrinkDiggIcon, driven by the growing animator.
     */
    private void growDiggIcon(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        mDiggView.setScaleX(scale);
        mDiggView.setScaleY(scale);
    }

    /**
     * Reads diggCount and userDigged from the stored comment, so it belongs after those fields
     * were updated; it plays 1.0→0.8 then 0.8→1.0, 80 ms each, 160 ms in total.
     */
    public final void refreshDigg() {
        if (comment == null) {
            return;
        }
        if (animatorSet == null) {
            ValueAnimator shrinkAnimator = ObjectAnimator.ofFloat(1.0f, 0.8f);
            shrinkAnimator.setDuration(80);
            shrinkAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
                shrinkDiggIcon(valueAnimator);
            });

            ValueAnimator growAnimator = ObjectAnimator.ofFloat(0.8f, 1.0f);
            growAnimator.setDuration(80);
            growAnimator.addUpdateListener(valueAnimator -> growDiggIcon(valueAnimator));

            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(shrinkAnimator, growAnimator);
        } else {
            // Cancelling before start makes a quick second call restart the pulse from full size
            // instead of running two at once.
            animatorSet.cancel();
        }
        animatorSet.start();

        mDiggCountView.setText(NumberFormatter.formatCount(comment.diggCount));
        // Liked rows color the count with s4, all others with main_level_2, matching the selected
        // state of the icon.
        if (comment.userDigged == 1) {
            mDiggView.setSelected(true);
            mDiggCountView.setTextColor(mDiggCountView.getResources().getColor(com.ss.android.ugc.aweme.R.color.s4));
        } else {
            mDiggView.setSelected(false);
            mDiggCountView.setTextColor(mDiggCountView.getResources().getColor(
                com.ss.android.ugc.aweme.R.color.main_level_2));
        }
    }
}
