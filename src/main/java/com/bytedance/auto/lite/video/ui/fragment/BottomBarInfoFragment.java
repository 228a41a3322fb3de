/*
 * Drives a bottom info bar from the VideoViewModel it shares with the activity. LiveData updates
 * fill in the author, title, follow, like, favorite and count widgets, and taps on those widgets
 * call back into the view model to toggle state or open pages and panels. Views and click
 * listeners are set up in onCreateView, but the observers and mVideoViewModel are only set in
 * onActivityCreated. The click handlers therefore rely on the view model being set before the user
 * can tap. EventBus delivers follow and account events on the main thread, and the registration
 * lasts from onCreate to onDestroy.
 */
package com.bytedance.auto.lite.video.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bytedance.auto.lite.base.eventbus.AccountEvent;
import com.bytedance.auto.lite.base.eventbus.UgcEvent;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.ui.mvvm.VideoViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomBarInfoFragment extends Fragment {
    private static final String TAG = BottomBarInfoFragment.class.getSimpleName();

    private ImageView mIvAuthorAvatar;
    private ImageView mIvAuthorVerified;
    private TextView mTvAuthorName;
    private TextView mTvFollowerCount;
    private TextView mTvFollow;
    /**
     * ConstraintLayout groups let onVideoModeUpdate show or hide a whole set of views with one
     * call.
     */
    private Group mGroupAuthor;

    private TextView mTvVideoName;
    private TextView mTvIntro;
    private Group mGroupVideo;

    private ImageView mIvLike;
    private TextView mTvLikeCount;
    private Group mGroupDig;

    private ImageView mIvFavor;
    private TextView mTvFavor;

    private TextView mTvCommentCount;

    /**
     * Scoped to the activity, so it is the same instance the sibling panel fragments obtain. It
     * stays null until initObserve runs.
     */
    private VideoViewModel mVideoViewModel;

    public BottomBarInfoFragment() {

    }

    /**
     * Checks both the activity and the view model, because getActivity is null when the fragment
     * is detached and the view model is null before initObserve. In either case the tap does
     * nothing.
     */
    private void enterAuthorDetailPage() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null && mVideoViewModel != null) {
            mVideoViewModel.enterAuthorDetailPage(activity);
        }
    }

    private void initListener() {
        mIvAuthorAvatar.setOnClickListener(this::onClickUserAvatar);

        mTvFollow.setOnClickListener(this::onClickBtnFollow);

        mTvIntro.setOnClickListener(this::onClickVideoDesc);

        // The like and favorite features each register both the icon and its text, so tapping
        // either one toggles the same state.
        mIvLike.setOnClickListener(this::onClickBtnLike);
        mTvLikeCount.setOnClickListener(this::onClickBtnLike);

        mIvFavor.setOnClickListener(this::onClickBtnFavor);
        mTvFavor.setOnClickListener(this::onClickBtnFavor);

    }

    private void initObserve() {
        // ViewModelProvider keyed on the activity returns the shared instance, so state set by
        // other fragments shows up here.
        mVideoViewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);
        mVideoViewModel.getCurrentVideoModeLiveData().observe(getViewLifecycleOwner(),
                result -> onVideoModeUpdate(result));
        mVideoViewModel.getCurrentVideoLiveData().observe(getViewLifecycleOwner(),
                result -> onVideoInfoUpdate(result));
        mVideoViewModel.getFollowLiveData().observe(getViewLifecycleOwner(),
                result -> onFollowUpdate(result));
        mVideoViewModel.getLikeLiveData().observe(getViewLifecycleOwner(),
                result -> onLikeUpdate(result));
        mVideoViewModel.getFavorLiveData().observe(getViewLifecycleOwner(),
                result -> onFavorUpdate(result));
        // Player updates carry the per-video follow, like and favorite flags and the author. This
        // observer uses the fragment as owner, while the others use the view lifecycle owner.
        mVideoViewModel.getPlayerLiveData().observe(this, result -> {
            onUpdateUgc(result);
        });
    }

    private void initView(View root) {
        mIvAuthorAvatar = root.findViewById(R.id.iv_author_avatar);
        mIvAuthorVerified = root.findViewById(R.id.iv_author_verified);
        mTvAuthorName = root.findViewById(R.id.tv_author_name);
        mTvFollowerCount = root.findViewById(R.id.tv_follower_count);
        mTvFollow = root.findViewById(R.id.tv_follow);
        mGroupAuthor = root.findViewById(R.id.g_author_info);

        mTvVideoName = root.findViewById(R.id.tv_video_name);
        mTvIntro = root.findViewById(R.id.tv_video_intro);
        mGroupVideo = root.findViewById(R.id.g_video_info);

        mIvLike = root.findViewById(R.id.iv_like);
        mTvLikeCount = root.findViewById(R.id.tv_like_count);
        mGroupDig = root.findViewById(R.id.g_like);

        mIvFavor = root.findViewById(R.id.iv_favor);
        mTvFavor = root.findViewById(R.id.tv_favor);

        mTvCommentCount = root.findViewById(R.id.tv_comment_count);
    }

    private void onClickBtnFavor(View view) {
        mVideoViewModel.toggleFavor();
    }

    private void onClickBtnFollow(View view) {
        mVideoViewModel.toggleFollow();
    }

    private void onClickBtnLike(View view) {
        mVideoViewModel.toggleLike();
    }

    private void onClickComment(View view) {
        mVideoViewModel.showCommentOfCurrentVideo();
    }

    private void onClickUserAvatar(View view) {
        enterAuthorDetailPage();
    }

    /**
     * Acts only when the intro is not already shown, so repeated taps do not expand it again. The
     * flag is set before the panel is asked to expand.
     */
    private void onClickVideoDesc(View view) {
        if (!mVideoViewModel.isShowIntro()) {
            mVideoViewModel.setShowIntro(true);
            mVideoViewModel.expandIntroPanel(true);
        }
    }

    /**
     * True gives the saved icon, the saved label and yellow text. False gives the unsaved icon,
     * the default label and the level-2 text colour.
     */
    private void onFavorUpdate(boolean isCollected) {
        int iconId = isCollected ? R.mipmap.save : R.mipmap.unsave;
        mIvFavor.setImageResource(iconId);
        String collect = getString(isCollected ? R.string.is_saved : R.string.collect_def);
        int color = isCollected ? R.color.color_yellow : R.color.text_color_level_2;
        mTvFavor.setTextColor(ContextCompat.getColor(mTvFavor.getContext(), color));
        mTvFavor.setText(collect);
    }

    private void onFollowUpdate(boolean isFollow) {
        String follow = getString(isFollow ? R.string.author_followed : R.string.author_see);
        mTvFollow.setSelected(isFollow);
        mTvFollow.setText(follow);
    }

    /**
     * The count label is not taken from the update itself: it is read from the current Video held
     * by the view model.
     */
    private void onLikeUpdate(boolean isLike) {
        int iconId = isLike ? R.mipmap.dig_up : R.mipmap.dig_unup;
        mIvLike.setImageResource(iconId);
        int color = isLike ? R.color.colorAccent : R.color.text_color_level_2;
        mTvLikeCount.setTextColor(ContextCompat.getColor(mTvFavor.getContext(), color));
        Video video = mVideoViewModel.getCurrentVideoLiveData().getValue();
        if (video != null) {
            LogUtils.d(TAG, "onLikeUpdate " + video.diggCount);
            // A liked video with a stored count of zero is bumped to 1 in the shared Video object.
            // For example, isLike=true and diggCount=0 displays 1. Nonzero counts are shown as
            // stored, and unliking does not lower them.
            if (isLike && video.diggCount == 0) {
                video.diggCount = 1;
            }
            mTvLikeCount.setText(ViewUtils.getDigCount(mTvLikeCount.getContext(), video.diggCount));
        }

    }

    /**
     * Updates follow, like and favorite from the item's flags, then loads the author avatar and
     * name.
     */
    private void onUpdateUgc(VideoItem videoItem) {
        onFollowUpdate(videoItem.isFollow);
        onLikeUpdate(videoItem.isLike);
        onFavorUpdate(videoItem.isCollect);
        updateAuthorInfo(videoItem);
    }

    /**
     * A null video returns early, so the previous texts stay on screen.
     */
    private void onVideoInfoUpdate(Video video) {
        if (video == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the author is not
        // verified.
        mIvAuthorVerified.setVisibility(video.userVerified ? View.VISIBLE : View.INVISIBLE);
        mTvFollowerCount.setText(getString(R.string.follower,
                ViewUtils.getDigCount(getContext(), video.followerCount)));
        mTvVideoName.setText(video.title);
        mTvLikeCount.setText(ViewUtils.getDigCount(getContext(), video.diggCount));
        mTvCommentCount.setText(ViewUtils.getDigCount(getContext(), video.commentCount));
    }

    private void onVideoModeUpdate(int videoMode) {
        // Modes 20 and 30 hide the author block and the like group and show the video group. Every
        // other mode does the reverse.
        if (videoMode == 20 || videoMode == 30) {
            mGroupAuthor.setVisibility(View.GONE);
            mIvAuthorVerified.setVisibility(View.GONE);
            mGroupVideo.setVisibility(View.VISIBLE);
            mGroupDig.setVisibility(View.GONE);
        } else {
            mGroupAuthor.setVisibility(View.VISIBLE);
            mIvAuthorAvatar.setVisibility(View.VISIBLE);
            mGroupVideo.setVisibility(View.GONE);
            mGroupDig.setVisibility(View.VISIBLE);
        }
        // Runs after the branch, so the follower count is hidden in every mode.
        mTvFollowerCount.setVisibility(View.GONE);
    }

    private void updateAuthorInfo(VideoItem videoItem) {
        // With no user name the method returns early, leaving the avatar and name as they were.
        if (videoItem == null || TextUtils.isEmpty(videoItem.userName)) {
            return;
        }
        // The Glide request is tied to this fragment's lifecycle. It decodes in ARGB_8888, falls
        // back to the default head image on error, and crops the avatar to a circle.
        RequestManager requestManager = Glide.with(this);
        requestManager.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
        RequestBuilder requestBuilder = requestManager.asBitmap();
        requestBuilder.load(videoItem.userAvatarUrl);
        ((RequestBuilder) requestBuilder.error(R.mipmap.author_def_head))
                .apply(new com.bumptech.glide.request.RequestOptions().circleCrop())
                .into(mIvAuthorAvatar);

        mTvAuthorName.setText(videoItem.userName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here, after onCreateView, because the observers use getViewLifecycleOwner and
        // write to views that must already exist.
        initObserve();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are also received while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bottom_bar_info, container, false);
        initView(root);
        initListener();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event type 5 shows the author as followed and type 6 as not followed. Other types are only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UgcEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        switch (event.eventType) {
            case 5:
                onFollowUpdate(true);
                break;
            case 6:
                onFollowUpdate(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoginEvent(AccountEvent event) {
        // Only account event type 1 makes the view model reload the per-video state. Other types
        // are ignored.
        if (1 == event.eventType) {
            mVideoViewModel.refreshUgcState();
        }
    }
}
