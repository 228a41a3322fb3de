/*
 * Binds one feed video item (an Aweme) to a full-screen page view: the cover and blurred
 * background, author, title, description with mentions and hashtags, music, tags, digg and comment
 * counts, the follow button and the ad views. bindAweme stores the item in aweme2 and shows or
 * hides the tag and report-warning stubs. When the item is the current page, bindAweme calls
 * isCurrentPage, which fills in the rest of the views. Most clicks go through one shared listener
 * that switches on the view id, and the digg container has its own listener; most actions end as
 * FeedEvent codes handed to eventListener or as EventBus posts. The like count is kept locally in
 * baseDiggCount and diggCount, so it can move by one without a refetch. A player-state listener is
 * added on surface attach or ready and removed on page pause, fragment stop and detach; it toggles
 * the cover, blur and play icon as playback changes state.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.util.LogUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.analytics.AnalyticsUtils;
import com.ss.android.ugc.aweme.animation.AnimationViewQueue;
import com.ss.android.ugc.aweme.animation.KfImageCache;
import com.ss.android.ugc.aweme.app.AppSettings;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;
import com.ss.android.ugc.aweme.base.StateConstants;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView;
import com.ss.android.ugc.aweme.base.ui.CircleImageView;
import com.ss.android.ugc.aweme.base.ui.FeedTagLayout;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.carplay.ad.AdDetailManager;
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.carplay.sticker.widget.StickerEntry;
import com.ss.android.ugc.aweme.carplay.sticker.widget.VideoFeedTagView;
import com.ss.android.ugc.aweme.carplay.utils.CarPlayActivityUtils;
import com.ss.android.ugc.aweme.carplay.utils.ClickDebouncer;
import com.ss.android.ugc.aweme.common.AwemeLogHelper;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.LogPbCache;
import com.ss.android.ugc.aweme.feed.event.AdolescentFeedEvent;
import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.FeedAdEvent;
import com.ss.android.ugc.aweme.feed.event.FeedDetailData;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.event.FollowFeedEvent;
import com.ss.android.ugc.aweme.feed.event.NearbyFeedEvent;
import com.ss.android.ugc.aweme.feed.event.SeekBarChangeEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeStatus;
import com.ss.android.ugc.aweme.feed.model.ItemStatistics;
import com.ss.android.ugc.aweme.feed.model.LabelUrlInfo;
import com.ss.android.ugc.aweme.feed.model.Video;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedFollowButton;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.login.LoginNavigator;
import com.ss.android.ugc.aweme.music.model.MusicModel;
import com.ss.android.ugc.aweme.format.NumberFormatter;
import com.ss.android.ugc.aweme.player.PlaybackFlowListener;
import com.ss.android.ugc.aweme.player.PlaybackStateListener;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.player.PlayerType;
import com.ss.android.ugc.aweme.player.StateMachine;
import com.ss.android.ugc.aweme.profile.LabelSpan;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.util.ProfileUtils;
import com.ss.android.ugc.aweme.report.AwemeRiskHelper;
import com.ss.android.ugc.aweme.lifecycle.RouteUrlBuilder;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;
import com.ss.android.ugc.aweme.setting.SettingsCenter;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;
import com.ss.android.ugc.aweme.utils.ActivityUtils;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;
import com.ss.android.ugc.aweme.utils.AwemeUtils;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.ss.android.ugc.aweme.utils.TouchListenerFactory;
import com.ss.android.ugc.aweme.utils.childmode.ChildModeUtils;
import com.ss.android.ugc.common.component.fragment.ComponentFragment;

import com.facebook.keyframes.KeyframesDrawable;
import com.facebook.keyframes.KeyframesDrawableBuilder;
import com.facebook.keyframes.model.KFImage;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base constructor receives the page lifecycle component looked up from the fragment, so the
 * fragment passed in must be a ComponentFragment. getType reports 0 for this kind of holder.
 */
