/*
 * Runs the video player screen. It picks a play list from the launching intent, adds the side,
 * bottom and expandable panels, and resizes them through ConstraintLayout guidelines as the screen
 * mode changes or panels open. The view model holds the play list, panel flags and like state. The
 * activity observes its LiveData and forwards player callbacks, D-pad keys, and media-center and
 * UGC commands to it. Those commands are registered in onResume and removed in onPause, where the
 * play position is also saved for the next resume.
 */
package com.bytedance.auto.lite.video.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.auto.lite.adaption.func.finish.FinishCtrl;
import com.bytedance.auto.lite.adaption.func.media.MediaOrderConsumer;
import com.bytedance.auto.lite.adaption.func.ugc.IUgcOperation;
import com.bytedance.auto.lite.adaption.func.ugc.UgcCtrl;
import com.bytedance.auto.lite.adaption.func.ugc.UgcOrderConsumerLocal;
import com.bytedance.auto.lite.base.activity.BaseActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.PlayEvent;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.shortvideo.CachedContent;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.auto.lite.player.utils.VideoUtils;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.ui.fragment.BottomBarInfoFragment;
import com.bytedance.auto.lite.video.ui.fragment.ExpandBarEpisodeFragment;
import com.bytedance.auto.lite.video.ui.fragment.ExpandBarIntroFragment;
import com.bytedance.auto.lite.video.ui.fragment.SideBarEpisodeFragment;
import com.bytedance.auto.lite.video.ui.fragment.SideBarSuggestFragment;
import com.bytedance.auto.lite.video.ui.mvvm.VideoViewModel;
import com.bytedance.auto.lite.video.ui.widget.VideoPlayView;
import com.bytedance.common.utility.Lists;
import com.bytedance.mediacenter.IMediaController;
import com.bytedance.mediacenter.MediaCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerActivity extends BaseActivity {
    /**
     * Guideline percents. A value of 1 puts a guideline at the parent's edge, and
     * dispatchTouchEvent treats that as closed or full screen. The other values are open positions
     * chosen by channel and video type.
     */
    private static final float PERCENT_GUIDE_LINE_FULL_SCREEN = 1f;
    private static final float PERCENT_GUIDE_LINE_VERTICAL_NORMAL = 0.85f;
    private static final float PERCENT_GUIDE_LINE_HORIZONTAL_NORMAL = 0.8f;
    private static final float PERCENT_GUIDE_LINE_EXPAND_16_9 = 0.6f;
    private static final float PERCENT_GUIDE_LINE_EXPAND_8_3 = 0.5f;
    private static final float PERCENT_HORIZONTAL_VIDEO_MOTOR = 0.593f;
    private static final float PERCENT_GUIDE_LINE_HORIZONTAL_NORMAL_LAND = 0.55f;
    private static final float PERCENT_GUIDE_LINE_EXPAND_GAC = 0.7f;

    private static final String TAG = PlayerActivity.class.getSimpleName();

    private static final String VIDEO_CATEGORY_XIGUA = "xigua";
    private static final String VIDEO_CATEGORY_MOTOR = "motor";
    private static final String VIDEO_CATEGORY_CINEMA = "cinema_";

    private static final int SUGGEST_LAYOUT_PADDING_TOP = 28;

    /**
     * Copied from the intent's video in parseVideoInfo, and stays 0 on the deep-link and
     * empty-list paths. The values 0, 10, 20 and 30 each select different fragments, observers and
     * guideline percents.
     */
    private int mType = 0;
    private String mVideoCategory = VIDEO_CATEGORY_XIGUA;
    private VideoViewModel mVideoViewModel;
    private VideoPlayView mVideoView;
    private View mFlEpisodeContainer;
    private Guideline mGuidelineSideBar;
    private Guideline mGuidelineExpandEpisode;
    private Guideline mGuidelineExpandIntro;
    private FrameLayout mBottomLayout;

    /**
     * The type (the older program's 2 for video, MediaCenter's TYPE_VIDEO in the built one) is the
     * controller id and must match the id unregistered in onPause. The lambdas read
     * mVideoView and mVideoViewModel only when a command arrives. Both are null until onCreate,
     * and registration waits for onResume.
     */
    private final IMediaController mMediaController = new MediaOrderConsumer(
            MediaCenter.TYPE_VIDEO,
            () -> mVideoView.requestAudioFocusAndPlay(),
            () -> mVideoView.pauseWithoutResuming(),
            () -> mVideoViewModel.playPrev(),
            () -> mVideoViewModel.playNext());

    private final IUgcOperation mUgcOperation = new UgcOrderConsumerLocal(
            false,
            () -> mVideoViewModel.likeCurrentVideo(),
            () -> mVideoViewModel.unlikeCurrentVideo(),
            () -> mVideoViewModel.favorCurrentVideo(),
            () -> mVideoViewModel.unfavorCurrentVideo(),
            () -> mVideoViewModel.followCurrentAuthor(),
            () -> mVideoViewModel.unfollowCurrentAuthor(),
            () -> mVideoViewModel.showCommentOfCurrentVideo(),
            () -> mVideoViewModel.hideCommentOfCurrentVideo());

    /**
     * Builds the play list from the cached video_provider content, not from the link, which only
     * supplies the start index. A missing or non-numeric index makes Integer.valueOf throw
     * NumberFormatException, so the index stays 0. With five cached items, index 7 or -1 starts at
     * item 0 and index 3 starts at item 3.
     */
    private void handleProviderDeepLinkVideo(Uri uri) {
        String vid = uri.getQueryParameter("vid");
        int videoIndex = 0;
        try {
            videoIndex = Integer.valueOf(uri.getQueryParameter("index"));
        } catch (NumberFormatException e) {
        }

        LogUtils.d(TAG, "play xigua video from provider deep link: " + videoIndex + ", " + vid);
        List<Video> xiguaVideoList = new ArrayList<>();
        CachedContent<Content> response = CacheUtils.loadContentList("video",
                "video_provider", Content.class);
        // Without a cache the view model gets an empty list with index -1, and no widget-enter
        // event is reported.
        if (response.contents == null || response.contents.isEmpty()) {
            LogUtils.e(TAG, "empty xigua video in cached, play suggest video list.");
            mVideoViewModel.initSuggestList(new ArrayList<>(), -1);
            return;
        }

        response.contents.stream().forEach(content -> xiguaVideoList.add(VideoUtils.buildVideo(content)));
        int realVideoIndex = (videoIndex >= 0 && videoIndex < xiguaVideoList.size()) ? videoIndex : 0;
        mVideoViewModel.initSuggestList(xiguaVideoList, realVideoIndex);
        EventReporter.report("event_widget_enter", 1,
                map -> map.put("content_type", VIDEO_CATEGORY_XIGUA));
    }

    /**
     * Order matters: initArgs sets mType and mVideoCategory, which initView, initBarAndPanels and
     * initObserve all branch on. Every step needs mVideoViewModel, which onCreate sets before
     * calling this.
     */
    private void init() {
        initArgs();
        initView();
        initBarAndPanels();
        initListener();
        initObserve();
    }

    // 解析播放参数
    private void initArgs() {
        // A single parcelled video wins over the motor list and the deep link. Only that video or
        // the first motor item sets mType. The index is passed unchecked and defaults to -1 when
        // absent.
        Intent intent = getIntent();
        List<Video> videoMotorList = intent.getParcelableArrayListExtra("video_motor_list");
        Video video = intent.getParcelableExtra("video_list");
        int videoIndex = intent.getIntExtra("video_index", -1);
        if (video != null) {
            parseVideoInfo(video);
            List<Video> playList = new ArrayList<>(1);
            playList.add(video);
            mVideoViewModel.initSuggestList(playList, videoIndex);
        } else {
            Uri uri = intent.getData();
            if (!Lists.isEmpty(videoMotorList)) {
                Video first = videoMotorList.get(0);
                parseVideoInfo(first);
                mVideoViewModel.initSuggestList(videoMotorList, videoIndex);
            } else if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("vid"))) {
                handleProviderDeepLinkVideo(uri);
            } else {
                // No source was found, so the list is empty and mType stays 0.
                mVideoViewModel.initSuggestList(new ArrayList<>(), videoIndex);
            }
        }
    }

    /**
     * The suggest side bar is always added. The bottom info bar is added for every type except 10,
     * and the intro and both episode panels only for types 20 and 30.
     */
    private void initBarAndPanels() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container_side_bar_suggest, new SideBarSuggestFragment());
        if (mType != 10) {
            transaction.replace(R.id.fl_container_bottom_bar, new BottomBarInfoFragment());
        }
        if (mType == 30 || mType == 20) {
            transaction.replace(R.id.fl_container_expand_intro, new ExpandBarIntroFragment());
            transaction.replace(R.id.fl_container_side_bar_episode, new SideBarEpisodeFragment());
            transaction.replace(R.id.fl_container_expand_episode, new ExpandBarEpisodeFragment());
        }
        transaction.commit();
    }

    private void initListener() {
        // Most callbacks go to the view model. Back finishes the activity, and a screen-mode
        // change resizes this layout first.
        mVideoView.setVideoPlayListener(new VideoPlayView.OnVideoPlayListener() {
            @Override
            public void onBack() {
                PlayerActivity.this.finish();
            }

            @Override
            public void onCompletion() {
                mVideoViewModel.handlePlayCompletion();
            }

            @Override
            public void onLikeVideo() {
                mVideoViewModel.toggleLike();
            }

            @Override
            public void onScreenModeChange(boolean isFullScreen) {
                updateGuideLinePercent(isFullScreen);   //刷新底部 guide line 于视频模式匹配
                // 当回到正常模式时
                if (!isFullScreen) {
                    mVideoViewModel.scrollTopLiveData();
                }
            }

            @Override
            public void onSelectNum() {
                // Opens the episode panel once. Later taps do nothing until showIntro is cleared,
                // as dispatchTouchEvent does on a tap outside an open panel.
                if (!mVideoViewModel.isShowIntro()) {
                    mVideoViewModel.setShowIntro(true);
                    mVideoViewModel.expandEpisodePanel(true);
                }
            }
        });
    }

    private void initObserve() {
        mVideoViewModel.getPlayerLiveData().observe(this, this::onCurrentPlayingVideoUpdate);
        // Types 0 and 10 skip the panel and mode observers and get no expand fragments. Only type
        // 10 observes the like state, which is pushed into the video view.
        if (mType != 0 && mType != 10) {
            mVideoViewModel.getExpandEpisodePanelLiveData().observe(this, this::onEpisodePanelExpand);
            mVideoViewModel.getExpandIntroPanelLiveData().observe(this, this::onIntroPanelExpand);
            mVideoViewModel.getCurrentVideoModeLiveData().observe(this, this::onVideoModeUpdate);
        }
        if (mType == 10) {
            mVideoViewModel.getLikeLiveData().observe(this, this::onLikeUpdate);
        }
    }

    private void initView() {
        mVideoView = findViewById(R.id.video_view);
        mFlEpisodeContainer = findViewById(R.id.fl_container_side_bar_episode);
        mGuidelineSideBar = findViewById(R.id.guide_line_side_bar);
        mGuidelineExpandEpisode = findViewById(R.id.guide_line_expand_episode);
        mGuidelineExpandIntro = findViewById(R.id.guide_line_expand_intro);
        mBottomLayout = findViewById(R.id.fl_container_bottom_bar);

        // extra top padding for the suggest side bar on C211
        FrameLayout suggestLayout = findViewById(R.id.fl_container_side_bar_suggest);
        if (AndroidUtils.isC211()) {
            suggestLayout.setPadding(0, SUGGEST_LAYOUT_PADDING_TOP, 0, 0);
        }

        mVideoView.bindLifecycle(this);
        // Starts in the normal layout. Type 10 then hides the bottom bar again, since it was given
        // no bottom fragment.
        updateGuideLinePercent(false);
        if (mType == 10) {
            toggleShowHideBottomBar(true);
        }
        mVideoView.setVideoCategory(mVideoCategory);
    }

    private void onCurrentPlayingVideoUpdate(VideoItem videoItem) {
        mVideoView.setVideo(videoItem);
    }

    /**
     * Opening sets 0.7 on the GQ channel and 0.5 elsewhere. Closing sets 1, which
     * dispatchTouchEvent reads as closed. Opening also posts a PlayEvent carrying 3 while playing
     * and 2 otherwise.
     */
    private void onEpisodePanelExpand(Boolean isExpand) {
        if (isExpand) {
            if (AndroidUtils.isGQChannel()) {
                mGuidelineExpandEpisode.setGuidelinePercent(PERCENT_GUIDE_LINE_EXPAND_GAC);
            } else {
                mGuidelineExpandEpisode.setGuidelinePercent(PERCENT_GUIDE_LINE_EXPAND_8_3);
            }
            PlayEvent playEvent = new PlayEvent(mVideoView.isPlaying() ? 3 : 2);
            EventBus.getDefault().post(playEvent);
        } else {
            mGuidelineExpandEpisode.setGuidelinePercent(PERCENT_GUIDE_LINE_FULL_SCREEN);
        }
    }

    /**
     * Uses the same percents as the episode panel, but posts no PlayEvent.
     */
    private void onIntroPanelExpand(Boolean isExpand) {
        if (isExpand) {
            if (AndroidUtils.isGQChannel()) {
                mGuidelineExpandIntro.setGuidelinePercent(PERCENT_GUIDE_LINE_EXPAND_GAC);
            } else {
                mGuidelineExpandIntro.setGuidelinePercent(PERCENT_GUIDE_LINE_EXPAND_8_3);
            }
        } else {
            mGuidelineExpandIntro.setGuidelinePercent(PERCENT_GUIDE_LINE_FULL_SCREEN);
        }
    }

    private void onLikeUpdate(boolean isLike) {
        mVideoView.setLikeVideo(isLike);
    }

    /**
     * Only mode 30 shows the episode side bar; any other value hides it.
     */
    private void onVideoModeUpdate(int type) {
        mFlEpisodeContainer.setVisibility(type == 30 ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 0 maps to xigua and type 10 to motor. Every other type appends recommendCategory to the
     * cinema prefix, so type 20 with recommendCategory "x" gives "cinema_x".
     */
    private void parseVideoInfo(Video video) {
        if (video == null) return;
        mType = video.type;
        if (mType == 0) {
            mVideoCategory = VIDEO_CATEGORY_XIGUA;
        } else if (mType == 10) {
            mVideoCategory = VIDEO_CATEGORY_MOTOR;
        } else {
            mVideoCategory = VIDEO_CATEGORY_CINEMA + video.recommendCategory;
        }
    }

    private void toggleShowHideBottomBar(boolean isFullScreen) {
        mBottomLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    /**
     * In the normal layout this is 0.7 on the GQ channel for any type; otherwise it is 0.593 for
     * type 10 and 0.55 for the rest. Full screen moves the guideline to 1.
     */
    private void toggleShowHideSideBar(boolean isFullScreen) {
        float normalPercent;
        if (AndroidUtils.isGQChannel()) {
            normalPercent = PERCENT_GUIDE_LINE_EXPAND_GAC;
        } else {
            normalPercent = mType == 10
                    ? PERCENT_HORIZONTAL_VIDEO_MOTOR : PERCENT_GUIDE_LINE_HORIZONTAL_NORMAL_LAND;
        }
        mGuidelineSideBar.setGuidelinePercent(isFullScreen ? PERCENT_GUIDE_LINE_FULL_SCREEN : normalPercent);
    }

    /**
     * Sets the bottom bar's visibility and the side-bar guideline together, so both follow the
     * same screen mode.
     */
    private void updateGuideLinePercent(boolean isFullScreen) {
        toggleShowHideBottomBar(isFullScreen);
        toggleShowHideSideBar(isFullScreen);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
        case KeyEvent.ACTION_UP:
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mVideoViewModel.playPrev();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mVideoViewModel.playNext();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // 切换播放/暂停，暂停使用 pauseWithoutResuming
                if (mVideoView.isPlaying()) {
                    mVideoView.pauseWithoutResuming();
                } else {
                    mVideoView.requestAudioFocusAndPlay();
                }
                return true;
            default:
                break;
            }
            return super.dispatchKeyEvent(event);
        default:
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return super.dispatchKeyEvent(event);
            }
            break;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On touch-down, a tap left of an open panel's guideline closes that panel and consumes
        // the touch, so the tap never reaches the player. The episode panel is checked first. If
        // its guideline is at 0.5 in a 1920-pixel parent that fills the window, its left is 960: a
        // tap at x=400 closes it, and a tap at x=1200 passes through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ConstraintLayout.LayoutParams paramsExpandIntro = (ConstraintLayout.LayoutParams) mGuidelineExpandIntro.getLayoutParams();
            ConstraintLayout.LayoutParams paramsExpandEpisode = (ConstraintLayout.LayoutParams) mGuidelineExpandEpisode.getLayoutParams();
            if (event.getX() < mGuidelineExpandEpisode.getLeft() && paramsExpandEpisode.guidePercent != PERCENT_GUIDE_LINE_FULL_SCREEN) {
                mGuidelineExpandEpisode.setGuidelinePercent(PERCENT_GUIDE_LINE_FULL_SCREEN);
                // Clearing showIntro lets onSelectNum open the episode panel again.
                mVideoViewModel.setShowIntro(false);
                return true;
            } else if (event.getX() < mGuidelineExpandIntro.getLeft() && paramsExpandIntro.guidePercent != PERCENT_GUIDE_LINE_FULL_SCREEN) {
                mGuidelineExpandIntro.setGuidelinePercent(PERCENT_GUIDE_LINE_FULL_SCREEN);
                mVideoViewModel.setShowIntro(false);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (mVideoView.isFullScreenPlayback()) {
            mVideoView.setScreenMode(false);
            updateGuideLinePercent(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Must be set before init, because every init step and every command lambda uses the view
        // model.
        mVideoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position so onResume can restart from it. Unregistering here pairs with the
        // registration in onResume, so commands are registered only between the two callbacks.
        mVideoViewModel.setCurrentSeekTo(mVideoView.getPlayPosition());
        MediaCenter.getInstance().unregisterController(MediaCenter.TYPE_VIDEO);
        UgcCtrl.INSTANCE.unregisterUgcOperation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved position of 0 means there is nothing to restore. For a saved 42000, the current
        // item gets seekPosition 42000 and is handed to the player again. If there is no current
        // item, nothing is restored.
        int seekTo = mVideoViewModel.getCurrentSeekPos();
        if (seekTo != 0) {
            VideoItem video = mVideoViewModel.getCurrentVideoItem();
            if (video != null) {
                video.seekPosition = seekTo;
                mVideoView.setVideo(video);
            }
        }
        // Registered again on every resume, because onPause removed the media and UGC controllers.
        // The finish controller is registered with the video_close action and this activity.
        MediaCenter.getInstance().registerController(mMediaController);
        UgcCtrl.INSTANCE.registerUgcOperation(mUgcOperation);
        FinishCtrl.INSTANCE.registerFinishCtrl("com.bytedance.byteautoservice.action.video_close", this);
    }
}
