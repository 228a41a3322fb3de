/*
 * Shows a paged detail player for a list of videos and chooses, from the "video_from" argument,
 * which presenter and list model feed it. The newInstance factories write the arguments, and
 * onViewCreated reads them back. It builds the presenter and model, binds both to a
 * DetailFragmentPanel that owns the player views, and starts a first load only when it had to
 * create a new model. A list already loaded elsewhere can be handed over through AwemeManager's
 * loader and CarPlayManager's resultFactory, and both are read once and then cleared. Later loads
 * go through requestRefresh, triggered by the panel, by isReady and by EventBus events, and each
 * event handler filters on the host activity, the bound views or visibility before acting.
 */
package com.ss.android.ugc.aweme.detail.ui;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.apm.util.LogUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.StateConstants;
import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment;
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListResultFactory;
import com.ss.android.ugc.aweme.carplay.CarPlayManager;
import com.ss.android.ugc.aweme.carplay.sticker.model.StickerModel;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VideoControlRouter;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.feed.loader.FeedLoader;
import com.ss.android.ugc.aweme.comment.params.CommentLaunchParams;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.detail.presenter.DetailAwemeChecker;
import com.ss.android.ugc.aweme.detail.presenter.DetailFeedModel;
import com.ss.android.ugc.aweme.detail.presenter.DetailFeedPresenter;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;
import com.ss.android.ugc.aweme.discover.search.DiscoverSearchModel;
import com.ss.android.ugc.aweme.discover.search.DiscoverSearchPresenter;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.AwemeUtils;
import com.ss.android.ugc.aweme.feed.FeedRequestHelper;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.coldboot.ColdBootFeedModel;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPresenter;
import com.ss.android.ugc.aweme.feed.event.ActivityFinishEvent;
import com.ss.android.ugc.aweme.feed.event.CellRecommendEvent;
import com.ss.android.ugc.aweme.feed.event.EnterFromEvent;
import com.ss.android.ugc.aweme.feed.event.EnterMethodEvent;
import com.ss.android.ugc.aweme.feed.event.PageEnterFromEvent;
import com.ss.android.ugc.aweme.feed.event.SlideBackEvent;
import com.ss.android.ugc.aweme.feed.listener.AwemeConsumer;
import com.ss.android.ugc.aweme.feed.listener.Hideable;
import com.ss.android.ugc.aweme.feed.listener.Refreshable;
import com.ss.android.ugc.aweme.feed.listener.UrlFilter;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.follow.presenter.FollowListModel;
import com.ss.android.ugc.aweme.follow.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.main.PlayState;
import com.ss.android.ugc.aweme.music.model.MusicAwemeModel;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.AwemeListPresenter;
import com.ss.android.ugc.aweme.shortvideo.anim.ViewAnimator;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;
import com.ss.android.ugc.common.component.fragment.IFragmentComponent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the panel's load-more callback (onFeedEvent) and as its Hideable. As a UrlFilter, it
 * decides through the current presenter whether a video found by URL is handled.
 */