public class VideoViewHolder extends VideoControlViewHolder {
    /**
     * These sizes are static, so the dp-to-pixel conversions run once for all holders. The
     * constructor recomputes all four whenever any of them is still zero or negative.
     */
    private static int sDefaultWidth;
    private static int sDefaultHeight;
    private static int sDefaultMargin;
    private static int sDefaultSizeDp;
    /**
     * Pixel size for description spans, converted lazily from an sp resource the first time
     * isCurrentPage finds it unset.
     */
    private static float sSpanSize;
    /**
     * Built in the constructor from itemView. Its view id is read at click time, because it is not
     * a fixed R.id constant.
     */
    FeedFollowButton actionBar;
    /**
     * The bound item, set only by bindAweme when its argument is non-null. isCurrentPage,
     * clickDiggIfNotDigged, clickUndigg, performFollow, performUnFollow and bindDetail dereference
     * it directly, so bindAweme must have stored an item before any of them runs.
     */
    public Aweme aweme2;
    /**
     * The numeric ids are resource ids that ButterKnife.bind resolves in the constructor; every
     * bound field stays null until that call.
     */
    @BindView(2131427566)
    ViewGroup diggContainer;
    @BindView(2131427861)
    ViewGroup flMusicCoverContainer;
    /**
     * Rebuilt on each like animation from the cached keyframe image, replacing the previous
     * drawable.
     */
    KeyframesDrawable animationDrawable;
    @BindView(2131427884)
    CircleImageView ivOriginMusicCover;
    @BindView(2131427411)
    ViewGroup llAwemeIntro;
    @BindView(2131427976)
    ViewGroup llRightMenu;
    @BindView(2131427391)
    public FrameLayout mAdDetailView;
    @BindView(2131427395)
    AnimationImageView mAdLinkView;
    @BindView(2131427396)
    TextView mAdTitle;
    @BindView(2131428246)
    AvatarWithBorderView mAvatarView;
    @BindView(2131427424)
    RemoteImageView mBlurCoverView;
    @BindView(2131427429)
    View mBottomView;
    @BindView(2131427513)
    View mCommentContainerView;
    @BindView(2131427514)
    TextView mCommentCountView;
    @BindView(2131427534)
    RemoteImageView mCoverView;
    @BindView(2131427410)
    Button mDescButton;
    @BindView(2131427409)
    MentionTextView mDescView;
    @BindView(2131427567)
    TextView mDiggCountView;
    @BindView(2131427568)
    ImageView mDiggKeyFrame;
    @BindView(2131427564)
    View mDiggView;
    @BindView(2131427688)
    View mGradualBottomView;
    @BindView(2131427695)
    RelativeLayout mHeadInfo;
    @BindView(2131427863)
    ImageView mIvMusicIcon;
    @BindView(2131427775)
    ImageView mIvPlay;
    @BindView(2131428260)
    AnimationImageView mIvRelieveTag;
    @BindView(2131427842)
    LongPressLayout mLongPressLayout;
    @BindView(2131427860)
    CircleImageView mMusicCoverView;
    @BindView(2131427862)
    LinearLayout mMusicDetailContainer;
    @BindView(2131427866)
    TextView mMusicTitleView;
    @BindView(2131428120)
    TextView mTitleView;
    @BindView(2131428184)
    TextView mTxtExtra;
    /**
     * Inflated at most once, by bindAweme, the first time an item has a feed tag or sticker; the
     * result is kept in feedTagView.
     */
    @BindView(2131428257)
    ViewStub mVideoFeedTagViewStub;
    @BindView(2131428286)
    public ViewGroup mWidgetContainer;
    @BindView(2131427897)
    protected TextView poiDistance;
    @BindView(2131427898)
    protected LinearLayout poiDistanceLayout;
    /**
     * When non-empty, it is copied onto aweme2 before each FeedEvent, passed to the tag view and
     * written into mention click logs.
     */
    public String requestId;
    @BindView(2131428263)
    TagLayout tagLayout;
    /**
     * Selects the main-feed or default top margin for the report warning when the host is
     * CarPlayMainActivity.
     */
    private boolean isMainFeed;
    /**
     * Pixel size used both for the avatar load and for the music cover when the music has no
     * owner.
     */
    @BindDimen(R.dimen.feed_avatar_size)
    int avatarSize;
    /**
     * Inflated lazily into reportWarnView; its top margin is still set on every isCurrentPage
     * call.
     */
    @BindView(2131427636)
    ViewStub feedReportWarnllStub;
    /**
     * Null until the stub is first inflated, so every use checks it for null.
     */
    private VideoFeedTagView feedTagView;
    private ViewGroup reportWarnView;
    /**
     * The count last read from the item's statistics; a missing statistics object reads as 0.
     */
    private int baseDiggCount;
    /**
     * The count on screen. updateDigg always derives it from baseDiggCount, so repeated toggles
     * never move it more than one away; for example, with base 10 a like shows 11 and an unlike
     * shows 9.
     */
    private int diggCount;
    private boolean isCurrent = false;
    // Size of the cover view, read once it has been laid out
    int coverHeight = 0;
    int coverWidth = 0;
    /**
     * Gates the page-specific event that a long press posts.
     */
    private boolean canShowDiggToast = true;
    /**
     * Ensures FeedAdEvent is posted only once while an ad stays attached. onDetach resets it for
     * ads, and isCurrentPage resets it for non-ad items.
     */
    private boolean adShown = false;
    /**
     * One listener serves the avatar, title, comment, follow, ad link, description, description
     * button and music views, and it branches on the clicked view's id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // A second click on the same view within 1200 ms is dropped before any branch runs.
            if (ClickDebouncer.isFastClick(view, 1200L)) {
                return;
            }
            int id = view.getId();
            // The checks run in order: the recordAweme hook, then network availability, then ads,
            // which open the ad detail page instead of a profile.
            if (id == R.id.user_avatar) {
                if (recordAweme()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context2)) {
                    UIUtils.displayToast(context2, R.string.network_unavailable);
                    return;
                }
                if (isAd()) {
                    AwemeLogHelper.logAdClick(context2, aweme2);
                    AwemeLogHelper.logAdTrackClick(context2, aweme2, null);
                    openAdDetail();
                    return;
                }
                Aweme aweme = aweme2;
                if (aweme != null && aweme.getAuthor() != null) {
                    // Event code 19 marks an avatar entry into the profile; the title branch sends
                    // 18 for the same navigation.
                    sendFeedEvent(19);
                    openUserProfile(aweme2.getAuthor().getUid());
                }
            } else if (id == R.id.title) {
                if (recordAweme()) {
                    return;
                }
                if (isAd()) {
                    AwemeLogHelper.logAdClick(context2, aweme2);
                    AwemeLogHelper.logAdTrackClick(context2, aweme2, null);
                    openAdDetail();
                    return;
                }
                Aweme aweme = aweme2;
                if (aweme != null && aweme.getAuthor() != null) {
                    sendFeedEvent(18);
                    openUserProfile(aweme2.getAuthor().getUid());
                }
            } else if (id == R.id.comment_container) {
                Aweme aweme = aweme2;
                if (aweme == null) {
                    return;
                }
                // A private item belonging to someone else shows a hint instead of opening
                // comments; the user's own items pass this check.
                if (com.ss.android.ugc.aweme.feed.AwemeUtils.isPrivate(aweme) && !AwemeUtils.INSTANCE.isSelfAweme(aweme2)) {
                    UIUtils.displayToast(context2, R.string.privite_vido_hint);
                    return;
                }
                // Friends-only items need a mutual friendship unless they are the user's own.
                if (!AwemeUtils.INSTANCE.isSelfAweme(aweme2) && com.ss.android.ugc.aweme.feed.AwemeUtils.isFriendsOnly(aweme2)
                        && !com.ss.android.ugc.aweme.feed.AwemeUtils.isMutualFriend(aweme2)) {
                    UIUtils.displayToast(context2, R.string.friend_visible_opus_hint);
                    return;
                }
                playClickAnimation(view);
                Aweme current = aweme2;
                AwemeStatus status = current != null ? current.getStatus() : null;
                // Comments allowed sends event 7. Otherwise, or when the status is null, the toast
                // depends on whether the item was deleted.
                if (status != null && status.isAllowComment()) {
                    sendFeedEvent(7);
                    return;
                }
                if (AwemeUtils.INSTANCE.isDeleted(aweme2)) {
                    UIUtils.displayToast(context2, R.string.video_deleted);
                    return;
                }
                UIUtils.displayToast(context2, R.string.can_not_comment);
            } else if (id == actionBar.getResId()) {
                if (aweme2 == null) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context2)) {
                    UIUtils.displayToast(context2, R.string.network_unavailable);
                    return;
                }
                User author = aweme2.getAuthor();
                if (author != null) {
                    // Users cannot follow themselves, so the click is ignored for the user's own
                    // item.
                    if (TextUtils.equals(author.getUid(), UserManager.inst().getCurUserId())) {
                        return;
                    }
                    if (eventListener != null) {
                        // A follow status of 0 sends event 12 to follow, and any other status
                        // sends 29 to unfollow. The button animation starts only when a user is
                        // logged in.
                        if (author.getFollowStatus() == 0) {
                            eventListener.accept(new FeedEvent(12, aweme2));
                            if (UserManager.inst().isLogin()) {
                                actionBar.start();
                            }
                        } else {
                            eventListener.accept(new FeedEvent(29, aweme2));
                        }
                    }
                }
            } else if (id == R.id.ad_link_view) {
                if (aweme2 == null) {
                    return;
                }
                openAdDetail();
            } else if (id == R.id.aweme_desc) {
                if (recordAweme()) {
                    return;
                }
                if (isAd()) {
                    Logger.i("VideoViewHolder", "ad aweme_desc click");
                    Log.d("feedRawAdLog", "raw ad ad click");
                    AwemeLogHelper.logAdEvent(context2, "ad_click", aweme2,
                            AwemeLogHelper.buildAdExtra(context2, aweme2, "raw ad ad click", false));
                    AwemeLogHelper.logAdTrackClick(context2, aweme2, "big_screen");
                    openAdDetail();
                }
            } else if (id == R.id.aweme_desc_button) {
                // Expanding restores fullText and scrolls back to the top; collapsing calls
                // collapse. The button label is then chosen from the state that results.
                MentionTextView descView = mDescView;
                if (descView.isCollapsed) {
                    descView.setText(descView.fullText);
                    descView.scrollTo(0, 0);
                    descView.setIsCollapsed(false);
                } else {
                    descView.collapse();
                }
                if (mDescView.getIsCollapsed()) {
                    mDescButton.setText(R.string.aweme_desc_uncollapse);
                } else {
                    mDescButton.setText(R.string.aweme_desc_collapse);
                }
            } else if (id == R.id.music_title || id == R.id.music_cover) {
                if (recordAweme()) {
                    return;
                }
                if (isAd()) {
                    UIUtils.displayToast(context2,
                            "\u5e7f\u544a\u89c6\u9891\u6682\u65f6\u4e0d\u652f\u6301\u8be5\u529f\u80fd");
                    return;
                }
                if (id == R.id.music_cover) {
                    enterMethod = "click_cover";
                }
                String currentMethod = enterMethod;
                String aid = "";
                if (currentMethod == null || "".equals(currentMethod)) {
                    enterMethod = "click_music";
                }
                Aweme aweme = aweme2;
                // A non-empty offline description is shown as a toast, and neither navigation nor
                // logging happens.
                if (aweme != null && aweme.getMusic() != null) {
                    String offlineDesc = aweme2.getMusic().getOfflineDesc();
                    if (!StringUtils.isEmpty(offlineDesc)) {
                        UIUtils.displayToast(context2, offlineDesc);
                        return;
                    }
                    MusicModel music = aweme2.getMusic();
                    if (!TextUtils.isEmpty(music.getMid())) {
                        // awemeFrom 1 launches the music detail through its companion with the
                        // music id. awemeFrom 2 starts the activity with "id" and "aweme_id"
                        // extras. Any other value opens nothing but still logs.
                        if (awemeFrom == 1) {
                            CarPlayMusicDetailActivity.Companion.launch(context2, music.getMid(), "", 0);
                        } else if (awemeFrom == 2) {
                            String mid = music.getMid();
                            Aweme current = aweme2;
                            if (current != null) {
                                aid = current.getAid();
                            }
                            ActivityUtils.INSTANCE.startActivity(context2, CarPlayMusicDetailActivity.class,
                                    new Pair[]{TuplesKt.to("id", mid), TuplesKt.to("aweme_id", aid)});
                        }
                    }
                    // The log is written even when the music id is empty. enterMethod is cleared
                    // after use, so the next click works out its method again.
                    JSONObject object = buildMusicLog(aweme2);
                    try {
                        object.put("enter_method", enterMethod);
                        enterMethod = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An enterFrom of "opus" or "collection" is reported as "others_homepage"; any
                    // other source passes through unchanged.
                    com.ss.android.ugc.aweme.common.EventLogger.logEvent("enter_music_detail",
                            "opus".equals(enterFrom) || "collection".equals(enterFrom) ? "others_homepage" : enterFrom,
                            aweme2.getAid(), aweme2.getMusic().getMid(), object);
                }
            }
        }
    };
    /**
     * Assigned in the constructor. Unlike the shared listener, it has no click debounce.
     */
    private final View.OnClickListener diggClickListener;
    /**
     * Set by music cover clicks and cleared after the enter_music_detail log is written.
     */
    String enterMethod;
    private boolean isTouchEnabled;
    /**
     * Attached to each new keyframe drawable built by playLikeAnimation.
     */
    private AnimationViewQueue<ImageView> animationListener;
    /**
     * The same instance is passed to addObservers and removeObservers, so removal matches the
     * registration made on surface attach or ready.
     */
    private final PlaybackStateListener playerListener;
    Context context2;
    String enterFrom;
    /**
     * Picks how music detail opens and is forwarded in tag and long-press events.
     */
    int awemeFrom;
    private Fragment fragment;
    public int pageType;
    /**
     * May be null. Every sender checks it first and then drops the event.
     */
    DataCallback<FeedEvent> eventListener;
    /**
     * Set true in the constructor. It chooses the truncate-to-fit path when the description is
     * measured.
     */
    boolean firstBind;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public VideoViewHolder(int awemeFrom, View itemView, DataCallback<FeedEvent> eventListener, String enterFrom, View.OnTouchListener customTapListener, Fragment fragment, int pageType, boolean ignoreOptimization, boolean isMainFeed) {
        // Casts the fragment to ComponentFragment and the component to PageLifecycleOwner, so
        // either cast fails with ClassCastException for other types.
        super(itemView, itemView.getContext(), (PageLifecycleOwner) ((ComponentFragment) fragment).getComponent(StateConstants.RetryStates.SECOND), fragment, ignoreOptimization);
        this.diggClickListener = view -> onDiggClick(view);
        this.enterMethod = null;
        this.isTouchEnabled = false;
        this.animationListener = new AnimationViewQueue<ImageView>() {
            @Override
            public final void onAnimationEnd() {
                super.onAnimationEnd();
            }
        };
        this.playerListener = (PlaybackFlowListener) transition -> onCoverTransition(transition);
        this.context2 = itemView.getContext();
        updatePlayIconVisibility();
        // Every @BindView and @BindDimen field becomes usable only after this call, so the
        // listener setup below must follow it.
        ButterKnife.bind(this, itemView);
        this.enterFrom = enterFrom;
        this.awemeFrom = awemeFrom;
        this.fragment = fragment;
        this.pageType = pageType;
        this.eventListener = eventListener;
        this.isMainFeed = isMainFeed;
        CarModelDetector.recordCarCheck("superappv2wide");
        this.firstBind = true;
        // An "upload" source is stored as null, so later logs and events carry no enter_from for
        // it.
        if ("upload".equals(this.enterFrom)) {
            this.enterFrom = null;
        }
        // One touch listener instance is shared by the avatar, music cover and title views.
        View.OnTouchListener listener = TouchListenerFactory.create(0.5f, 1.0f, null);
        this.mAvatarView.setOnTouchListener(listener);
        this.mMusicCoverView.setOnTouchListener(listener);
        this.mTitleView.setOnTouchListener(listener);
        // The button is created and prepared before its view is given the shared click listener
        // below.
        this.actionBar = new FeedFollowButton(itemView);
        this.actionBar.prepare();
        // The conversions scale dp by screen density; for example, 60 dp at density 2.0 gives 120
        // px.
        if (sDefaultSizeDp <= 0 || sDefaultHeight <= 0 || sDefaultWidth <= 0 || sDefaultMargin <= 0) {
            sDefaultSizeDp = (int) UIUtils.dip2Px(this.context2, 60.0f);
            sDefaultHeight = (int) UIUtils.dip2Px(this.context2, 57.0f);
            sDefaultMargin = sDefaultWidth = (int) UIUtils.dip2Px(this.context2, 46.0f);
        }
        // A long press posts the page-specific feed event for this holder's awemeFrom. Taps go to
        // the listener supplied by the caller.
        this.mLongPressLayout.setListener(() -> postFeedEventByPage(awemeFrom));
        this.mLongPressLayout.setTapListener(customTapListener);
        this.diggContainer.setOnClickListener(this.diggClickListener);
        this.mAvatarView.setOnClickListener(this.clickListener);
        this.mTitleView.setOnClickListener(this.clickListener);
        this.mCommentContainerView.setOnClickListener(this.clickListener);
        this.actionBar.getView().setOnClickListener(this.clickListener);
        this.mMusicCoverView.setOnClickListener(this.clickListener);
        this.mMusicTitleView.setOnClickListener(this.clickListener);
        this.mDescButton.setOnClickListener(this.clickListener);
        this.mDescView.setOnClickListener(this.clickListener);
    }

