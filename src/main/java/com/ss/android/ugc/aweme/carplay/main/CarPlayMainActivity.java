/*
 * Runs the main car screen: a left-hand menu fragment plus three overlays (ad, dislike, disfollow)
 * that bus events open and close. Opening an overlay masks playback and fades the menu out. The
 * overlay's listener reverses those steps and posts a result event back on the bus. onCreate
 * inflates the layout through batched preload inflaters, installs the menu, wires the overlays and
 * the report view model, and registers listeners that onDestroy removes. A report starts from a
 * CarPlayReportEvent: the view model's event LiveData drives the dialogs through
 * handleReportAction, and its state LiveData drives the result toasts.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bytedance.auto.lite20.R;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.bytedance.mediacenter.MediaCenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.tabs.TabLayout;
import com.ixvonia.AsyncKt;
import com.ss.android.account.session.AccountManager;
import com.ss.android.account.session.AccountRefreshListener;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.animation.KfImageCache;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.carplay.CarplayController;
import com.ss.android.ugc.aweme.carplay.common.MaskOption;
import com.ss.android.ugc.aweme.carplay.env.CarplayEnv;
import com.ss.android.ugc.aweme.carplay.main.fragment.CarPlayContentFragment;
import com.ss.android.ugc.aweme.carplay.main.state.FeatureFlags;
import com.ss.android.ugc.aweme.carplay.nearby2.NearbyFeedFragment;
import com.ss.android.ugc.aweme.carplay.report.AdReportAction;
import com.ss.android.ugc.aweme.carplay.report.CarPlayReportEvent;
import com.ss.android.ugc.aweme.carplay.report.CarPlayReportFinishedEvent;
import com.ss.android.ugc.aweme.carplay.report.CarPlayReportState;
import com.ss.android.ugc.aweme.carplay.report.ReportAction;
import com.ss.android.ugc.aweme.carplay.report.ReportConfigs;
import com.ss.android.ugc.aweme.carplay.report.ReportDialogFragment;
import com.ss.android.ugc.aweme.carplay.report.ReportDialogManager;
import com.ss.android.ugc.aweme.carplay.report.ReportOptionsSource;
import com.ss.android.ugc.aweme.carplay.report.ReportResult;
import com.ss.android.ugc.aweme.carplay.report.ReportViewModel;
import com.ss.android.ugc.aweme.carplay.report.VideoReportAction;
import com.ss.android.ugc.aweme.carplay.report.model.AdReportData;
import com.ss.android.ugc.aweme.carplay.speed.SpeedSettingsChecker;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceCommander;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout;
import com.ss.android.ugc.aweme.discover.migarate.KeyboardUtils;
import com.ss.android.ugc.aweme.event.RestartEvent;
import com.ss.android.ugc.aweme.feed.coldboot.ColdBootAwemeManager;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.event.NextItemEvent;
import com.ss.android.ugc.aweme.feed.event.ShowAdDetailEvent;
import com.ss.android.ugc.aweme.feed.event.ShowDisfollowEvent;
import com.ss.android.ugc.aweme.feed.event.ShowDislikeEvent;
import com.ss.android.ugc.aweme.feed.event.ShowDislikeFeedEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout;
import com.ss.android.ugc.aweme.feed.ui.DisFollowAwemeLayout;
import com.ss.android.ugc.aweme.feed.ui.DisLikeAwemeLayout;
import com.ss.android.ugc.aweme.feed.ui.FeedListFragment;
import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.login.loginlog.LoginLogRecord;
import com.ss.android.ugc.aweme.login.loginlog.LoginLogStore;
import com.ss.android.ugc.aweme.main.AppExitFlow;
import com.ss.android.ugc.aweme.main.CaptchaLifeCycleObserver;
import com.ss.android.ugc.aweme.platform.greatwall.GreatwallPlatformHandler;
import com.ss.android.ugc.aweme.player.PlaybackStateListener;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.player.StateMachine;
import com.ss.android.ugc.aweme.preferences.DefaultConfigPreference;
import com.ss.android.ugc.aweme.carplay.provider.CarPlayFeedProviderImpl;
import com.ss.android.ugc.aweme.preload.tasks.FeedPreloadTask;
import com.ss.android.ugc.aweme.startup.inflater.FeedViewInflater;
import com.ss.android.ugc.aweme.preload.tasks.LayoutPreloadTask;
import com.ss.android.ugc.aweme.preload.tasks.MainViewInflater;
import com.ss.android.ugc.aweme.preload.tasks.ResourcePreloadTask;
import com.ss.android.ugc.aweme.preload.tasks.ViewPreloadTask;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;
import com.ss.android.ugc.aweme.utils.PlatformNameMap;
import com.ss.android.ugc.aweme.utils.PlatformNameMapCallback;
import com.ss.android.ugc.aweme.utils.UiTask;
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils;
import com.ss.android.ugc.common.component.activity.IActivityComponent;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPlayMainActivity extends AmeSSActivity implements AccountRefreshListener, CarPlayPredicate, UserManager.UserLoginListener {

    /**
     * Container for the menu fragment; onCreate installs the menu only when this binding is
     * non-null.
     */
    @BindView(2131427681)
    FrameLayout fragmentLeft;
    /**
     * Ad overlay opened by ShowAdDetailEvent; its dismiss and next-item listeners are replaced on
     * every such event.
     */
    @BindView(R.id.ad_aweme_layout)
    AdAwemeLayout adAwemeLayout;
    /**
     * Long-press overlay whose option list onCreate rebuilds with exactly three entries.
     */
    @BindView(2131427577)
    DisFollowAwemeLayout mDisFollowAwemeLauout;
    /**
     * Dislike overlay shared by the ShowDislikeEvent and ShowDislikeFeedEvent handlers through
     * enterDislikeMode.
     */
    @BindView(2131427579)
    DisLikeAwemeLayout mDisLikeAwemeLayout;
    /**
     * Last path segment of the launch link. It is refreshed on each onResume and reset to null in
     * onStop.
     */
    public String launchSegment = null;
    /**
     * Extras of the current intent. Like launchSegment, it is refreshed in onResume and cleared in
     * onStop.
     */
    public Bundle launchExtras = null;
    /**
     * Created in onCreate; onNewIntent and the FeatureFlags handler call quitAppSafely on it, so
     * they depend on onCreate having run.
     */
    private AppExitFlow mainController;
    /**
     * Held as one instance so the reference added to PlayerController in onStart is the same one
     * removed in onDestroy.
     */
    private final PlaybackStateListener componentListener = this::onPlaybackStateChange;
    /**
     * Activity-scoped report view model set in onCreate; onStop and onPlaybackStateChange call
     * showHeader on it without a null check.
     */
    private ReportViewModel reportViewModel;
    /**
     * Owns the report dialog fragments and the success and rejected dialogs built in
     * handleReportAction.
     */
    private ReportDialogManager reportManager;
    /**
     * Set by onResume to "go_to_teen" or "go_to_recommend" when a detail link arrives; otherwise
     * it stays empty.
     */
    public String pendingAction = "";
    /**
     * Reused from the fragment manager by tag after recreation. It stays null when fragmentLeft is
     * missing; onBackPressed, the tab-reset event, onUserLogin and isReady check for that.
     */
    public CarplayMenuFragment menuFragment;

    /**
     * Picks the launch link and returns its last path segment. For example, a link whose path is
     * /detail/123 yields "123".
     */
    private static String getLaunchSegment(Activity activity) {
        Intent intent = activity.getIntent();
        Uri data = null;
        String action = intent.getAction();
        // indexOf(...) == 0 is a prefix test. Only SDK-style actions consult the "open_url" extra.
        if (!StringUtils.isEmpty(action) && action.indexOf("com.ss.android.sdk.") == 0) {
            String stringExtra = intent.getStringExtra("open_url");
            if (!StringUtils.isEmpty(stringExtra)) {
                data = Uri.parse(stringExtra);
            }
        }
        // Falls back to the intent data when the action isn't SDK-style or its "open_url" extra is
        // empty.
        if (data == null) {
            data = intent.getData();
        }
        // Null when neither source produced a Uri.
        if (data != null) {
            return data.getLastPathSegment();
        }
        return null;
    }

    /**
     * Each step here is undone, in the same order, by the dislike listener set up in onCreate.
     */
    private void enterDislikeMode() {
        AutoPlayManager.showMask();
        menuFragment.fadeOut();
        mDisLikeAwemeLayout.show();
        mDisLikeAwemeLayout.setInDislikeMode(true);
    }

    /**
     * When the model comparison holds, D-pad keys drive the feed directly. Any other key, and any
     * case that breaks out, goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (Intrinsics.areEqual("Changan", "Datong")) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only the key release acts. The press breaks out and reaches super.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Logger.i("CarPlayMainActivity", "keycode:up");
                        VoiceCommander.InstanceHolder.instance.previousFeed();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Logger.i("CarPlayMainActivity", "keycode:down");
                        VoiceCommander.InstanceHolder.instance.nextFeed();
                        return true;
                    }
                    break;
                // Left and right are consumed on both press and release, so super never sees them.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    Logger.i("CarPlayMainActivity", "dpad left return true");
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    Logger.i("CarPlayMainActivity", "dpad right return true");
                    return true;
                // Playback state is read on every event. A press is consumed with no action; a
                // release pauses if playing and resumes otherwise.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    boolean playing = PlayerController.isPlayingState();
                    if (playing && event.getAction() == KeyEvent.ACTION_UP) {
                        Logger.i("CarPlayMainActivity", "pause");
                        VoiceCommander.InstanceHolder.instance.pausePlay();

                    } else if (!playing && event.getAction() == KeyEvent.ACTION_UP) {
                        Logger.i("CarPlayMainActivity", "resumePlay");
                        VoiceCommander.InstanceHolder.instance.resumePlay();
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ignores both arguments: every refresh, successful or not, schedules a
     * PlatformNameMapCallback on the task executor.
     */
    @Override
    public void onAccountRefresh(boolean success, int type) {
        Log.i(PlatformNameMap.TAG, "call()");
        TaskExecutor.getInstance().executeWithCallback(null, new PlatformNameMapCallback(), 0);
    }

    /**
     * Never calls super, so Back cannot finish this activity. It only returns to tab 1 when the
     * main tab isn't already showing.
     */
    @Override
    public void onBackPressed() {
        if (menuFragment != null && !menuFragment.isMainTabShown()) {
            menuFragment.showTab(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("check_switch", "mainactivity onCreate");
        super.onCreate(savedInstanceState);
        // Fresco's init component is submitted before the inflaters below run, and before onResume
        // and the avatar code query Fresco.
        LegoScheduler.submitTask(AwemeApplication.getInstance().getFrescoInitComponent());
        Looper.getMainLooper().setMessageLogging(null);
        // Registers this activity under its class with a weak reference, so the inflater registry
        // can reach it without keeping it alive.
        LegoScheduler.inflaterRegistry.activities.put(getClass(), new WeakReference<>(this));
        // These inflaters are queued and flushed as one batch, before MainViewInflater is fetched
        // to build the content view.
        new LegoScheduler.PendingInflaters()
                .enqueueInflater(MainViewInflater.class)
                .enqueueInflater(ViewPreloadTask.class)
                .enqueueInflater(LayoutPreloadTask.class)
                .enqueueInflater(ResourcePreloadTask.class)
                .enqueueInflater(FeedViewInflater.class).flushInflaters();
        // The decor background is set only when neither model comparison matches.
        if (!Intrinsics.areEqual("C281", "Lion") && !Intrinsics.areEqual("Changan", "Aiways")) {
            getWindow().getDecorView().setBackground(getResources().getDrawable(com.ss.android.ugc.aweme.R.drawable.carplay_main_bg));
        }

        // Second batch: the feed provider and feed preload are flushed after the main-view batch.
        new LegoScheduler.PendingInflaters().enqueueInflater(CarPlayFeedProviderImpl.class).enqueueInflater(FeedPreloadTask.class).flushInflaters();

        // The layout resource is resolved by name through the application's custom resources, then
        // inflated by the preloaded MainViewInflater.
        View layout = ((MainViewInflater) LegoScheduler.getInflater(MainViewInflater.class))
                .inflate(this, AwemeApplication.getInstance().getCustomResource("activity_car_play_main"));
        setContentView(layout);

        if (fragmentLeft != null) {
            FragmentManager fm = getSupportFragmentManager();
            // After recreation the fragment manager may already hold the menu under this tag.
            // Reusing it keeps a single menu instance, and replace then swaps whatever the
            // container holds.
            menuFragment = (CarplayMenuFragment) fm.findFragmentByTag("menu_fragment_tag");
            if (menuFragment == null) {
                menuFragment = new CarplayMenuFragment();
            }
            Logger.d("check_switch", "mainactivity initCarPlayMenu");
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(com.ss.android.ugc.aweme.R.id.fragment_left, menuFragment, "menu_fragment_tag");
            transaction.commit();
        }

        mainController = new AppExitFlow(this);
        // Notifications are cancelled as soon as the exit-flow controller exists.
        mainController.cancelNotifications();

        UiExecutor.post(new UiTask());
        // Both account and login-success listeners are registered here and removed in onDestroy.
        AccountManager.getInstance().addListener(this);
        getLifecycle().addObserver(new CaptchaLifeCycleObserver(this));
        UserManager.inst().addOnUserLoginSuccessListener(this);

        // preload the like explosion animation.
        if (UserManager.inst().isLogin()) {
            KfImageCache.SingletonHolder.INSTANCE.preload("anim_likes_explode");
        }

        mDisLikeAwemeLayout.updateOptions(true, true, true);
        // Undoes dislike mode and then chooses which event to post. Suppose the current fragment
        // is a CarPlayContentFragment whose selected tab is tagged with a CarplayTabInfo of tab
        // def "nearby": that gives ShowDislikeEvent. Any other tab def gives ShowDislikeFeedEvent,
        // carrying the current tab def. A NearbyFeedFragment skips the check and always gets
        // ShowDislikeEvent.
        mDisLikeAwemeLayout.setListener(new DisLikeAwemeLayout.DisLikeListener() {
            @Override
            public final void onResult(boolean confirm) {
                AutoPlayManager.hideMask();
                menuFragment.fadeIn();
                mDisLikeAwemeLayout.dismiss();
                mDisLikeAwemeLayout.setInDislikeMode(false);
                Fragment currentFragment = menuFragment.currentFragment;
                if (!(currentFragment instanceof NearbyFeedFragment)) {
                    boolean isNearByTabSelected = false;
                    CarplayFeedChangeFragment carplayFeedChangeFragment;
                    if (currentFragment instanceof CarPlayContentFragment
                            && (carplayFeedChangeFragment = ((CarPlayContentFragment) currentFragment).feedChangeFragment) != null) {
                        CarplayTabLayout tabStrip = carplayFeedChangeFragment.mTabStrip;
                        TabLayout.Tab selectedTab = tabStrip.selectedTab;
                        // A missing selected tab, or a tag that isn't a CarplayTabInfo, leaves
                        // isNearByTabSelected false, so the feed event is posted.
                        Object tag = selectedTab != null ? selectedTab.getTag() : null;
                        CarplayTabInfo info = tag instanceof CarplayTabInfo ? (CarplayTabInfo) tag : null;
                        isNearByTabSelected = Intrinsics.areEqual(info != null ? info.getTabDef() : null, "nearby");
                        Logger.i(tabStrip.logTag, "isNearByTabSelected : ".concat(String.valueOf(isNearByTabSelected)));
                    }
                    if (!isNearByTabSelected) {
                        String tabType = TabDefHolder.getCurrentTabDef();
                        EventBus.getDefault().post(new ShowDislikeFeedEvent(false, confirm, 1, tabType));
                        return;
                    }
                }
                EventBus.getDefault().post(new ShowDislikeEvent(false, confirm, 1));
            }
        });

        // Cleared first so repeated onCreate calls don't duplicate entries. The list ends up as
        // disfollow, carousel and report, in that order.
        mDisFollowAwemeLauout.options.clear();
        mDisFollowAwemeLauout.options.add(new MaskOption(6,
                com.ss.android.ugc.aweme.R.drawable.icon_disfollow,
                com.ss.android.ugc.aweme.R.string.car_play_no_follow));

        mDisFollowAwemeLauout.options.add(new MaskOption(4,
                com.ss.android.ugc.aweme.R.drawable.icon_new_press_autoplay,
                com.ss.android.ugc.aweme.R.string.carousel));

        mDisFollowAwemeLauout.options.add(new MaskOption(5,
                com.ss.android.ugc.aweme.R.drawable.icon_press_report,
                com.ss.android.ugc.aweme.R.string.report));

        // Undoes disfollow mode and posts the result with show false, passing the layout itself
        // along with the event.
        mDisFollowAwemeLauout.setListener(new DisFollowAwemeLayout.DisFollowListener() {
            @Override
            public final void onResult(boolean confirm) {
                AutoPlayManager.hideMask();
                menuFragment.fadeIn();
                mDisFollowAwemeLauout.dismiss();
                mDisFollowAwemeLauout.setInDisfollowMode(false);
                EventBus.getDefault().post(new ShowDisfollowEvent(false, confirm, 1, mDisFollowAwemeLauout));
            }
        });

        AudioManagerHelper.pausedBeforeExit = false;

        // Every occurrence of the SDK name in the "url" extra is replaced with "aweme" before the
        // router opens it.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            url = url.replace(CarModelDetector.getSdkName(), "aweme");
            RouterFacade.getInstance();
            RouterFacade.open(url);
        }

        // The observers are bound to this activity's lifecycle. The event stream drives dialogs
        // through handleReportAction, and the state stream drives toasts through showReportResult.
        reportViewModel = ReportViewModel.Companion.of(this);
        reportManager = new ReportDialogManager(this, getSupportFragmentManager());
        reportViewModel.getEvents().observe(this, this::handleReportAction);
        reportViewModel.getState().observe(this, this::showReportResult);

        // The speed service starts only when a car environment is configured.
        CarplayEnv carplayEnv = CarplayController.getCarplayEnv();
        if (carplayEnv != null) {
            carplayEnv.getSpeedEnv().startSpeedService(this);
            carplayEnv.getMediaControlEnv();
        }

        // Audio focus is requested here and abandoned at the end of onDestroy.
        AudioManagerHelper.getInstance().requestAudioFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the platform handler is intercepting, or the app never finished initializing, every
        // cleanup step below is skipped.
        if (GreatwallPlatformHandler.isIntercepting() || !AwemeApplication.getInstance().isInitialized()) {
            return;
        }

        Logger.d("check_switch", "mainactivity ondestroy");
        LoginCallbackUtils.unregister(this);

        // Pending login logs are persisted with the current time, and only when there are any.
        LoginLogStore loginLog = LoginLogStore.getInstance();
        if (!loginLog.logs.isEmpty()) {
            LoginLogRecord record = new LoginLogRecord();
            record.logs = loginLog.logs;
            record.time = System.currentTimeMillis();
            Logger.i("LoginLog", "LoginLog: " + record.toString());
            DefaultConfigPreference.getInstance().putObject(AwemeApplication.getApplication(), "login_log", record);
        }

        UserManager.inst().removeOnUserLoginSuccessListener(this);
        AccountManager.getInstance().removeListener(this);
        // Removes the listener that onStart added.
        PlayerController.removeObservers(componentListener);

        CarplayEnv carplayEnv = CarplayController.getCarplayEnv();
        if (carplayEnv != null) {
            carplayEnv.getMediaControlEnv();
        }

        // The feed list is also saved in onSaveInstanceState, so it gets written on both paths.
        ColdBootAwemeManager.saveAwemeListAsync();

        AudioManagerHelper.getInstance().abandonAudioFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShowAdDetailEvent event) {
        Logger.i("testad", "onEvent(ShowAdDetailEvent event)");
        final Aweme aweme = event.aweme;
        if (aweme == null) {
            return;
        }
        PlayerController.pausePlayer(true);
        Logger.i("testad", "enterAdMasker");
        adAwemeLayout.setInAdMode(true);
        menuFragment.fadeOut();

        // The listener is replaced on each event so the closure plays the aweme from this event
        // once the overlay is dismissed.
        adAwemeLayout.setListener(new AdAwemeLayout.AdDismissListener() {
            @Override
            public final void onDismiss() {
                Logger.i("VideoPlayFlow", "exit ad mask, start play");
                PlayerController.togglePlay(aweme, 0);
                menuFragment.fadeIn();
            }
        });

        // Skipping the ad restores the menu and asks the feed for the next item, instead of
        // replaying this aweme.
        adAwemeLayout.setNextItemListener(new AdAwemeLayout.NextItemListener() {
            @Override
            public final void onNextItem() {
                menuFragment.fadeIn();
                EventBus.getDefault().post(new NextItemEvent());
            }
        });

        EventBus.getDefault().post(new FeedEvent(28));
        adAwemeLayout.show(aweme);
    }

    /**
     * The super-app build forwards every released key code to MediaCenter. super still runs either
     * way.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (CarModelDetector.isSuperApp()) {
            MediaCenter.getInstance().onKeyEvent(keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Replacing the stored intent lets onResume and RestartEvent see the new launch data.
        setIntent(intent);
        // The exit check does not return, so a "carplay_control" command in the same intent is
        // still sent.
        if (intent.getBooleanExtra("extra_exit_app", false)) {
            mainController.quitAppSafely();
        }

        String command = intent.getStringExtra("carplay_control");
        if (!TextUtils.isEmpty(command)) {
            VoiceCommander.InstanceHolder.instance.sendCommand(command);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // PermissionUtils gets the result before the base class.
        PermissionUtils.handleResult(requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Launch data is read before super.onResume, from the intent onNewIntent may have
        // replaced.
        launchSegment = getLaunchSegment(this);
        launchExtras = getLaunchExtras(this);

        launchSegment = getLaunchSegment(this);
        launchExtras = getLaunchExtras(this);

        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // Detail links are detected by substring match, with a scheme that depends on whether
            // this is the super-app build.
            boolean isRecommmend = intent.getData().toString()
                    .contains((CarModelDetector.isSuperApp() ? "snssdk2955_SDK" : "snssdk2955") + "://aweme/detail");
            if (isRecommmend) {

                JSONObject launchLog = new JSONObject();
                try {
                    launchLog.put("launch_method", "system_rec");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventLogger.logEvent("launch_log", null, null, null, launchLog);
                // Moves to tab 1 unless a FeedListFragment is already current.
                if (!(menuFragment.currentFragment instanceof FeedListFragment)) {
                    menuFragment.showTab(1);
                }
                final VoiceControlEvent event = new VoiceControlEvent();
                boolean isShowRecommendTab = true;
                Intent currentIntent = getIntent();
                if (currentIntent != null && currentIntent.getData() != null) {
                    // A detail link containing "/teen", such as .../detail/5/teen, switches to the
                    // teen feed; any other detail link switches to recommend.
                    boolean isTeenMode = currentIntent.getData().toString().contains("/teen");
                    isShowRecommendTab = !isTeenMode;
                }
                if (!isShowRecommendTab) {
                    event.setType("go_to_teen");
                    pendingAction = "go_to_teen";
                } else {
                    event.setType("go_to_recommend");
                    pendingAction = "go_to_recommend";
                }
                // The voice event is posted 150 ms later on the UI executor, after showTab has
                // been called.
                UiExecutor.postDelayed(() -> {
                    postVoiceEvent(event);
                }, 150);
                // Clearing the data stops a later onResume with the same intent from logging the
                // launch and switching tabs again.
                getIntent().setData(null);
            }
        }

        super.onResume();

        LoginCallbackUtils.register(this);
        // The image pipeline is resumed only if Fresco is initialized and the pipeline is paused.
        if (Fresco.hasBeenInitialized() && Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i("ColdBootAwemeManager", "onSaveInstanceState: save aweme list");
        ColdBootAwemeManager.saveAwemeListAsync();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d("check_switch", "mainactivity onstart");
        // The speed setting is checked on every start. The playback listener added here is removed
        // in onDestroy, not in onStop.
        SpeedSettingsChecker.checkSpeedSetting(this);
        PlayerController.addObservers(componentListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d("check_switch", "mainactivity onstop");

        // showHeader also runs when playback resumes, through onPlaybackStateChange.
        reportViewModel.showHeader();

        // Clearing the launch fields means no stale launch data is visible while the activity is
        // stopped; onResume reads it again.
        launchSegment = null;
        launchExtras = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.i("boot_speed", "onWindowFocusChanged from CarplayMainActivity : " + System.currentTimeMillis());
        CarplayMenuFragment fragment = menuFragment;
        // the menu avatar is added once, on the first focus change
        if (fragment.isFirstLoad) {
            fragment.isFirstLoad = false;
            Logger.i("fresco_init", "change ensure place before focus changed");
            // The container lives in this activity's layout; the fragment's activity is looked up
            // to reach it.
            ViewGroup group = (ViewGroup) fragment.getActivity().findViewById(com.ss.android.ugc.aweme.R.id.menu_avatar);
            // The avatar view is built only when the menu isn't using its own avatar, the
            // container exists, and this isn't the super-app build.
            if (!fragment.useMenuAvatar && group != null && !CarModelDetector.isSuperApp()) {
                fragment.avatar = new AvatarImageView(fragment.getActivity());
                // The size is already in pixels (challenge_detail_avatar_size). Gravity 17 is
                // Gravity.CENTER.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragment.size, fragment.size, 17);
                fragment.avatar.getHierarchy().setPlaceholderImage(com.ss.android.ugc.aweme.R.drawable.icon_carplay_default_avatar);
                group.addView(fragment.avatar, params);
                // A logged-in user without a cached user object keeps the default avatar. A
                // logged-out user sees the default avatar.
                if (UserManager.inst().isLogin()) {
                    if (UserManager.inst().getCurUser() != null) {
                        fragment.loadAvatar(UserManager.inst().getCurUser().getAvatarThumb());
                        // Returning here is the only exit after loading a real avatar; the other
                        // paths fall through to the end.
                        return;
                    }
                } else {
                    // A logged-out user gets a refresh that starts from the placeholder just set.
                    fragment.refreshAvatar();
                }
            }
        }
    }

    /** The main screen takes its events (the long-press menus, the report, restart and flags) from the bus. */
    @Override
    protected int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public SparseArray<IActivityComponent> registerComponents() {
        // Starts from the base class's components and may add one more.
        SparseArray<IActivityComponent> sparseArray = super.registerComponents();
        CarplayEnv carplayEnv = CarplayController.getCarplayEnv();
        // The account component is added under its own component id only when every link in the
        // chain is non-null.
        if (carplayEnv != null && carplayEnv.getAccountEnv() != null && carplayEnv.getAccountEnv().getCoreService() != null) {
            sparseArray.append(carplayEnv.getAccountEnv().getCoreService().getComponentId(), carplayEnv.getAccountEnv().getCoreService());
        }
        return sparseArray;
    }

    private static Bundle getLaunchExtras(Activity activity) {
        Intent intent = activity.getIntent();
        // A null intent yields null extras.
        return intent != null ? intent.getExtras() : null;
    }

    /**
     * Dismiss callback for HideReport: only id 0 resumes playback. For example, 0 resumes the
     * player, while 1 leaves it paused from ShowReport.
     */
    private static void resumeIfFirst(int id) {
        boolean isResumed = id == 0;
        if (isResumed) {
            PlayerController.resume(true, false);
        }
    }

    @Override
    public final void onUserLogin(User user) {
        // Ignored when the view is invalid or the user is null. Otherwise this repeats, for a
        // fresh login, the avatar load and animation preload that a logged-in start gets.
        if (isViewValid() && user != null) {
            if (menuFragment != null) {
                menuFragment.loadAvatar(user.getAvatarThumb());
            }
            KfImageCache.SingletonHolder.INSTANCE.preload("anim_likes_explode");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeatureFlags event) {
        // Any non-null flags event quits the app through the exit flow.
        if (isViewValid() && event != null) {
            mainController.quitAppSafely();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarPlayConstants constant) {
        if (menuFragment != null && !menuFragment.isMainTabShown()) {
            menuFragment.showTab(1);
        }
    }

    /**
     * Posted from the delayed task in onResume; the recipients decide what go_to_teen or
     * go_to_recommend do.
     */
    private static void postVoiceEvent(VoiceControlEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public final boolean isReady() {
        // 只有首页和附近页可打开页面，其余均拒绝
        return menuFragment == null
                || (menuFragment.currentFragment instanceof CarPlayContentFragment)
                || (menuFragment.currentFragment instanceof NearbyFeedFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestartEvent event) {
        // The intent is captured before finish so the restarted activity gets the same launch
        // data.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Maps each report state to dialog work. ShowReport pauses and opens the dialog. HideReport
     * closes it and resumes only for id 0. ShowSuccess and ShowRejected close it and show a
     * confirmation whose OK button runs the matching callback.
     */
    private void handleReportAction(CarPlayReportState state) {
        if (state instanceof CarPlayReportState.ShowReport) {
            PlayerController.pausePlayer(true);
            CarPlayReportState.ShowReport showReport = (CarPlayReportState.ShowReport) state;
            ReportDialogManager manager = reportManager;
            String tag = showReport.getTag();
            int from = showReport.getFrom();
            // A dialog is added only if none is already showing under this tag, so repeated
            // ShowReport states don't stack. The origin is recorded only when a dialog is created.
            if (manager.fragmentManager.findFragmentByTag(tag) == null) {
                manager.reportFrom = from;
                new ReportDialogFragment().show(manager.fragmentManager, tag);
            }
        } else if (state instanceof CarPlayReportState.HideReport) {
            reportManager.dismissDialog(
                    ((CarPlayReportState.HideReport) state).getTag(),
                    CarPlayMainActivity::resumeIfFirst);
            // The keyboard is hidden 200 ms after the dismiss is requested.
            UiExecutor.postDelayed(this::hideKeyboard, 200);
        } else if (state instanceof CarPlayReportState.ShowSuccess) {
            ReportDialogManager manager = reportManager;
            String tag = ((CarPlayReportState.ShowSuccess) state).getTag();
            // OK on the success dialog posts the finished event carrying the reported aweme's aid.
            ReportDialogManager.DismissListener callback = (result) -> postReportEvent(state, result);
            // closes the report dialog, leaving its callback at the default
            manager.dismissDialog(tag, null);
            new DmtDialog.Builder(manager.context).setThemeRes(android.R.style.Theme_Material_Dialog)
                    .setTitle(manager.context.getResources().getString(com.ss.android.ugc.aweme.R.string.report))
                    .setMessage(manager.context.getResources().getString(com.ss.android.ugc.aweme.R.string.report_success))
                    .setPositiveButton(manager.context.getResources().getString(com.ss.android.ugc.aweme.R.string.button_ok),
                            new ReportDialogManager.PositiveDismissListener(manager, callback))
                    .create().showDmtDialog().setCanceledOnTouchOutside(false);
        } else if (state instanceof CarPlayReportState.ShowRejected) {
            ReportDialogManager manager = reportManager;
            String tag = ((CarPlayReportState.ShowRejected) state).getTag();
            // OK on the rejected dialog resumes playback unconditionally.
            ReportDialogManager.DismissListener callback = CarPlayMainActivity::resumePlayback;
            manager.dismissDialog(tag, null);
            new DmtDialog.Builder(manager.context).setThemeRes(android.R.style.Theme_Material_Dialog)
                    .setTitle(manager.context.getResources().getString(com.ss.android.ugc.aweme.R.string.report))
                    .setMessage(manager.context.getResources()
                            .getString(com.ss.android.ugc.aweme.R.string.report_redirect_to_mobile))
                    .setPositiveButton(manager.context.getResources().getString(com.ss.android.ugc.aweme.R.string.button_ok),
                            new ReportDialogManager.PositiveDismissListener(manager, callback))
                    .create().showDmtDialog();
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(findViewById(android.R.id.content));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDislikeEvent event) {
        // Only from 1 with show true enters dislike mode. The listener in onCreate posts from 1
        // with show false, so its own result doesn't reopen the overlay.
        if (event.from == 1 && event.show) {
            enterDislikeMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDislikeFeedEvent event) {
        if (event.from == 1 && event.show) {
            enterDislikeMode();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDisfollowEvent event) {
        // Same from/show rule as the dislike events; the disfollow listener posts show false,
        // which is ignored here.
        if (event.from == 1 && event.show) {
            AutoPlayManager.showMask();
            menuFragment.fadeOut();
            mDisFollowAwemeLauout.show();
            mDisFollowAwemeLauout.setInDisfollowMode(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarPlayReportEvent event) {
        // Reports need an aweme with both an aid and an author uid; otherwise the event is only
        // logged.
        if (event.aweme == null || TextUtils.isEmpty(event.aweme.getAid()) || TextUtils.isEmpty(event.aweme.getAuthorUid())) {
            Log.e("CarPlatMainActivity", "onEvent: CarPlayReportEvent aweme == null || aid == null || authorUId == null");
            return;
        }
        ReportOptionsSource dataSource;
        ReportAction submitter;
        Aweme aweme = event.aweme;
        // Ads use the ad option set and an AdReportAction built from the raw ad's group id, ad id
        // and log extra. Any other aweme uses the default set and a VideoReportAction.
        if (aweme != null && aweme.isRawAd()) {
            dataSource = ReportConfigs.INSTANCE.getAdConfig();
            AdReportAction.AdReportPayload payload = new AdReportAction.AdReportPayload();
            payload.setObjectId(aweme.getAid());
            String groupId = String.valueOf(aweme.getAwemeRawAd().getGroupId());
            String adId = String.valueOf(aweme.getAwemeRawAd().getAdId());
            String logExtra = aweme.getAwemeRawAd().getLogExtra();

            // The user id is filled only when logged in; a logged-out report sends null.
            UserManager manager = UserManager.inst();
            if (!manager.isLogin()) {
                manager = null;
            }
            String userId = manager != null ? manager.getCurUserId() : null;
            String deviceId = AwemeApplication.getInstance().getDeviceId();
            String installId = TeaAgent.getInstallId();
            String version = AwemeApplication.getInstance().getVersion();
            String appId = String.valueOf(AwemeApplication.getInstance().getAid());
            // The report type id and name, and the text, are filled in by AdReportAction.report.
            AdReportData v2Data = new AdReportData(payload.getType(), payload.getSource(), "", "",
                    deviceId, installId, "android", version, appId, null, userId, null,
                    groupId, adId, logExtra);
            submitter = new AdReportAction(payload.getScene(), v2Data, payload.getObjectId());
        } else {
            dataSource = ReportConfigs.INSTANCE.getDefaultConfig();
            submitter = new VideoReportAction(event.aweme.getAid(), event.aweme.getAuthorUid());
        }
        // Order matters: the submitter is set and the model reset before the dialog opens, then
        // the options load asynchronously from the chosen source.
        reportViewModel.setReportRequest(submitter);
        reportViewModel.reset();
        reportViewModel.getEvents().setValue(new CarPlayReportState.ShowReport("Report", event.from));
        AsyncKt.runAsync(reportViewModel, new ReportViewModel.LoadOptions(reportViewModel, dataSource));
    }

    /**
     * Only valid for ShowSuccess states, since it casts unconditionally; the dismiss result is
     * ignored.
     */
    private static void postReportEvent(CarPlayReportState state, int result) {
        EventBus.getDefault().post(new CarPlayReportFinishedEvent(true, ((CarPlayReportState.ShowSuccess) state).getAid()));
    }

    /**
     * The dismiss result is ignored; playback always resumes.
     */
    private static void resumePlayback(int result) {
        PlayerController.resume(true, false);
    }

    private void showReportResult(final ReportResult result) {
        // A failure shows its code and message in one toast, and Dismissed shows the
        // duplicate-report toast. Any other result shows nothing.
        if (result instanceof ReportResult.Failure) {
            UIUtils.displayToast(this, getString(com.ss.android.ugc.aweme.R.string.report_fail,
                    ((ReportResult.Failure) result).getErrorCode(),
                    ((ReportResult.Failure) result).getErrorMsg()));
        } else if (result instanceof ReportResult.Dismissed) {
            UIUtils.displayToast(this, getString(com.ss.android.ugc.aweme.R.string.duplicate_report));
        }
    }

    private void onPlaybackStateChange(StateMachine.Transition.Valid transition) {
        // Only the ResumePlaying side effect restores the report header; all other transitions are
        // ignored.
        if (transition.getSideEffect() instanceof PlayerController.PlayerAction.ResumePlaying) {
            reportViewModel.showHeader();
        }
    }

}
