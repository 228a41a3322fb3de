/*
 * Wires a NewCommentWithReplyViewHolder to its layout: each view is found by id, cast to the
 * field's type and stored in the holder, and the avatar, title and like area get debounced click
 * listeners that all call the holder's onClick. It also reads a dimension into the holder's size
 * field. unbind reverses this by clearing the holder fields and listeners, and works only once.
 */
package com.ss.android.ugc.aweme.comment.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

public class NewCommentWithReplyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private NewCommentWithReplyViewHolder target;
    
    /**
     * These three views are kept only so unbind can remove the listeners set on them.
     */
    private View viewAvatar;
    private View viewTitle;
    private View viewLayoutDigg;

    public NewCommentWithReplyViewHolder_ViewBinding(final NewCommentWithReplyViewHolder target, View source) {
        this.target = target;
        
        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or the view has another type.
        target.mCommentTimeView = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTimeView'", TextView.class);
        target.mDiggCountView = Utils.findRequiredViewAsType(source, R.id.tv_digg_count, "field 'mDiggCountView'", TextView.class);
        target.mDiggView = Utils.findRequiredViewAsType(source, R.id.iv_digg, "field 'mDiggView'", ImageView.class);
        target.mCommentStyleView = Utils.findRequiredViewAsType(source, R.id.comment_style, "field 'mCommentStyleView'", TextView.class);
        target.mReplyCommentStyleView = Utils.findRequiredViewAsType(source, R.id.reply_comment_style, "field 'mReplyCommentStyleView'", TextView.class);
        // The avatar is found and cast in two steps because the same view is stored both as a
        // field and as a click source.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'onClick'");
        target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'", RemoteImageView.class);
        viewAvatar = view;
        // ButterKnife's debouncing listener drops further clicks until the next frame, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title, "field 'mTitleView' and method 'onClick'");
        target.mTitleView = Utils.castView(view, R.id.title, "field 'mTitleView'", TextView.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", MentionTextView.class);
        target.mReplyTitleView = Utils.findRequiredViewAsType(source, R.id.reply_title, "field 'mReplyTitleView'", TextView.class);
        target.mReplyContentView = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'mReplyContentView'", MentionTextView.class);
        // The like area is bound only for clicks; the holder has no field for it.
        view = Utils.findRequiredView(source, R.id.layout_digg, "method 'onClick'");
        viewLayoutDigg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        Resources res = source.getContext().getResources();
        target.size = res.getDimensionPixelSize(R.dimen.comment_head_size);

    }

    @Override
    public void unbind() {
        NewCommentWithReplyViewHolder target = this.target;
        // A second unbind throws instead of dereferencing the already cleared views.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;            
            target.mCommentTimeView = null;
            target.mDiggCountView = null;
            target.mDiggView = null;
            target.mCommentStyleView = null;
            target.mReplyCommentStyleView = null;
            target.mAvatarView = null;
            target.mTitleView = null;
            target.mContentView = null;
            target.mReplyTitleView = null;
            target.mReplyContentView = null;
            
            // Removing the listeners stops the views from keeping the holder reachable through
            // them.
            viewAvatar.setOnClickListener(null);
            viewAvatar = null;
            
            viewTitle.setOnClickListener(null);
            viewTitle = null;
            
            viewLayoutDigg.setOnClickListener(null);
            viewLayoutDigg = null;


        }
    }
}
