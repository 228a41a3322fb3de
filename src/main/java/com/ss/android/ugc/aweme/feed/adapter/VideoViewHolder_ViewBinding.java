/*
 * Connects a VideoViewHolder's view fields to the views inside one item layout, then clears them
 * again. The constructor looks each field up by resource id in the source view and casts it to the
 * field's type; required lookups fail with an exception naming the field, while optional ones
 * leave null. It also reads the avatar size in pixels from resources. unbind is allowed once and
 * sets every bound field back to null, dropping the holder's references to the views.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView;
import com.ss.android.ugc.aweme.base.ui.CircleImageView;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

/**
 * Implements butterknife's Unbinder, so owners can release the bindings through that interface.
 */
public class VideoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private VideoViewHolder target;

    /**
     * source should be the item's root view, since each id is searched in it and its descendants
     * only.
     */
    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of another type throws at this point, so the
        // layout passed in must contain every one of these views.
        target.mWidgetContainer = Utils.findRequiredViewAsType(source, R.id.widget_container, "field 'mWidgetContainer'", ViewGroup.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", RemoteImageView.class);
        target.mBlurCoverView = Utils.findRequiredViewAsType(source, R.id.blur_cover, "field 'mBlurCoverView'", RemoteImageView.class);
        target.mHeadInfo = Utils.findRequiredViewAsType(source, R.id.head_info, "field 'mHeadInfo'", RelativeLayout.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mAvatarView'", AvatarWithBorderView.class);
        // Ad views are optional; when the layout lacks them the fields are null, so holder code
        // must check them before use.
        target.mAdLinkView = Utils.findOptionalViewAsType(source, R.id.ad_link_view, "field 'mAdLinkView'", AnimationImageView.class);
        target.mAdDetailView = Utils.findOptionalViewAsType(source, R.id.ad_detail, "field 'mAdDetailView'", FrameLayout.class);
        target.mAdTitle = Utils.findOptionalViewAsType(source, R.id.ad_title, "field 'mAdTitle'", TextView.class);
        // The digg view, comment container, bottom view and gradual bottom view are kept as plain
        // View, so no cast is done.
        target.mDiggView = Utils.findRequiredView(source, R.id.digg, "field 'mDiggView'");
        target.mDiggKeyFrame = Utils.findRequiredViewAsType(source, R.id.digg_keyframe, "field 'mDiggKeyFrame'", ImageView.class);
        target.mDiggCountView = Utils.findRequiredViewAsType(source, R.id.digg_count, "field 'mDiggCountView'", TextView.class);
        target.mCommentContainerView = Utils.findRequiredView(source, R.id.comment_container, "field 'mCommentContainerView'");
        target.mCommentCountView = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountView'", TextView.class);
        target.mMusicCoverView = Utils.findRequiredViewAsType(source, R.id.music_cover, "field 'mMusicCoverView'", CircleImageView.class);
        target.poiDistanceLayout = Utils.findRequiredViewAsType(source, R.id.poi_distance_layout, "field 'poiDistanceLayout'", LinearLayout.class);
        target.poiDistance = Utils.findRequiredViewAsType(source, R.id.poi_distance, "field 'poiDistance'", TextView.class);
        // Stubs are bound as ViewStub; once inflated, a stub is replaced in the hierarchy, so this
        // field keeps pointing at the stub object and not at the inflated view.
        target.mVideoFeedTagViewStub = Utils.findRequiredViewAsType(source, R.id.video_feed_tag_view_stub, "field 'mVideoFeedTagViewStub'", ViewStub.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.aweme_desc, "field 'mDescView'", MentionTextView.class);
        target.mDescButton = Utils.findRequiredViewAsType(source, R.id.aweme_desc_button, "field 'mDescButton'", Button.class);
        target.mMusicDetailContainer = Utils.findRequiredViewAsType(source, R.id.music_detail_container, "field 'mMusicDetailContainer'", LinearLayout.class);
        target.mMusicTitleView = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'mMusicTitleView'", TextView.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom, "field 'mBottomView'");
        target.mGradualBottomView = Utils.findRequiredView(source, R.id.gradual_bottom, "field 'mGradualBottomView'");
        target.mTxtExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTxtExtra'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.video_tag_layout, "field 'tagLayout'", TagLayout.class);
        target.mIvRelieveTag = Utils.findRequiredViewAsType(source, R.id.video_relieve_tag, "field 'mIvRelieveTag'", AnimationImageView.class);
        target.ivOriginMusicCover = Utils.findRequiredViewAsType(source, R.id.origin_music_cover, "field 'ivOriginMusicCover'", CircleImageView.class);
        target.flMusicCoverContainer = Utils.findRequiredViewAsType(source, R.id.music_cover_container, "field 'flMusicCoverContainer'", ViewGroup.class);
        target.mIvMusicIcon = Utils.findRequiredViewAsType(source, R.id.music_icon, "field 'mIvMusicIcon'", ImageView.class);
        target.feedReportWarnllStub = Utils.findRequiredViewAsType(source, R.id.feed_report_warn_ll_stub, "field 'feedReportWarnllStub'", ViewStub.class);
        target.llRightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu_ll, "field 'llRightMenu'", ViewGroup.class);
        target.llAwemeIntro = Utils.findRequiredViewAsType(source, R.id.aweme_intro_ll, "field 'llAwemeIntro'", ViewGroup.class);
        target.mLongPressLayout = Utils.findRequiredViewAsType(source, R.id.long_press_layout, "field 'mLongPressLayout'", LongPressLayout.class);
        target.diggContainer = Utils.findRequiredViewAsType(source, R.id.digg_container, "field 'diggContainer'", ViewGroup.class);
        // The play icon is also optional and may be null.
        target.mIvPlay = Utils.findOptionalViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);

        // Resources come from the source view's own context.
        Context context = source.getContext();
        // getDimensionPixelSize converts the dimension to whole pixels for the current density;
        // for example, 40dp at density 3.0 gives 120.
        target.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.feed_avatar_size);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so it can be cleared before the holder's fields
        // are nulled.
        VideoViewHolder target = this.target;
        // A second unbind finds target null and throws, so unbind must be called at most once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled, optional ones included, so the holder no
        // longer references the layout's views; holder code running after unbind must not use
        // them.
        target.mWidgetContainer = null;
        target.mCoverView = null;
        target.mBlurCoverView = null;
        target.mHeadInfo = null;
        target.mAvatarView = null;
        target.mAdLinkView = null;
        target.mAdDetailView = null;
        target.mAdTitle = null;
        target.mDiggView = null;
        target.mDiggKeyFrame = null;
        target.mDiggCountView = null;
        target.mCommentContainerView = null;
        target.mCommentCountView = null;
        target.mMusicCoverView = null;
        target.poiDistanceLayout = null;
        target.poiDistance = null;
        target.mVideoFeedTagViewStub = null;
        target.mTitleView = null;
        target.mDescView = null;
        target.mDescButton = null;
        target.mMusicDetailContainer = null;
        target.mMusicTitleView = null;
        target.mBottomView = null;
        target.mGradualBottomView = null;
        target.mTxtExtra = null;
        target.tagLayout = null;
        target.mIvRelieveTag = null;
        target.ivOriginMusicCover = null;
        target.flMusicCoverContainer = null;
        target.mIvMusicIcon = null;
        target.feedReportWarnllStub = null;
        target.llRightMenu = null;
        target.llAwemeIntro = null;
        target.mLongPressLayout = null;
        target.diggContainer = null;
        target.mIvPlay = null;
    }
}