    /**
     * Shrinks the digg icon to zero over 200 ms, then loads the like animation; playLikeAnimation
     * restores the scale.
     */
    private void shrinkDiggView() {
        this.mDiggView.animate().scaleY(0.0f).scaleX(0.0f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(() -> showLikeAnimation()).start();
    }

    /**
     * Super-app builds show the play icon and other builds hide it. onDetach calls this to reset
     * the icon after playback leaves.
     */
    private void updatePlayIconVisibility() {
        if (this.mIvPlay != null) {
            if (CarModelDetector.isSuperApp()) {
                this.mIvPlay.setVisibility(View.VISIBLE);
            } else {
                this.mIvPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The keyframe image is loaded through the shared cache, and playback starts in the callback
     * once the image is available.
     */
    private void showLikeAnimation() {
        KfImageCache.SingletonHolder.INSTANCE.load("anim_likes_explode", (keyFrame, name) -> playLikeAnimation(keyFrame, name));
    }

    /**
     * Runs after the login flow returns. It toggles the like only if a user is now logged in.
     */
    private void onLoginSuccess() {
        Logger.i("login", "showLoginToast call back, login statu is " + UserManager.inst().isLogin());
        if (UserManager.inst().isLogin()) {
            toggleDigg(this.aweme2);
        }
    }

    /**
     * Returns a pressed view to full size over 80 ms.
     */
    private static void restoreScale(View view) {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start();
    }

    /**
     * The checks run in order: login, then network, then privacy and deletion. A logged-out user
     * is sent to login, and the like is applied on success through onLoginSuccess.
     */
    private void onDiggClick(View v) {
        boolean postEvent = UserManager.inst().isLogin();
        if (!postEvent) {
            LoginNavigator.startLogin("click_like", this.enterFrom);
            LoginCallbackUtils.requireLogin(CarPlayActivityUtils.getActivity(this.context2), this.fragment.getClass(), () -> onLoginSuccess());
        } else if (!NetworkUtils.isNetworkAvailable(this.context2)) {
            UIUtils.displayToast(this.context2, R.string.network_unavailable);
        } else if (!isBlockedByPrivacy(this.aweme2) && !isDeletedVideo(this.aweme2)) {
            toggleDigg(this.aweme2);
        }
    }

    /**
     * Maps enterFrom to an event. "homepage_follow" posts FollowFeedEvent, "homepage_nearby" posts
     * NearbyFeedEvent, and both "homepage_adolescent" and "homepage_hot" post AdolescentFeedEvent.
     * Any other source posts nothing.
     */
    private void postFeedEventByPage(int awemeFrom) {
        if (this.canShowDiggToast) {
            boolean postEvent = TextUtils.equals(this.enterFrom, "homepage_hot") || TextUtils.equals(this.enterFrom, "homepage_follow") || TextUtils.equals(this.enterFrom, "homepage_nearby") || TextUtils.equals(this.enterFrom, "homepage_adolescent");
            if (postEvent) {
                if (!TextUtils.equals(this.enterFrom, "homepage_hot") && !TextUtils.equals(this.enterFrom, "homepage_nearby")) {
                    if (TextUtils.equals(this.enterFrom, "homepage_follow")) {
                        EventBus.getDefault().post(new FollowFeedEvent(true, false, awemeFrom, null));
                    } else if (TextUtils.equals(this.enterFrom, "homepage_adolescent")) {
                        EventBus.getDefault().post(new AdolescentFeedEvent(true, false, awemeFrom));
                    }
                } else if (TextUtils.equals(this.enterFrom, "homepage_nearby")) {
                    EventBus.getDefault().post(new NearbyFeedEvent(true, false, awemeFrom));
                } else {
                    EventBus.getDefault().post(new AdolescentFeedEvent(true, false, awemeFrom));
                }
            }
        }
    }

    /**
     * The count comes from the aweme argument, while the selected state is read from aweme2.
     */
    private void refreshDigg(Aweme aweme) {
        bindDiggCount(aweme);
        updateDiggView(this.aweme2.getUserDigg() == 1);
    }

    /**
     * Resets both counts to the server value, which discards any local plus or minus one.
     */
    private void bindDiggCount(Aweme aweme) {
        int diggCount = 0;
        if (aweme.getStatistics() != null) {
            diggCount = aweme.getStatistics().getDiggCount();
        }
        this.baseDiggCount = diggCount;
        this.diggCount = diggCount;
    }

    /**
     * A userDigg of 0 means not yet liked, so the toggle likes; any other value unlikes. A null
     * context or item does nothing.
     */
    private void toggleDigg(Aweme aweme) {
        boolean digg = false;
        if (this.context2 != null && aweme != null) {
            if (aweme.getUserDigg() == 0) {
                digg = true;
            }
            updateDigg(digg);
        }
    }

    /**
     * Event 28 carries no item; its receivers only learn that a refresh is wanted.
     */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new FeedEvent(28));
    }

    /**
     * Shows the cancel toast and turns auto-play settings off; showAlreadyCarousel does the
     * reverse.
     */
    public final void onCancelCarousel() {
        UIUtils.displayToast(this.context2, R.string.already_cancel_carousel);
        AutoPlayManager.disableSettings();
    }

    /**
     * The layout params are read in a posted runnable, after the base class has resized the view.
     * shouldShowBlurCover compares against these sizes, and they stay 0 until this first runs.
     */
    @Override
    protected final void resizeWhenMeasured(final View view, int videoWidth, int videoHeight) {
        super.resizeWhenMeasured(view, videoWidth, videoHeight);
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams coverLayoutParams = view.getLayoutParams();
                    VideoViewHolder.this.coverHeight = coverLayoutParams.height;
                    VideoViewHolder.this.coverWidth = coverLayoutParams.width;
                }
            });
        }
    }

    /**
     * Only the comment count is refreshed on stop; the digg count is handled by onHide and
     * onPageResume.
     */
    @Override
    public final void onStop() {
        if (this.aweme2 != null) {
            ItemStatistics statistics = this.aweme2.getStatistics();
            if (statistics != null) {
                this.mCommentCountView.setText(NumberFormatter.format(statistics.getComemntCount()));
            }
        }
    }

    /**
     * Logs a "show" event for the like banner only when the tag layout holds an item with a valid
     * relation label and a non-null label list.
     */
    @Override
    public final void onDestroy() {
        if (this.tagLayout != null) {
            Aweme aweme = this.tagLayout.aweme;
            if (!(aweme == null || aweme.getRelationLabel() == null || !this.tagLayout.aweme.getRelationLabel().isValid() || this.tagLayout.labels == null)) {
                EventLogger.onEvent(MobClick.obtain().setEventName("show").setLabelName("like_banner").setValue(this.tagLayout.aweme.getAid()).setExtValueString(UserManager.inst().getCurUserId()));
            }
        }
    }

    /**
     * Fills every view for the current item. It needs aweme2 set and runs on each bind of a
     * current page, so every branch resets the state a recycled holder may carry.
     */
    public void isCurrentPage() {
        // Non-super-app builds show the play icon here; super-app builds already show it through
        // updatePlayIconVisibility.
        if (this.mIvPlay != null && !CarModelDetector.isSuperApp()) {
            this.mIvPlay.setVisibility(View.VISIBLE);
        }
        Video video = this.aweme2.getVideo();
        // Ads swap the follow button for the ad link. Non-ad items hide the ad views and clear
        // adShown, so a later ad can post its event again.
        if (isAd()) {
            this.actionBar.setVisibility(View.GONE);
            if (this.mAdLinkView != null) {
                this.mAdLinkView.setVisibility(View.VISIBLE);
                this.mAdLinkView.setOnClickListener(this.clickListener);
            }
        } else {
            this.adShown = false;
            if (this.mAdDetailView != null) {
                this.mAdDetailView.setVisibility(View.GONE);
            }
            this.actionBar.setVisibility(View.VISIBLE);
            if (this.mAdLinkView != null) {
                this.mAdLinkView.setVisibility(View.GONE);
            }
        }
        this.mDiggCountView.setVisibility(View.VISIBLE);
        this.mCommentContainerView.setVisibility(View.VISIBLE);
        this.mCommentCountView.setVisibility(View.VISIBLE);
        // The cover is bound only when the video has at least one play URL; otherwise the previous
        // cover state is left as it is.
        if (!(video == null || video.getProperPlayAddr() == null || CollectionUtils.isEmpty(video.getProperPlayAddr().getUrlList()))) {
            if (video.getWidth() <= 0 || video.getHeight() <= 0) {
                // A non-positive width or height is reported with the group id and first URL, but
                // the resize below still runs with those values.
                MonitorDispatcher.monitorCommonLog("log_video_invalid", null, new JsonParamsBuilder().put("width", String.valueOf(video.getWidth())).put("height", String.valueOf(video.getHeight())).put("groupId", this.aweme2.getAid()).put("errorUrl", video.getProperPlayAddr().getUrlList().get(0)).build());
            }
            resizeWhenMeasured(this.mCoverView, video.getWidth(), video.getHeight());
            this.mCoverView.setVisibility(View.VISIBLE);
            // The cover loads at the view's current size, which may still be 0 when the view has
            // not yet been laid out.
            AwemeImageLoader.displayModelSized(this.mCoverView, video.getOriginCover(), this.mCoverView.getWidth(), this.mCoverView.getHeight());
            // The blurred copy uses a blur radius of 20 and is sized to the view (-1, -1); when no
            // blur is needed, the blur view is hidden.
            if (shouldShowBlurCover(this.aweme2)) {
                AwemeImageLoader.displayModelResized(this.mBlurCoverView, video.getOriginCover(), -1, -1, new BlurPostProcessor(20, this.context2));
            } else {
                this.mBlurCoverView.setVisibility(View.GONE);
            }
        }
        User author = this.aweme2.getAuthor();
        if (author != null) {
            // For the user's own item, the live room id is copied from the logged-in user onto the
            // author object.
            if (ProfileUtils.isCurrentUser(author)) {
                author.roomId = UserManager.inst().getCurUser().roomId;
            }
            this.mAvatarView.setVisibility(View.VISIBLE);
            this.mAvatarView.setBorderColor(R.color.avatar_border_color);
            // Ads take the avatar URL from the raw ad, not from the author model.
            if (isAd()) {
                AwemeImageLoader.displayUrlSized(this.mAvatarView, this.aweme2.getAwemeRawAd().getAvatarUrl(), this.avatarSize, this.avatarSize);
            } else {
                AwemeImageLoader.displayModelSized(this.mAvatarView, author.getAvatarThumb(), this.avatarSize, this.avatarSize);
            }
            this.mTitleView.setText(this.context2.getString(R.string.feed_title, new Object[]{author.getNickname()}));
            this.mTitleView.getPaint().setFakeBoldText(true);
            updateFollowStatus(author.getFollowStatus());
        } else {
            this.mTitleView.setText("");
        }
        // Ads override the nickname title with the ad source.
        if (isAd()) {
            this.mTitleView.setText(this.aweme2.getAwemeRawAd().getSource());
        }
        ItemStatistics statistics = this.aweme2.getStatistics();
        // Counts show only when both statistics and an author exist; otherwise both show the
        // formatted 0.
        if (!(statistics == null || author == null)) {
            this.mCommentCountView.setText(NumberFormatter.format(statistics.getComemntCount()));
            this.mDiggCountView.setText(NumberFormatter.format(statistics.getDiggCount()));
        } else {
            this.mCommentCountView.setText(NumberFormatter.format(0L));
            this.mDiggCountView.setText(NumberFormatter.format(0L));
        }
        MusicModel music = this.aweme2.getMusic();
        // There are three music cases. A body-dance URL shows the original cover small (27 px)
        // with the body-dance icon. No owner id shows the cover in the main view. Otherwise the
        // cover shows small beside the default music icon.
        if (music != null) {
            boolean isDancingBody = music.getBodyDanceUrl() != null;
            if (isDancingBody) {
                this.ivOriginMusicCover.setVisibility(View.VISIBLE);
                AwemeImageLoader.displayModelSized(this.ivOriginMusicCover, music.getCoverThumb(), 27, 27);
                AwemeImageLoader.displayResourceImage(this.mMusicCoverView, R.drawable.img_body_dance_defaultmusic);
            } else if (TextUtils.isEmpty(music.getOwnerId())) {
                AwemeImageLoader.displayModelSized(this.mMusicCoverView, music.getCoverThumb(), this.avatarSize, this.avatarSize);
                this.ivOriginMusicCover.setVisibility(View.GONE);
            } else {
                this.ivOriginMusicCover.setVisibility(View.VISIBLE);
                AwemeImageLoader.displayModelSized(this.ivOriginMusicCover, music.getCoverThumb(), 27, 27);
                AwemeImageLoader.displayResourceImage(this.mMusicCoverView, R.drawable.ic_img_defaultmusic);
            }
            this.mMusicTitleView.setText(music.getMusicName());
        } else {
            // With no music, the title is built from the music_title format using the default-info
            // string and the author's nickname, or an empty string when there is no author.
            this.mMusicTitleView.setText(this.context2.getResources().getString(R.string.music_title, new Object[]{this.context2.getResources().getString(R.string.music_info_default), author == null ? "" : author.getNickname()}));
            AwemeImageLoader.displayResourceImage(this.mMusicCoverView, R.drawable.ic_img_defaultmusic);
            this.ivOriginMusicCover.setVisibility(View.GONE);
        }
        // Super-app builds hide the tag row and the relieve tag completely.
        if (CarModelDetector.isSuperApp()) {
            this.tagLayout.setVisibility(View.GONE);
            this.mIvRelieveTag.setVisibility(View.GONE);
        } else {
            this.tagLayout.setEventType(this.enterFrom);
            List<LabelUrlInfo> labels = this.aweme2.getVideoLabels();
            // removePrivateLabels edits the list it receives in place before the labels are bound.
            removePrivateLabels(labels);
            // The hot feed binds labels immediately and other sources bind them lazily, both with
            // LabelConfig(7, 20).
            if (StringUtils.equal(this.enterFrom, "homepage_hot")) {
                this.tagLayout.bindLabels(this.aweme2, labels, new TagLayout.LabelConfig(7, 20));
            } else {
                this.tagLayout.bindLabelsLazy(this.aweme2, labels, new TagLayout.LabelConfig(7, 20));
            }
            // Items marked relieve loop the anti-addiction animation; other items stop it and hide
            // the tag.
            if (this.aweme2.isRelieve()) {
                this.mIvRelieveTag.playAnimation("anti_addiction_tag.json", "images");
                this.mIvRelieveTag.loop(true);
                this.mIvRelieveTag.setVisibility(View.VISIBLE);
            } else {
                this.mIvRelieveTag.stopAnimation();
                this.mIvRelieveTag.setVisibility(View.GONE);
            }
        }
        // The expand button stays hidden until the posted measurement finds more than two lines.
        this.mDescButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(this.aweme2.getDesc())) {
            this.mDescView.setVisibility(View.GONE);
        } else {
            this.mDescView.setVisibility(View.VISIBLE);
            // isLongText -1 means not yet measured. Resetting it together with the collapse state
            // and the full text makes the posted check run fresh for a recycled holder.
            this.mDescView.isLongText = -1;
            this.mDescView.isCollapsed = false;
            this.mDescView.fullText = "";
            this.mDescView.scrollTo(0, 0);
            // Posted so that the line count and the measured heights of the intro rows exist when
            // the check runs.
            this.mDescView.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoViewHolder.this.mDescView.getIsLongText() == -1) {
                        // When firstBind is set, the text is cut to fit the intro space left over,
                        // and no expand button is shown.
                        if (VideoViewHolder.this.firstBind) {
                            VideoViewHolder.this.mDescView.setIsLongText(0);
                            // Space left for the description once the other intro rows are laid out
                            int remainderHeight = VideoViewHolder.this.llAwemeIntro.getMeasuredHeight() - VideoViewHolder.this.mHeadInfo.getMeasuredHeight() - VideoViewHolder.this.mMusicDetailContainer.getMeasuredHeight() - VideoViewHolder.this.poiDistanceLayout.getMeasuredHeight() - VideoViewHolder.this.mVideoFeedTagViewStub.getMeasuredHeight();
                            // One line is kept back as margin; for example, 300 px of remaining
                            // space at a 40 px line height gives 300 / 40 = 7, so 6 lines.
                            int maxLines = (remainderHeight / VideoViewHolder.this.mDescView.getLineHeight()) - 1;
                            if (VideoViewHolder.this.mDescView.getLineCount() > maxLines) {
                                VideoViewHolder.this.mDescView.setText(VideoViewHolder.this.mDescView.getTruncatedText(maxLines));
                            }
                            VideoViewHolder.this.mDescView.scrollTo(0, 0);
                            VideoViewHolder.this.mDescView.setIsCollapsed(true);
                            return;
                        }
                        // In the other path, two lines or fewer need no button. Longer text is
                        // saved in full, collapsed, and given an uncollapse button.
                        if (VideoViewHolder.this.mDescView.getLineCount() <= 2) {
                            VideoViewHolder.this.mDescView.setIsLongText(0);
                            return;
                        }
                        VideoViewHolder.this.mDescView.setIsLongText(1);
                        VideoViewHolder.this.mDescView.setFullText(VideoViewHolder.this.mDescView.getText());
                        VideoViewHolder.this.mDescView.collapse();
                        VideoViewHolder.this.mDescButton.setText(R.string.aweme_desc_uncollapse);
                        VideoViewHolder.this.mDescButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            // " [label]" is 8 characters, so the span covers indices length + 1 to length + 8,
            // which is the 7 characters of "[label]"; for the description "hi" that is 3 to 10.
            String labeledDesc = this.aweme2.getDesc() + " [label]";
            LabelSpan labelSpan = new LabelSpan(this.mDescView.getContext(), R.drawable.ad_view);
            SpannableString tagSpannableString = new SpannableString(labeledDesc);
            if (this.aweme2.getDesc().length() + 1 != this.aweme2.getDesc().length() + 8) {
                tagSpannableString.setSpan(labelSpan, this.aweme2.getDesc().length() + 1, this.aweme2.getDesc().length() + 8,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            this.mDescView.setText(tagSpannableString);
            this.mDescView.setText(this.aweme2.getDesc());
            if (this.context2 != null) {
                // The sp-to-pixel conversion runs once for all holders, the first time it is
                // needed.
                if (sSpanSize <= 0.0f) {
                    sSpanSize = UIUtils.sp2px(this.context2, (float) this.context2.getResources().getInteger(R.integer.sDp_15));
                }
                this.mDescView.setSpanSize(sSpanSize);
                this.mDescView.setSpanStyle(1);
                this.mDescView.setOnSpanClickListener((view, struct) -> onSpanClick(view, struct));
                // Mention and hashtag spans are set only outside child mode; onSpanClick also
                // returns early in child mode.
                if (!ChildModeUtils.getSettings().enabled) {
                    this.mDescView.setTextExtraList(this.aweme2.getTextExtra());
                }
                // LinkMovementMethod is what delivers touches to the clickable spans.
                this.mDescView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Ads replace the description with the raw ad title. An empty title or a missing label
        // shows the title as plain text.
        if (isAd()) {
            String tag = this.aweme2.getAwemeRawAd().getTitle();
            if (this.aweme2.getAwemeRawAd().getLabel() == null || TextUtils.isEmpty(tag)) {
                this.mDescView.setText(tag);
            } else {
                // The label gets a leading space and only that space is left uncolored; for title
                // "Buy" and label "Ad", the text "Buy Ad" is colored from 4 to 6. Both colors go
                // through Color.parseColor, which throws on strings it cannot parse.
                String label = " " + this.aweme2.getAwemeRawAd().getLabel().getText();
                String labelTextColor = this.aweme2.getAwemeRawAd().getLabel().getColorText();
                String labelBgColor = this.aweme2.getAwemeRawAd().getLabel().getColor();
                SpannableString spannableString = new SpannableString(tag + label);
                spannableString.setSpan(new BackgroundColorSpan(Color.parseColor(labelBgColor)), tag.length() + 1, tag.length() + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(labelTextColor)), tag.length() + 1, tag.length() + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.mDescView.setText(spannableString);
            }
        }
        // The count is read directly here; refreshDigg below resets it again from statistics along
        // with baseDiggCount.
        this.diggCount = this.aweme2.getStatistics() == null ? 0 : this.aweme2.getStatistics().getDiggCount();
        // Any leftover rotation of the music cover from a previous item is reset to 0.
        this.flMusicCoverContainer.setRotation(0.0f);
        if (TextUtils.isEmpty(this.aweme2.getExtra())) {
            this.mTxtExtra.setVisibility(View.GONE);
        } else {
            this.mTxtExtra.setText(this.aweme2.getExtra());
            this.mTxtExtra.setVisibility(View.VISIBLE);
        }
        refreshDigg(this.aweme2);
        // Three margins apply: main-feed and default when hosted by CarPlayMainActivity, and the
        // plain feed margin otherwise.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.feedReportWarnllStub.getLayoutParams();
        if (this.context2 instanceof CarPlayMainActivity) {
            if (this.isMainFeed) {
                layoutParams.topMargin = this.context2.getResources().getDimensionPixelSize(R.dimen.main_feed_warn_top_margin);
            } else {
                layoutParams.topMargin = this.context2.getResources().getDimensionPixelSize(R.dimen.default_feed_warn_top_margin);
            }
        } else {
            layoutParams.topMargin = this.context2.getResources().getDimensionPixelSize(R.dimen.feed_warn_top_margin);
        }
        this.feedReportWarnllStub.setLayoutParams(layoutParams);
        if (this.aweme2.getMusic() != null) {
            this.aweme2.getMusic().isOriginMusic();
        }
        this.mIvMusicIcon.setImageResource(R.drawable.ic_home_musicnote3);
        // A distance shows the POI row and hides the feed tag view. With no distance, or with
        // missing views, only a debug line is logged.
        String distance = this.aweme2.getDistance();
        if (TextUtils.isEmpty(distance)) {
            Logger.d("VideoViewHolder", "initPoiDistance: aweme.getDistance() == null");
        } else if (this.poiDistanceLayout == null || this.poiDistance == null) {
            Logger.d("VideoViewHolder", "initPoiDistance: poiDistanceLayout == null");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("initPoiDistance: distance == ");
            stringBuilder.append(distance);
            Logger.d("VideoViewHolder", stringBuilder.toString());
            this.poiDistanceLayout.setVisibility(View.VISIBLE);
            this.poiDistance.setText(distance);
            if (this.feedTagView != null) {
                this.feedTagView.setVisibility(View.GONE);
            }
        }
        // Deleted items have their cover image cleared after all other binding is done.
        if (AwemeUtils.INSTANCE.isDeleted(this.aweme2)) {
            this.mCoverView.setImageDrawable(null);
        }
        // In test mode, any earlier warning view found by its tag is removed first, so rebinding
        // never stacks them. The new view appends the player state and is centered (rule 13) at
        // wrap-content size, 30 dp text.
        if (AppExpireUtils.isInTestMode()) {
            Logger.i("isInTestMode", "show warning tip");
            String warningTag = "warning";
            View warningView = this.mWidgetContainer.findViewWithTag(warningTag);
            if (warningView != null) {
                this.mWidgetContainer.removeView(warningView);
            }
            TextView warning = new TextView(this.context2);
            warning.setText(this.context2.getString(R.string.warning_tip) + PlayerType.format(PlayerController.getPlayer().getState()));
            warning.setTextColor(this.context2.getResources().getColor(R.color.warning_tip_text_color));
            warning.setTextSize(1, 30.0f);
            warning.setTag(warningTag);
            RelativeLayout.LayoutParams warningLp = new RelativeLayout.LayoutParams(-2, -2);
            warningLp.addRule(13);
            this.mWidgetContainer.addView(warning, warningLp);
        }
    }

    /**
     * Re-reads the digg state on resume, dropping any local plus or minus one made while away.
     */
    @Override
    public final void onPageResume() {
        super.onPageResume();
        if (this.aweme2 != null) {
            refreshDigg(this.aweme2);
        }
    }

    /**
     * The cover listener is removed on pause, and a later surface attach or ready adds it back.
     */
    @Override
    public final void onPagePause() {
        super.onPagePause();
        PlayerController.removeObservers(this.playerListener);
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        PlayerController.removeObservers(this.playerListener);
    }

    /**
     * An item counts as an ad when it is a raw ad or its type is 1; no item at all means false.
     */
    final boolean isAd() {
        if (this.aweme2 == null || !(this.aweme2.isRawAd() || this.aweme2.getAwemeType() == 1)) {
            return false;
        }
        return true;
    }

    /**
     * Stricter than isAd: only a raw ad whose type is 0 matches.
     */
    public final boolean isAdVideo() {
        return this.aweme2 != null && this.aweme2.getAwemeType() == 0 && this.aweme2.isRawAd();
    }

    /**
     * Playback is paused before the ad page opens and is resumed only through the close listener,
     * which is set when open returns a manager.
     */
    public final void openAdDetail() {
        Logger.i("VideoPlayFlow", "setEnterAdDetailCallBack, pause play");
        PlayerController.pausePlayer(true);
        AdDetailManager manager = AdDetailManager.open(this.fragment.getActivity(), this.aweme2);
        if (manager != null) {
            // Resume playback once the ad detail page is closed
            manager.onCloseListener = new AdDetailManager.OnCloseListener() {
                @Override
                public final void onClose() {
                    PlayerController.resume(true, false);
                }
            };
        }
    }

    /**
     * performClick runs the shared click listener, so the debounce and visibility checks still
     * apply.
     */
    public final void clickComment() {
        this.mCommentContainerView.performClick();
    }

    /**
     * Clicks only when the item is not liked, going through onDiggClick with its login and network
     * checks; clickUndigg mirrors this for liked items.
     */
    public final void clickDiggIfNotDigged() {
        if (this.aweme2.getUserDigg() == 0) {
            this.diggContainer.performClick();
        }
    }

    public final void clickUndigg() {
        if (this.aweme2.getUserDigg() == 1) {
            this.diggContainer.performClick();
        }
    }

    /**
     * Sends follow event 12 without the button animation. On another user's homepage, a logged-in
     * user also has the button hidden.
     */
    public final void performFollow() {
        Logger.d("VideoViewHolder", "performFollow");
        User author = this.aweme2.getAuthor();
        if (author != null) {
            if (TextUtils.equals(author.getUid(), UserManager.inst().getCurUserId())) {
                Logger.d("VideoViewHolder", "you can't follow yourself");
                return;
            } else if (this.eventListener != null) {
                this.eventListener.accept(new FeedEvent(12, this.aweme2));
                if (UserManager.inst().isLogin() && TextUtils.equals(this.enterFrom, "others_homepage")) {
                    this.actionBar.setVisibility(View.INVISIBLE);
                }
                LogUtils.d("VideoViewHolder  ->  ", "开始关注，只关注");
            }
        }
    }

    /**
     * Sends unfollow event 29; on another user's homepage with a logged-in user, the follow button
     * is shown again.
     */
    public final void performUnFollow() {
        Logger.d("VideoViewHolder", "performUnFollow");
        User author = this.aweme2.getAuthor();
        if (author != null) {
            if (TextUtils.equals(author.getUid(), UserManager.inst().getCurUserId())) {
                Logger.d("VideoViewHolder", "you can't unfollow yourself");
                return;
            } else if (this.eventListener != null) {
                this.eventListener.accept(new FeedEvent(29, this.aweme2));
                if (UserManager.inst().isLogin() && TextUtils.equals(this.enterFrom, "others_homepage")) {
                    Logger.d("VideoViewHolder", "mFollowView is going to show");
                    this.actionBar.setVisibility(View.VISIBLE);
                    return;
                } else if (!UserManager.inst().isLogin()) {
                    Logger.d("VideoViewHolder", "cur is not login");
                    return;
                } else if (TextUtils.equals(this.enterFrom, "homepage_follow")) {
                    Logger.d("VideoViewHolder", "cur page is in FollowFeedFragment");
                    return;
                } else {
                    return;
                }
            } else {
                Logger.d("VideoViewHolder", "mOnInternalEventListener is null ");
                return;
            }
        }
        Logger.d("VideoViewHolder", "author is null");
    }

    /**
     * Shows the carousel toast and turns auto-play settings on.
     */
    public final void showAlreadyCarousel() {
        UIUtils.displayToast(this.context2, R.string.already_carousel);
        AutoPlayManager.enableSettings();
    }

    @Override
    public final Aweme getAweme() {
        return this.aweme2;
    }

    /**
     * Marks the icon selected and shows diggCount as it stands; callers set the count first.
     */
    private void updateDiggView(boolean digg) {
        this.mDiggView.setSelected(digg);
        this.mDiggCountView.setText(NumberFormatter.format((long) this.diggCount));
    }

    /**
     * A null item is ignored, so the previous aweme2 and its views stay in place.
     */
    @Override
    public void bindAweme(Aweme aweme, boolean isCurrent) {
        super.bindAweme(aweme, isCurrent);
        if (aweme != null) {
            this.aweme2 = aweme;
            // The tag view is inflated once and then shown or hidden per item, so a recycled
            // holder keeps the inflated view.
            if (aweme != null && (FeedTagLayout.hasTag(aweme) || StickerEntry.isSticker(aweme))) {
                if (this.feedTagView == null) {
                    this.feedTagView = (VideoFeedTagView) this.mVideoFeedTagViewStub.inflate();
                }
                this.feedTagView.setAwemeFrom(this.awemeFrom);
                this.feedTagView.bind(this.aweme2, this.enterFrom, this.requestId);
                this.feedTagView.setVisibility(View.VISIBLE);
            } else if (this.feedTagView != null) {
                this.feedTagView.setVisibility(View.GONE);
            }
            // The warning shows only for items whose risk model asks to warn and whose warning the
            // user has not closed.
            if (this.aweme2 != null && this.aweme2.getAwemeRiskModel() != null && this.aweme2.getAwemeRiskModel().isWarn()
                    && !AwemeRiskHelper.isWarnClosed(this.aweme2)) {
                if (this.reportWarnView == null) {
                    this.reportWarnView = (ViewGroup) this.feedReportWarnllStub.inflate();
                }
                this.reportWarnView.setVisibility(View.VISIBLE);
            } else if (this.reportWarnView != null) {
                this.reportWarnView.setVisibility(View.GONE);
            }
            this.isCurrent = isCurrent;
            // Only the current page is fully bound here; other pages get just the tag and warning
            // stubs until they become current.
            if (isCurrent) {
                isCurrentPage();
            }
        }
    }

    /**
     * The request id is stamped onto the item before the event so receivers can read it from the
     * item.
     */
    final void sendFeedEvent(int type) {
        if (!TextUtils.isEmpty(this.requestId)) {
            this.aweme2.setRequestId(this.requestId);
        }
        if (this.eventListener != null && this.aweme2 != null) {
            this.eventListener.accept(new FeedEvent(type, this.aweme2));
        }
    }

    /**
     * When the page is hidden, the counts and selected state are reset from the model.
     */
    @Override
    public final void onHide() {
        if (this.context2 != null && this.aweme2 != null) {
            bindDiggCount(this.aweme2);
            updateDiggView(this.aweme2.getUserDigg() == 1);
        }
    }

    /**
     * Resets only the counts, not the icon state; it reads aweme2 without a null check.
     */
    @Override
    public final void onStart() {
        bindDiggCount(this.aweme2);
    }

    /**
     * Returns false when there is no item or the setting is off. Otherwise it shows blur when the
     * video's orientation differs from the screen's, when the item is not yet laid out, or when
     * the item exceeds the cover by more than 20% in either dimension.
     */
    private boolean shouldShowBlurCover(Aweme aweme) {
        if (aweme == null) {
            return false;
        }
        if (!SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).isShowBlurCover()) {
            return false;
        }
        boolean showBlurCover;
        if (CarModelDetector.isVerticalScreen()) {
            // For example, an item height of 1200 against a cover height of 900 gives 900 × 1.2 =
            // 1080, which is less than 1200, so blur shows. A cover size still 0 makes any
            // positive item size qualify.
            if (aweme.getVideo().getWidth() > aweme.getVideo().getHeight() || ((this.itemView.getWidth() == 0 && this.itemView.getHeight() == 0) || ((float) this.itemView.getHeight()) > ((float) this.coverHeight) * 1.2f || ((float) this.itemView.getWidth()) > ((float) this.coverWidth) * 1.2f)) {
                showBlurCover = true;
            } else {
                showBlurCover = false;
            }
            return showBlurCover;
        } else {
            if (aweme.getVideo().getWidth() < aweme.getVideo().getHeight() || ((this.itemView.getWidth() == 0 && this.itemView.getHeight() == 0) || ((float) this.itemView.getHeight()) > ((float) this.coverHeight) * 1.2f || ((float) this.itemView.getWidth()) > ((float) this.coverWidth) * 1.2f)) {
                showBlurCover = true;
            } else {
                showBlurCover = false;
            }
            return showBlurCover;
        }
    }

    /**
     * Muting is forwarded to the long-press mode flag, and isPlaying reads that same flag back.
     */
    @Override
    public final void setMuted(boolean isMuted) {
        this.mLongPressLayout.setInLongPressMode(isMuted);
    }

    @Override
    public final boolean isPlaying() {
        return this.mLongPressLayout.longPressMode;
    }

    /**
     * The observer is added before the base attach, so player transitions raised during it can
     * reach onCoverTransition.
     */
    @Override
    public final void onSurfaceAttach(Surface surface, Aweme aweme, int videoPlaySource) {
        if (this.mIvPlay != null) {
            this.mIvPlay.setVisibility(View.VISIBLE);
        }
        PlayerController.addObservers(this.playerListener);
        super.onSurfaceAttach(surface, aweme, videoPlaySource);
        if (this.mAdDetailView != null) {
            this.mAdDetailView.setVisibility(View.GONE);
        }
        // An ad posts FeedAdEvent only on its first attach or ready; adShown blocks repeats until
        // detach.
        if (!(!isAd() || this.mAdDetailView == null || this.adShown)) {
            this.adShown = true;
            EventBus.getDefault().post(new FeedAdEvent());
        }
        // Only play source 0 posts a SeekBarChangeEvent for the item.
        if (videoPlaySource == 0) {
            EventBus.getDefault().post(new SeekBarChangeEvent(aweme));
        }
    }

    /**
     * Can only like, never unlike. The check reads the argument, but updateDigg acts on aweme2; it
     * does nothing in child mode or when the item is already liked.
     */
    @Override
    public final void setAweme(Aweme aweme) {
        if (this.context2 != null && !ChildModeUtils.getSettings().enabled && aweme.getUserDigg() == 0) {
            updateDigg(true);
        }
    }

    @Override
    protected final Context getContext() {
        return this.context2;
    }

    /**
     * For the user's own item the button is made INVISIBLE, keeping its layout space; other items
     * pass both follow states to the button.
     */
    public final void updateFollowStatus(int followStatus) {
        Aweme aweme = this.aweme2;
        if (aweme != null && aweme.getAuthor() != null) {
            User author = this.aweme2.getAuthor();
            if (StringUtils.equal(author.getUid(), UserManager.inst().getCurUserId())) {
                this.actionBar.setVisibility(View.INVISIBLE);
                return;
            }
            this.actionBar.updateFollowStatus(followStatus, author.getFollowerStatus());
        }
    }

    /**
     * Needs non-null music, since the music id is read without a check. log_pb is looked up by the
     * request id kept for this page type.
     */
    public final JSONObject buildMusicLog(Aweme aweme) {
        JSONObject eventObj = new JSONObject();
        String gid = AnalyticsUtils.getGroupId(aweme);
        String anchorId = AnalyticsUtils.getAuthorId(aweme);
        String musicId = aweme.getMusic().getMid();
        String requestId = AwemeManager.getRequestId(aweme, this.pageType);
        String logPb = LogPbCache.SingletonHolder.INSTANCE.getLogPb(requestId);
        try {
            eventObj.put("enter_from", this.enterFrom);
            eventObj.put("group_id", gid);
            eventObj.put("author_id", anchorId);
            eventObj.put("music_id", musicId);
            eventObj.put("log_pb", logPb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventObj;
    }

    /**
     * A like sends event 5, shows base + 1 and plays the shrink-then-explode animation. An unlike
     * sends event 6 and shows base − 1 with no animation.
     */
    private void updateDigg(boolean digg) {
        if (digg) {
            sendFeedEvent(5);
            this.diggCount = this.baseDiggCount + 1;
            shrinkDiggView();
            updateDiggView(true);
            AwemeLogHelper.logLike(this.context2, this.aweme2);
            return;
        }
        sendFeedEvent(6);
        this.diggCount = this.baseDiggCount - 1;
        updateDiggView(false);
        AwemeLogHelper.logUnlike(this.context2, this.aweme2);
    }

    /**
     * Applies only when the detail is for the same item id. Slot 0 of videoLabels then takes the
     * private label info, which is null when the detail has no URL model.
     */
    @Override
    public final void bindDetail(FeedDetailData data) {
        if (this.aweme2.getAid().equals(data.aweme.getAid())) {
            UrlModel niceModel = data.labelInfo.urlModel;
            this.aweme2.setLabelPrivate(niceModel);
            LabelUrlInfo info = null;
            if (niceModel != null) {
                info = new LabelUrlInfo();
                info.setLabelType(1);
                info.setUrlModels(niceModel);
            }
            if (!(this.aweme2 == null || this.aweme2.videoLabels == null)) {
                // An empty list gets the info inserted at 0; otherwise the first label is
                // replaced.
                if (this.aweme2.videoLabels.size() == 0) {
                    this.aweme2.videoLabels.add(0, info);
                } else {
                    this.aweme2.videoLabels.set(0, info);
                }
            }
            // Labels are cleared when private items are disabled or the model has no URLs;
            // otherwise they are bound lazily.
            if (!AppSettings.getInstance().getPrivateAwemeAvailable().getValue().booleanValue() || niceModel == null || CollectionUtils.isEmpty(niceModel.getUrlList())) {
                this.tagLayout.clearLabels();
            } else {
                this.tagLayout.bindLabelsLazy(this.aweme2, this.aweme2.getVideoLabels(), new TagLayout.LabelConfig(7, 20));
            }
        }
    }

    /**
     * Drops type-1 labels from private items that belong to someone else; the list is changed in
     * place.
     */
    private void removePrivateLabels(List<LabelUrlInfo> labels) {
        if (!CollectionUtils.isEmpty(labels)) {
            for (int i = 0; i < labels.size(); i++) {
                LabelUrlInfo label = labels.get(i);
                if (label != null && label.getLabelType() == 1 && !AwemeUtils.INSTANCE.isSelfAweme(this.aweme2) && com.ss.android.ugc.aweme.feed.AwemeUtils.isPrivate(this.aweme2)) {
                    labels.remove(label);
                }
            }
        }
    }

    /**
     * Same fields as buildMusicLog, with tag_id in place of music_id.
     */
    private JSONObject buildTagLog(Aweme aweme, String tagId) {
        JSONObject eventObj = new JSONObject();
        String gid = AnalyticsUtils.getGroupId(aweme);
        String anchorId = AnalyticsUtils.getAuthorId(aweme);
        String requestId = AwemeManager.getRequestId(aweme, this.pageType);
        String logPb = LogPbCache.SingletonHolder.INSTANCE.getLogPb(requestId);
        try {
            eventObj.put("enter_from", this.enterFrom);
            eventObj.put("group_id", gid);
            eventObj.put("author_id", anchorId);
            eventObj.put("log_pb", logPb);
            eventObj.put("tag_id", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventObj;
    }

    /**
     * An empty uid does nothing. Page types map to fixed codes, and unmapped types give 3, or 4
     * for the user's own item.
     */
    final void openUserProfile(String uId) {
        int from;
        if (!TextUtils.isEmpty(uId)) {
            switch (this.pageType) {
                case 0:
                    from = 1;
                    break;
                case 1:
                    from = 2;
                    break;
                case 2:
                    from = 7;
                    break;
                case 3002:
                case 3003:
                    from = 6;
                    break;
                case 4000:
                case 4001:
                    from = 5;
                    break;
                case 7000:
                    from = 8;
                    break;
                default:
                    if (!AwemeUtils.INSTANCE.isSelfAweme(this.aweme2)) {
                        from = 3;
                        break;
                    }
                    from = 4;
                    break;
            }
            // For codes 3 and 4, when a DetailFragment inside a DetailActivity already shows this
            // user and the item's author is that user, the activity is finished instead of opening
            // another profile.
            if (from == 3 || from == 4) {
                Fragment fragment = this.fragment;
                if ((fragment instanceof DetailFragment) && ((DetailFragment) fragment).userId.equals(uId)) {
                    Activity activity = this.fragment.getActivity();
                    if (activity != null && uId.equals(this.aweme2.getAuthorUid()) && (activity instanceof DetailActivity)) {
                        activity.finish();
                        return;
                    }
                }
            }
            RouterFacade.getInstance();
            RouterFacade.open((Activity) this.context2, RouteUrlBuilder.of("aweme://user/profile/carplay/" + uId).urlBuilder.build());
        }
    }

    /**
     * setDuration(1) restores the scale the shrink step left at 0 almost at once. The keyframe
     * view is drawn with a software layer.
     */
    private void playLikeAnimation(KFImage keyFrame, String name) {
        // Frame rate is capped at 60 fps.
        this.animationDrawable = new KeyframesDrawableBuilder().withMaxFrameRate(60).withImage(keyFrame).withExperimentalFeatures().build();
        this.mDiggView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1).start();
        this.mDiggKeyFrame.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.mDiggKeyFrame.setImageDrawable(this.animationDrawable);
        this.mDiggKeyFrame.setImageAlpha(0);
        this.animationDrawable.startAnimation();
        // Plays a single loop and then stops.
        this.animationDrawable.stopAnimationAtLoopEnd();
        this.animationDrawable.setAnimationListener(this.animationListener);
    }

    /**
     * Scales the view to 0.8 over 80 ms, then back over 80 ms, for about 160 ms in all.
     */
    public static void playClickAnimation(View btClickView) {
        if (btClickView != null) {
            btClickView.animate().scaleX(0.8f).scaleY(0.8f).setDuration(80).withEndAction(() -> restoreScale(btClickView)).start();
        }
    }

    /**
     * Preparing or restart hides the play icon and shows the cover. First frame, resume or start
     * hides the cover and shows the blur when needed. Pause or completion shows the play icon.
     */
    private void onCoverTransition(StateMachine.Transition.Valid transition) {
        Logger.d("VideoPlayFlow", "cover transition：" + transition.getToState());
        Object state = transition.getToState();
        // Singleton actions are compared by identity; the other actions are matched with
        // instanceof, which accepts any instance of those classes.
        if (state == PlayerController.PlayerAction.StartPreparing.INSTANCE || state == PlayerController.PlayerAction.NextPreparing.INSTANCE || state == PlayerController.PlayerAction.Restart.INSTANCE) {
            if (this.mIvPlay != null) {
                this.mIvPlay.setVisibility(View.GONE);
            }
            this.mCoverView.setVisibility(View.VISIBLE);
        } else if (state instanceof PlayerController.PlayerAction.FirstFrameRendered || state instanceof PlayerController.PlayerAction.ResumePlaying || state instanceof PlayerController.PlayerAction.StartToPlay) {
            if (this.mIvPlay != null) {
                this.mIvPlay.setVisibility(View.GONE);
            }
            this.mCoverView.setVisibility(View.GONE);
            if (shouldShowBlurCover(this.aweme2)) {
                this.mBlurCoverView.setVisibility(View.VISIBLE);
            }
        } else if (state == PlayerController.PlayerAction.EnterPaused.INSTANCE) {
            if (this.mIvPlay != null) {
                this.mIvPlay.setVisibility(View.VISIBLE);
            }
        } else if (state instanceof PlayerController.PlayerAction.PlayCompleted) {
            if (this.mIvPlay != null) {
                this.mIvPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same steps as onSurfaceAttach, except the play icon is left as it is.
     */
    @Override
    public final void onSurfaceReady(Surface surface, Aweme aweme, int videoPlaySource) {
        PlayerController.addObservers(this.playerListener);
        Logger.d("VideoViewHolder", "VideoviewHolder addObserver onReady：" + this);
        super.onSurfaceReady(surface, aweme, videoPlaySource);
        this.mAdDetailView.setVisibility(View.GONE);
        if (!(!isAd() || this.mAdDetailView == null || this.adShown)) {
            this.adShown = true;
            EventBus.getDefault().post(new FeedAdEvent());
        }
        if (videoPlaySource == 0) {
            EventBus.getDefault().post(new SeekBarChangeEvent(aweme));
        }
    }

    /**
     * Removes the cover listener and resets the play icon. Ads also clear adShown, post
     * FeedAdEvent(true) and leave the ad mask page.
     */
    @Override
    public final void onDetach(int videoPlaySource) {
        super.onDetach(videoPlaySource);
        PlayerController.removeObservers(this.playerListener);
        updatePlayIconVisibility();
        if (isAd()) {
            this.adShown = false;
            EventBus.getDefault().post(new FeedAdEvent(true));
            AutoPlayManager.exitAdMaskPage();
        }
    }

    /**
     * Debounced for 1200 ms per view and ignored in child mode. A hashtag takes priority over a
     * mention.
     */
    private void onSpanClick(View view, TextExtraStruct struct) {
        if (ClickDebouncer.isFastClick(view, 1200L)) {
            return;
        }
        if (ChildModeUtils.getSettings().enabled) {
            return;
        }
        if (struct != null) {
            String requestId;
            // video_at is logged for every span click, hashtag or mention, before the branch.
            EventLogger.logEvent("name", "video_at", this.aweme2.getAid(), struct.getUserId());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group_id", "");
                if (TextUtils.isEmpty(this.requestId)) {
                    requestId = "";
                } else {
                    requestId = this.requestId;
                }
                jsonObject.put("request_id", requestId);
                jsonObject.put("enter_from", this.enterFrom);
                jsonObject.put("enter_method", "click_head");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (struct.getHashTagName() != null) {
                if (struct.getHashTagId() != null) {
                    com.ss.android.ugc.aweme.common.EventLogger.logEvent("enter_tag_detail", this.enterFrom, this.aweme2.getAid(), String.valueOf(struct.getHashTagId()), buildTagLog(this.aweme2, struct.getHashTagId()));
                }
                requestId = struct.getHashTagId();
                String binId = struct.getHashTagName();
                if (!TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(binId)) {
                    RouteUrlBuilder builder;
                    String target = TextUtils.isEmpty(requestId) ? binId : requestId;
                    RouterFacade.getInstance();
                    builder = RouteUrlBuilder.of("aweme://challenge/detail/" + target);
                    builder.addStringParam("challenge_name", binId);
                    RouterFacade.open((Activity) this.context2, builder.urlBuilder.build());
                }
                return;
            }
            // Mentions log enter_detail with the built JSON and open the profile through the same
            // page-type mapping as avatar clicks.
            if (struct.getUserId() != null) {
                EventLogger.onEvent(MobClick.obtain().setEventName("enter_detail").setLabelName("personal_homepage").setValue(struct.getUserId()).setJsonObject(jsonObject));
                openUserProfile(struct.getUserId());
            }
        }
    }

    /**
     * The holder type for this view kind.
     */
    @Override
    public final int getType() {
        return 0;
    }

    /**
     * Left empty; playing state is read from LongPressLayout through isPlaying instead of being
     * stored here.
     */
    @Override
    public final void setPlaying(boolean playing) {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onRelease() {
    }

    // Subclasses return true to ignore clicks on the author, title, description and music views
    protected boolean recordAweme() {
        return false;
    }
}