public class DetailFragment extends AwemeBaseFragment
        implements FeedCallback, Hideable, UrlFilter {
    public String userId;
    Aweme aweme;
    /**
     * Created together with the fragment; onViewCreated configures it and onDestroyView tears its
     * views down.
     */
    DetailFragmentPanel detailPanel = new DetailFragmentPanel();
    /**
     * Holds the shared play state. enterFrom starts as the event type and is overwritten by
     * EnterFromEvent and PageEnterFromEvent, enterMethod by EnterMethodEvent, requestId and aweme
     * by the author-change branch of the update listener, and consumed by SlideBackEvent.
     */
    PlayState detailParams;
    String awemeId;
    String videoFrom;
    @BindView(R.id.back)
    View mBackView;
    @BindView(2131428040)
    SlideSwitchLayout mSlideSwitchLayout;
    @BindView(2131427920)
    FeedSwipeRefreshLayout mRefreshLayout;
    @BindView(2131427987)
    View mLayout;
    @BindView(2131428259)
    VideoSeekBarWidget mVideoSeekBarWidget;
    @BindView(2131427828)
    LoadMoreFrameLayout mLoadMoreLayout;
    @BindView(2131428069)
    protected CarStatusView mStatusView;
    String awemeIds;
    /**
     * Uid of the last author seen by the update listener; comparing against it makes the
     * author-change block run once per new author rather than on every update for the same author.
     */
    String authorUid;
    private int screenWidthCache;
    private boolean inMultiWindowMode;
    /**
     * Set in onViewCreated according to the source; isReady, requestRefresh, requestWithSource and
     * accepts dereference it, so they rely on onViewCreated having assigned it.
     */
    private BasePresenter feedPresenter;
    private String eventType;
    private String musicId;
    private int videoType;
    private String challengeId;
    private String stickerId;
    private String poiChallengeId;
    private String invitationCode;
    private String invitor;
    private AnimatorSet backViewFadeOut;
    private AnimatorSet backViewFadeIn;
    private int profileEnterpriseType;
    private boolean backPressHandled = false;
    private TimeInterpolator pageInterpolator = new DecelerateInterpolator();
    private String enterMethod;
    private String challengeProfileFrom;
    private boolean isHashtagChallenge = false;

    private String searchKeyword;

    private boolean useSurfaceView = true;

    public DetailFragment() {
    }

    /**
     * Short factory that passes null for videoFrom, userId, musicId, requestId and enterMethod, 0
     * for videoType and an empty search keyword. With a null source, onViewCreated takes the
     * default DetailFeedPresenter branch and requestRefresh requests the single awemeId, unless
     * the event type is "discovery".
     */
    public static DetailFragment newInstance(String awemeId, String awemeIds, String eventType,
                                             String invitationCode, String invitor, int enterpriseType,
                                             String challengeFromType, boolean useSurfaceView) {
        return newInstance(awemeId, awemeIds, eventType, null, null,
                0, null, null, invitationCode, invitor, null,
                enterpriseType, challengeFromType, "", useSurfaceView);
    }

    /**
     * Both public factories pass false for the hashtag-challenge flag, so
     * extra_challenge_is_hashtag is false for fragments built through them.
     */
    public static DetailFragment newInstance(String awemeId, String awemeIds, String eventType,
                                             String videoFrom, String userId, int videoType, String musicId, String requestId,
                                             String invitationCode, String invitor, String enterMethod,
                                             int enterpriseType, String challengeFromType, String searchKeyword,
                                             boolean useSurfaceView) {
        return newInstanceWithArgs(awemeId, awemeIds, eventType, videoFrom, userId,
                videoType, musicId, requestId, invitationCode, invitor, enterMethod,
                enterpriseType, challengeFromType, false, searchKeyword, useSurfaceView);
    }

    private static DetailFragment newInstanceWithArgs(
            String awemeId, String awemeIds, String eventType,
            String videoFrom, String userId, int videoType,
            String musicId, String requestId,
            String invitationCode, String invitor, String enterMethod,
            int enterpriseType, String challengeFromType, boolean isHashtagChallenge,
            String searchKeyword, boolean useSurfaceView
    ) {
        // The Bundle capacity is only an initial size hint; the bundle grows to hold all the keys
        // below. These key strings must match the ones read in onViewCreated, because a mismatch
        // silently yields null or the read default.
        Bundle args = new Bundle(1);
        args.putString("id", awemeId);
        args.putString("ids", awemeIds);
        args.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", eventType);
        args.putInt("video_type", videoType);
        args.putString("video_from", videoFrom);
        args.putString("userid", userId);
        args.putString("music_id", musicId);
        // requestId is stored under both challenge_id and sticker_id, and onViewCreated reads
        // challenge_id into both challengeId and poiChallengeId, so all three ids hold the same
        // value.
        args.putString("challenge_id", requestId);
        args.putString("sticker_id", requestId);
        args.putString("invitation_code", invitationCode);
        args.putString("invitor", invitor);
        args.putInt("profile_enterprise_type", enterpriseType);
        args.putString("video_challenge_profile_from", challengeFromType);
        args.putString("enter_method", enterMethod);
        args.putBoolean("extra_challenge_is_hashtag", isHashtagChallenge);
        args.putString("search_keyword", searchKeyword);
        args.putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", useSurfaceView);
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(args);
        return detailFragment;
    }

    /**
     * True only for "from_hot", "from_nearby" and "from_follow_tab"; a similar source such as
     * "from_follow" gives false.
     */
    public static boolean isFeedSourceFrom(String source) {
        return "from_hot".equals(source)
                || StringUtils.equal(source, "from_nearby")
                || TextUtils.equals(source, "from_follow_tab");
    }

    /**
     * Finishing is skipped when the fragment is detached and getActivity returns null.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        tryFinish();
    }

    /**
     * Both fades animate from the view's current alpha rather than from a fixed 0 or 1, so a fade
     * begun part-way starts where the view is instead of jumping.
     */
    public final void fadeOutBackView() {
        ViewAnimator.animateAlpha(mBackView, mBackView.getAlpha(), 0.0F);
    }

    public final void fadeInBackView() {
        ViewAnimator.animateAlpha(mBackView, mBackView.getAlpha(), 1.0F);
    }

    /**
     * The back button and ActivityFinishEvent both end here; while backPressHandled is true the
     * host activity stays open.
     */
    public final void tryFinish() {
        if (backPressHandled) {
            return;
        }

        finishActivity();
    }

    /**
     * Refuses while the presenter is loading. Otherwise it flags the coming load as visible and
     * asks for a load with action 4, returning what requestRefresh returns, which is true once its
     * own loading check passes.
     */
    @Override
    public final boolean isReady() {
        if (feedPresenter.isLoading()) {
            return false;
        }

        // Each presenter type keeps its own loading signal: FeedPresenter uses showLoading,
        // FollowPresenter uses refreshRequested, and any other presenter falls back to the panel's
        // loading state.
        if (feedPresenter instanceof FeedPresenter) {
            ((FeedPresenter) feedPresenter).showLoading = true;
        } else if (feedPresenter instanceof FollowPresenter) {
            ((FollowPresenter) feedPresenter).refreshRequested = true;
        } else {
            detailPanel.setLoading(true);
        }
        return requestRefresh(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is resolved by name through the application's custom-resource lookup instead
        // of a fixed R.layout id.
        return inflater.inflate(AwemeApplication.getInstance().
                        getCustomResource("fragment_detail"),
                container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onResume; registration happens on each resume, but
        // removal happens only here.
        LoginCallbackUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancel notifies listeners through
        // onAnimationCancel and onAnimationEnd, which would otherwise run against views being
        // destroyed.
        if (backViewFadeOut != null) {
            backViewFadeOut.removeAllListeners();
            backViewFadeOut.cancel();
        }
        if (backViewFadeIn != null) {
            backViewFadeIn.removeAllListeners();
            backViewFadeIn.cancel();
        }

        super.onDestroyView();
        // The panel's views are destroyed after the base class and before the presenter is
        // released; a FollowPresenter also drops its view binding so it no longer refers to the
        // panel.
        detailPanel.onDestroyView();
        if (feedPresenter != null) {
            feedPresenter.release();
            if (feedPresenter instanceof FollowPresenter) {
                ((FollowPresenter) feedPresenter).unBindView();
            }
        }
        // Clears the shared hand-over slot so a later detail screen cannot pick up this screen's
        // list.
        if (AwemeManager.getInstance().loader != null) {
            AwemeManager.getInstance().loader = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentLaunchParams commentLaunchParams) {
        // The comment-panel event is handled only while the layout is bound, the fragment is
        // attached and the event names a launching activity.
        if (commentLaunchParams == null || mSlideSwitchLayout == null
                || this.getActivity() == null || commentLaunchParams.activity == null) {
            return;
        }

        // Activities are compared by simple class name, so another instance of the same activity
        // class also matches. Scrolling is blocked while the comment panel is enabled and allowed
        // again when it is disabled. The back view fades out whether or not the names match.
        if (TextUtils.equals(this.getActivity().getClass().getSimpleName(),
                commentLaunchParams.activity.getClass().getSimpleName())) {
            mSlideSwitchLayout.setCanScroll(!commentLaunchParams.enabled);
        }

        fadeOutBackView();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        int width = UIUtils.getScreenWidth(getContext());
        Logger.i("DetailFragmentTest", "onMultiWindowsModeChanged: width is " + width);
        if (Intrinsics.areEqual("Changan", "Geely") && !isInMultiWindowMode) {
            if (width < screenWidthCache) {
                // 在全屏 恢复之前的尺寸
                width = screenWidthCache;
            } else {
                width = 1920;
            }
        }

        // The content is sized to the current screen width with full height; for example, a window
        // reporting a width of 960 gets a 960-wide layout.
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Intrinsics.areEqual("Changan", "Geely") && inMultiWindowMode) {
            int width = UIUtils.getScreenWidth(getContext());
            Logger.i("DetailFragmentTest", "onResume: width is " + width);
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        LoginCallbackUtils.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A ViewModelProvider scoped to this fragment returns the same DetailViewModel after a
        // configuration change, which is how onViewCreated later sees restored set and resumes at
        // the same video.
        DetailViewModel model = new ViewModelProvider(this)
                .get(DetailViewModel.class);
        model.restored = true;

        VideoViewHolder holder = detailPanel.currentVideoHolder();
        if (holder != null) {
            // With no current holder, or with a holder whose aweme2 is null, the restored id is
            // null. onViewCreated then finds it empty and keeps the awemeId from the arguments;
            // the position is 0 only when there is no holder.
            model.restoredAwemeId = null == holder.aweme2 ? null : holder.aweme2.getAid();
            model.restoredPosition = holder.getPosition();
        } else {
            model.restoredAwemeId = null;
            model.restoredPosition = 0;
        }
        DetailFragmentPanel panel = detailPanel;
        // The panel's list model and result factory are kept by reference so the restored screen
        // can reuse the loaded list instead of requesting it again.
        model.restoredModel = panel.listPresenter;
        model.restoredFactory = panel.carPlayData;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Views must be bound before the arguments are applied, because the lines below use
        // mStatusView and mSlideSwitchLayout.
        butterknife.ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        awemeId = bundle.getString("id");
        awemeIds = bundle.getString("ids");
        // Only eventType, userId and challengeProfileFrom fall back to empty strings when absent
        // or null; the other string arguments stay null, and videoType defaults to -1.
        eventType = bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "");
        userId = bundle.getString("userid", "");
        videoType = bundle.getInt("video_type", -1);
        videoFrom = bundle.getString("video_from");
        challengeProfileFrom = bundle.getString("video_challenge_profile_from", "");
        challengeId = bundle.getString("challenge_id");
        stickerId = bundle.getString("sticker_id");
        poiChallengeId = bundle.getString("challenge_id");
        musicId = bundle.getString("music_id");
        invitationCode = bundle.getString("invitation_code");
        invitor = bundle.getString("invitor");
        profileEnterpriseType = bundle.getInt("profile_enterprise_type", 0);
        enterMethod = bundle.getString("enter_method");
        isHashtagChallenge = bundle.getBoolean("extra_challenge_is_hashtag", false);
        searchKeyword = bundle.getString("search_keyword");
        // No default is given, so a missing flag reads as false.
        useSurfaceView = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");

        mStatusView.setBuilder(CarStatusView.StatusViewBuilder.create(this.getContext()));

        // A new PlayState is built on every view creation, so enterFrom resets to the argument
        // event type.
        detailParams = new PlayState();
        detailParams.enterFrom = eventType;
        setup:
        {
            if (detailPanel != null) {
                detailPanel.setTitle(enterMethod);
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    UIUtils.displayToast(getActivity(), R.string.network_unavailable);
                    // without network the slide and player setup below is skipped
                    break setup;
                }
            }
            // The layout starts with scrolling and the camera page disabled. Scrolling is
            // re-enabled only by the comment event handler, and the update listener switches the
            // profile page on or off for each video.
            detailParams.listener = new PlayState.Listener() {
            };
            mSlideSwitchLayout.setCanScrollToCamera(false);
            mSlideSwitchLayout.setCanScroll(false);
            mSlideSwitchLayout.setOnFlingEndListener(new Refreshable() {
                @Override
                public final void onRefresh() {
                    // When a fling ends on the last page while the current video is a raw ad or
                    // has aweme type 1, a toast says the action is not supported; other videos
                    // pass silently.
                    if (mSlideSwitchLayout != null && aweme != null && mSlideSwitchLayout.isAtEnd()) {
                        if (aweme.isRawAd() || aweme.getAwemeType() == 1) {
                            UIUtils.displayToast(DetailFragment.this.getContext(), R.string.ad_not_support);
                        }
                    }
                }
            });
            // vehicle flavor checks; matching builds always turn the surface view off
            if (!Intrinsics.areEqual("Changan", "Geely") && !Intrinsics.areEqual("C281", "Cd569")) {
                detailPanel.setUseSurfaceView(useSurfaceView);
            } else {
                detailPanel.setUseSurfaceView(false);
            }
        }
        // Label, source and the panel's own view setup run even when the network check above
        // skipped the slide and surface setup.
        detailPanel.setLabelName(eventType);
        detailPanel.videoFrom = videoFrom;
        detailPanel.onViewCreated(contentView, savedInstanceState);

        mRefreshLayout.setEnabled(false); // 不可以通过下拉刷新

        // The hand-over inputs are the list left in AwemeManager.loader and the paging data in
        // CarPlayManager.resultFactory. On a restore, what onSaveInstanceState kept replaces both,
        // along with the target id and position.
        ListModel temp = AwemeManager.getInstance().loader;
        CarPlayManager manager = CarPlayManager.Holder.INSTANCE;
        AwemeListResultFactory factory = manager.resultFactory;
        String targetAwemeId = awemeId;
        DetailViewModel viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        int position = 0;
        if (viewModel.restored) {
            targetAwemeId = viewModel.restoredAwemeId;
            position = viewModel.restoredPosition;
            temp = viewModel.restoredModel;
            factory = viewModel.restoredFactory;
        }
        // request type passed to the panel
        int requestType = -1;
        BaseModel model = null;

        // Marks the sources whose new model is seeded from the result factory; they skip the
        // initial refresh at the end of this method.
        boolean needMock = false;

        if ("from_time_line".equals(videoFrom)) {
            requestType = 2;
            feedPresenter = new FeedPresenter();
            ((FeedPresenter) feedPresenter).preloader = detailPanel;
            // A ColdBootFeedModel that was handed over is reused as is. Any other hand-over type
            // is ignored and a new ColdBootFeedModel(10) is built, which later triggers the first
            // request.
            model = temp instanceof ColdBootFeedModel ? ((ColdBootFeedModel) temp) : new ColdBootFeedModel(10);
        } else if ("from_hot".equals(videoFrom)) {
            requestType = 0;
            feedPresenter = new FeedPresenter();
            ((FeedPresenter) feedPresenter).preloader = detailPanel;
            model = temp instanceof ColdBootFeedModel ? ((ColdBootFeedModel) temp) : new ColdBootFeedModel(10);
        } else if ("from_profile_self".equals(videoFrom) ||
                "from_profile_other".equals(videoFrom)) {
            // Profile request types add an offset to the video type: with videoType 0, the own
            // profile gives 1000 and another profile gives 2000, while the default videoType of -1
            // gives 999 and 1999. Music, challenge and sticker add 4000, 3000 and 10000 the same
            // way.
            requestType = videoType + ("from_profile_self".equals(videoFrom) ? 1000 : 2000);
            feedPresenter = new ListPresenter<>();
            model = temp instanceof AwemeListPresenter ? ((AwemeListPresenter) temp) : new AwemeListPresenter();
        } else if ("from_music".equals(videoFrom)) {
            requestType = videoType + 4000;
            feedPresenter = new ListPresenter<>();
            MusicAwemeModel musicModel = new MusicAwemeModel();
            if (null != factory) {
                musicModel.setParams(factory.list, factory.cursor, factory.status);
            }
            model = musicModel;
            needMock = true;
        } else if ("from_challenge".equals(videoFrom)) {
            requestType = videoType + 3000;
            feedPresenter = new ListPresenter<>();
            FeedLoader feedLoader = new FeedLoader();
            model = feedLoader;
            if (null != factory) {
                feedLoader.setParams(factory.list, factory.cursor, factory.status);
            }
            needMock = true;
        } else if ("from_sticker".equals(videoFrom)) {
            requestType = videoType + 10000;
            feedPresenter = new ListPresenter<>();
            StickerModel stickerModel = new StickerModel();
            model = stickerModel;
            if (null != factory) {
                stickerModel.setParams(factory.list, factory.cursor, factory.status);
            }
            needMock = true;
        } else if ("from_window_following".equals(videoFrom)) {
            requestType = 8000;
            feedPresenter = new ListPresenter<>();
            // This source can only show a list handed over from elsewhere. Without one, the
            // activity is finished and the method returns before the panel is configured or the
            // presenter is bound.
            if (temp == null) {
                if (this.getActivity() != null) {
                    this.getActivity().finish();
                }
                return;
            }
            model = temp;
        } else if ("from_nearby".equals(videoFrom)) {
            requestType = 7;
            feedPresenter = new FeedPresenter();
            ((FeedPresenter) feedPresenter).preloader = detailPanel;
            model = temp instanceof ColdBootFeedModel ? (ColdBootFeedModel) temp : new ColdBootFeedModel(10);
        } else if ("from_follow".equals(videoFrom)) {
            feedPresenter = new FeedPresenter();
            ((FeedPresenter) feedPresenter).preloader = detailPanel;
            model = temp instanceof ColdBootFeedModel ? ((ColdBootFeedModel) temp) : new ColdBootFeedModel(10);
            requestType = 1;
        } else if ("from_follow_tab".equals(videoFrom)) {
            // The follow-tab presenter gets the panel as its feedView and, further down, is bound
            // through its own bindView rather than the base one.
            FollowPresenter presenter = new FollowPresenter();
            feedPresenter = presenter;
            presenter.feedView = detailPanel;
            model = temp instanceof FollowListModel ? (FollowListModel) temp : new FollowListModel();
            requestType = 1;
        } else if ("from_chat".equals(videoFrom)) {
            // A new DetailFeedModel means the refresh at the end runs and, with no matching source
            // branch in requestRefresh, requests the single awemeId.
            requestType = 7000;
            feedPresenter = new DetailFeedPresenter();
            model = new DetailFeedModel();
        } else if ("from_search".equals(videoFrom)) {
            requestType = 11000;
            feedPresenter = new DiscoverSearchPresenter();
            model = temp instanceof DiscoverSearchModel ? (DiscoverSearchModel) temp : new DiscoverSearchModel();
        } else {
            // Any other source uses a DetailFeedPresenter with a new DetailFeedModel, so it also
            // gets an initial single-video request.
            feedPresenter = new DetailFeedPresenter();
            model = new DetailFeedModel();
        }

        detailPanel.setRequestType(requestType);
        // Set from the arguments here and replaced further down by the restored id when one
        // exists.
        detailPanel.awemeId = awemeId;
        detailPanel.listPresenter = temp;
        detailPanel.carPlayData = factory;
        detailPanel.loadMoreListener = this;
        detailPanel.setHideable(this);
        detailPanel.setUrlFilter(this);
        detailPanel.setLabelName(eventType);
        detailPanel.fromProfileSelf = "from_profile_self".equals(videoFrom);

        // Runs whenever the panel reports the current video.
        detailPanel.detailListener = new AwemeConsumer() {
            @Override
            public final void onAwemeUpdated(Aweme current) {
                // An update without an author is ignored entirely, so neither the profile-scroll
                // flag nor the visibility hints change.
                if (null == current || null == current.getAuthor()) {
                    return;
                }

                aweme = current;
                // Ads cannot slide to a profile page; any other video re-enables it.
                if (current.isRawAd()) {
                    mSlideSwitchLayout.setCanScrollToProfile(false);
                } else {
                    mSlideSwitchLayout.setCanScrollToProfile(true);
                }
                String uid = current.getAuthor().getUid();
                if (!TextUtils.equals(authorUid, uid)) {
                    authorUid = uid;
                    detailParams.requestId = uid;
                    detailParams.aweme = current;

                    if (aweme.isRawAd() && aweme.getAuthor() != null) {
                        aweme.getAuthor().getNickname();
                    }
                    UiExecutor.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (DetailFragment.this.isAdded() && !DetailFragment.this.getActivity().isFinishing()) {
                                Aweme shown = DetailFragment.this.aweme;
                                if (shown != null) {
                                    shown.getAuthor();
                                }
                            }
                        }
                    }, 300);
                }
                // The else-if chain shows at most one hint, checked in the order private,
                // friends-only, deleted. Another user's deleted private video shows only the
                // private hint, while the user's own deleted private video reaches the deleted
                // hint.
                if (null != current.getStatus()) {
                    if (AwemeUtils.isPrivate(current) && !isSelfAweme(current)) {
                        UIUtils.displayToast(DetailFragment.this.getContext(), R.string.privite_vido_hint);
                    } else if (!isSelfAweme(current) && AwemeUtils.isFriendsOnly(current) && !AwemeUtils.isMutualFriend(current)) {
                        UIUtils.displayToast(DetailFragment.this.getContext(), R.string.friend_visible_opus_hint);
                    } else if (current.getStatus().isDelete()) {
                        UIUtils.displayToast(DetailFragment.this.getContext(), R.string.video_deleted);
                    }
                }
            }
        };
        if ("from_follow_tab".equals(videoFrom)) {
            ((FollowPresenter) feedPresenter).bindView(detailPanel);
        } else {
            feedPresenter.bindView(detailPanel);
        }
        // A ListPresenter also gets the panel as its listener, in addition to the view binding
        // above.
        if (feedPresenter instanceof ListPresenter) {
            ((ListPresenter) feedPresenter).listener = detailPanel;
        }
        feedPresenter.setModel(model);

        // When a list that was handed over is a FeedLoader or MusicAwemeModel with no data, a
        // first page is requested with action 1. requestMusicOrChallenge sends only for the music
        // and challenge sources, passing 2 or 0 where requestRefresh would pass videoType.
        if (temp instanceof FeedLoader) {
            if (CollectionUtils.isEmpty(((FeedLoader) temp).getData())) {
                requestMusicOrChallenge(1, 2);
            }
        } else if (temp instanceof MusicAwemeModel) {
            if (CollectionUtils.isEmpty(((MusicAwemeModel) temp).getData())) {
                requestMusicOrChallenge(1, 0);
            }
        }

        // The position is 0 unless the screen was restored, so a fresh screen registers its target
        // id at position 0.
        if (!TextUtils.isEmpty(targetAwemeId)) {
            // setup feed request id
            FeedRequestHelper.setRequestId(targetAwemeId, position);
            detailPanel.awemeId = targetAwemeId;
        }
        detailPanel.setupPlayback();

        // load the list when a new model was created here
        if (model != null && model != temp && !needMock) {
            // The refresh runs only when this method built a new model for a source not seeded
            // from the result factory. A reused list that was handed over, such as for
            // "from_window_following", is shown without a request.
            detailPanel.showLoading();
            requestRefresh(1);
        }
        // Both hand-over slots are cleared after use so each list is taken by one detail screen
        // only.
        AwemeManager.getInstance().loader = null;
        manager.resultFactory = null;
    }

    @Override
    public SparseArray<IFragmentComponent> registerComponents() {
        // The panel is added under RetryStates.SECOND on top of whatever components the base class
        // registered.
        SparseArray<IFragmentComponent> components = super.registerComponents();
        components.append(StateConstants.RetryStates.SECOND, detailPanel);
        return components;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes reach the panel after the base class has recorded them.
        detailPanel.setUserVisible(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SlideBackEvent sbe) {
        // Only an event carrying this activity's hashCode is handled. The layout moves to the home
        // page when it is on another page, and consumed is set either way.
        if (null == sbe || null == mSlideSwitchLayout || null == getActivity()) {
            return;
        }

        if (sbe.activityHash == getActivity().hashCode() &&
                mSlideSwitchLayout != null) {
            PlayState state = detailParams;
            if (null != mSlideSwitchLayout) {
                int targetPage = SlideSwitchLayout.Page.homePage;
                boolean needScroll = mSlideSwitchLayout.getCurrentItem() != targetPage;
                if (needScroll) {
                    mSlideSwitchLayout.setCurrentItem(targetPage);
                }

                state.consumed = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterFromEvent enterFromEvent) {
        // Overwrites the enterFrom set in onViewCreated; PageEnterFromEvent writes the same field,
        // so whichever arrives last wins.
        if (null == enterFromEvent || null == mSlideSwitchLayout || null == getActivity()) {
            return;
        }
        detailParams.enterFrom = enterFromEvent.fromEventType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        // The hashCode filter keeps other open detail activities from closing; the exit still goes
        // through tryFinish and its backPressHandled check.
        if (null == event || null == getActivity() ||
                event.activityHash != getActivity().hashCode() ||
                detailPanel == null) {
            return;
        }
        tryFinish();
    }

    /**
     * A video without an author never counts as the current user's. Otherwise the uids are
     * compared with TextUtils.equals, so two null uids also count as equal.
     */
    public static boolean isSelfAweme(Aweme aweme) {
        User u = aweme.getAuthor();
        if (u != null) {
            return TextUtils.equals(u.getUid(), UserManager.inst().getCurUser().getUid());
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageEnterFromEvent enterFromEvent) {
        if (null == enterFromEvent || null == mSlideSwitchLayout || null == getActivity()) {
            return;
        }
        detailParams.enterFrom = enterFromEvent.pageEnterFrom;
    }

    @Override
    public final void onFeedEvent() {
        // Load-more from the panel uses action 4 like isReady, but without the presenter flags
        // that isReady sets.
        requestRefresh(4);
    }

    /**
     * Dispatches on videoFrom, with one branch keyed on eventType. Because "discovery" is checked
     * after the timeline, hot, profile, music and challenge branches, those sources ignore it,
     * while the sticker, nearby, poi, follow and search sources never reach their own branch when
     * the event type is "discovery". Returns false only when a load is already in progress.
     */
    private boolean requestRefresh(int action) {
        if (feedPresenter.isLoading()) {
            return false;
        }

        if ("from_time_line".equals(videoFrom)) {
            requestWithSource(action, 2, -1);
        } else if ("from_hot".equals(videoFrom)) {
            requestWithSource(action, 0, 0);
        } else if ("from_profile_self".equals(videoFrom)) {
            feedPresenter.sendRequest(action, true, userId, videoType, 1000);
        } else if ("from_profile_other".equals(videoFrom)) {
            feedPresenter.sendRequest(action, true, userId, videoType, 2000);
        } else if ("from_music".equals(videoFrom)) {
            feedPresenter.sendRequest(action, musicId, videoType);
        } else if ("from_challenge".equals(videoFrom)) {
            feedPresenter.sendRequest(action, challengeId, videoType, isHashtagChallenge);
        } else if ("discovery".equals(eventType)) {
            // The stored id string is wrapped in brackets, e.g. "a,b" becomes "[a,b]", and sent as
            // one request.
            String awemeIds = "[" + this.awemeIds + "]";
            feedPresenter.sendRequest(awemeIds);
        } else if ("from_sticker".equals(videoFrom)) {
            feedPresenter.sendRequest(action, stickerId, videoType);
        } else if ("from_nearby".equals(videoFrom)) {
            requestWithSource(action, 7, 0);
        } else if ("from_poi".equals(videoFrom)) {
            feedPresenter.sendRequest(action, poiChallengeId, videoType);
        } else if ("from_follow".equals(videoFrom)) {
            requestWithSource(action, 1, -1);
        } else if ("from_follow_tab".equals(videoFrom)) {
            // Action 1 is sent with type 1 and any other action with type 2, e.g. action 4 sends
            // (4, 2, 0) and action 2 sends (2, 2, 0).
            if (action == 1) {
                feedPresenter.sendRequest(1, 1, 0);
            } else if (action == 4) {
                feedPresenter.sendRequest(4, 2, 0);
            } else {
                feedPresenter.sendRequest(action, 2, 0);
            }
        } else if ("from_search".equals(videoFrom)) {
            // The int after the keyword is 1 for action 1 and 0 for any other action.
            boolean isDislike = action == 1;
            feedPresenter.sendRequest(action, searchKeyword, isDislike ? 1 : 0, 1, null);
        } else {
            feedPresenter.sendRequest(awemeId);
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterMethodEvent enterFromEvent) {
        if (null == enterFromEvent || null == mSlideSwitchLayout || null == getActivity()) {
            return;
        }
        detailParams.enterMethod = enterFromEvent.enterMethod;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceControlEvent event) {
        if (isResumed()
                && getUserVisibleHint()) {
            LogUtils.d("记录每一个VoiceControlEvent的EventBus事件  ->  ", "FeedFollowFragment3");
            // Only the resumed, user-visible detail page passes voice commands to the router, so a
            // hidden or paused page ignores them.
            VideoControlRouter.INSTANCE.handleEvent(event, detailPanel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CellRecommendEvent event) {
        // Only events whose source is "from_cell_recommend" trigger a load, with action 4.
        if (TextUtils.equals(event.source, "from_cell_recommend")) {
            requestRefresh(4);
        }
    }

    /**
     * Maps the action to a request type: 1 gives 1, 2 gives 3, 4 gives 2 and any other action
     * gives 1. A non-negative pos selects the overload that also carries the position, so
     * "from_hot" and "from_nearby" (pos 0) send four values, while "from_time_line" and
     * "from_follow" (pos -1) send three; for example, action 4 from hot sends (4, 0, 2, 0).
     */
    private void requestWithSource(int action, int sourceType, int pos) {
        if (feedPresenter.isLoading()) {
            return;
        }
        int requestType = action == 1 ? 1 : (action == 2 ? 3 : (action == 4 ? 2 : 1));
        if (pos >= 0) {
            feedPresenter.sendRequest(action, sourceType, requestType, pos);
        } else {
            feedPresenter.sendRequest(action, sourceType, requestType);
        }
    }

    /**
     * For any source other than music or challenge, nothing is sent.
     */
    private void requestMusicOrChallenge(int action, int sourceType) {
        if ("from_music".equals(videoFrom)) {
            feedPresenter.sendRequest(action, musicId, sourceType);
        } else if ("from_challenge".equals(videoFrom)) {
            feedPresenter.sendRequest(action, challengeId, sourceType, isHashtagChallenge);
        }
    }

    public final int getFragmentType() {
        return 1;
    }

    @Override
    public final boolean accepts(String url) {
        // An unknown URL is refused. Otherwise the first matching presenter type decides: a
        // ListPresenter returns removeItem's result, a DetailAwemeChecker returns canHandle, and a
        // DetailFeedPresenter closes the panel's activity and returns false.
        Aweme aweme = AwemeManager.getInstance().findAweme(url);
        if (null == aweme) {
            return false;
        }

        if (feedPresenter instanceof ListPresenter) {
            return ((ListPresenter) feedPresenter).removeItem(aweme);
        } else if (feedPresenter instanceof DetailAwemeChecker) {
            return ((DetailAwemeChecker) feedPresenter).canHandle(aweme);
        } else if (feedPresenter instanceof DetailFeedPresenter) {
            Activity activity = detailPanel.getActivity();
            if (null != activity) {
                activity.finish();
            }
            return false;
        }
        return false;
    }
}
