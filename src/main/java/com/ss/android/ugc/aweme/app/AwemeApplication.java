/*
 * Acts as the app-wide context and startup driver for a host Application. checkAndDoInitApp calls
 * init through with only while the eagerly created singleton is not yet initialized. init stores
 * the host, configures logging and fills LegoScheduler's static state. It then dispatches an early
 * task batch, registers inflaters, flushes two of them and dispatches the main batch before
 * marking itself initialized. Version and name getters delegate to the host cast to AppContext,
 * while the channel and A/B values are fixed here. Device-id listeners are called at once when a
 * server device id exists; otherwise they are queued and called once when a callback reports one.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.frankie.FrankieInitTask;
import com.ixvonia.ActivityTracker;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.lego.Flavor;
import com.ss.android.ugc.aweme.lego.FlavorNameList;
import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.lego.LegoScheduler.IdleTaskScheduler;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.lego.registry.InflaterRegistry;
import com.ss.android.ugc.aweme.lego.registry.ModuleRegistry;
import com.ss.android.ugc.aweme.startup.inflater.BackgroundInflater;
import com.ss.android.ugc.aweme.carplay.provider.CarPlayFeedProviderImpl;
import com.ss.android.ugc.aweme.startup.inflater.DefaultInflater;
import com.ss.android.ugc.aweme.startup.inflater.DeferredInflater;
import com.ss.android.ugc.aweme.startup.inflater.FeedViewInflater;
import com.ss.android.ugc.aweme.startup.inflater.LazyInflater;
import com.ss.android.ugc.aweme.startup.inflater.OnDemandInflater;
import com.ss.android.ugc.aweme.startup.inflater.PreloadInflater;
import com.ss.android.ugc.aweme.startup.inflater.StartupInflater;
import com.ss.android.ugc.aweme.startup.AppBootstrapTask;
import com.ss.android.ugc.aweme.startup.AppLogInitTask;
import com.ss.android.ugc.aweme.startup.AudioFocusInitTask;
import com.ss.android.ugc.aweme.startup.CrashReporterInitTask;
import com.ss.android.ugc.aweme.startup.ExecutorInitTask;
import com.ss.android.ugc.aweme.startup.task.FinalInitTask;
import com.ss.android.ugc.aweme.startup.FrescoInitTask;
import com.ss.android.ugc.aweme.startup.LinkMonitorInitTask;
import com.ss.android.ugc.aweme.startup.LocationInitTask;
import com.ss.android.ugc.aweme.startup.LoggerInitTask;
import com.ss.android.ugc.aweme.startup.MainInitTask;
import com.ss.android.ugc.aweme.startup.MetaSecInitTask;
import com.ss.android.ugc.aweme.startup.NetInitTask;
import com.ss.android.ugc.aweme.startup.NetworkMonitorTask;
import com.ss.android.ugc.aweme.startup.task.PostInitTask;
import com.ss.android.ugc.aweme.startup.task.PreInitTask;
import com.ss.android.ugc.aweme.startup.ResourcePreloadTask;
import com.ss.android.ugc.aweme.startup.RifleInitTask;
import com.ss.android.ugc.aweme.startup.task.SecondaryInitTask;
import com.ss.android.ugc.aweme.startup.ServerTimeInitTask;
import com.ss.android.ugc.aweme.startup.SingletonInitTask;
import com.ss.android.ugc.aweme.startup.SuperAppInitTask;
import com.ss.android.ugc.aweme.startup.task.TrailingInitTask;
import com.ss.android.ugc.aweme.startup.UserCheckInTask;
import com.ss.android.ugc.aweme.startup.VinCodeTask;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;
import com.ss.android.ugc.aweme.utils.AppLogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public class AwemeApplication implements AppContext, DeviceRegisterManager.OnDeviceConfigUpdateListener {
    public static final String CARPLAY_COMMENT_DIALOG_KEY = "carplay_comment_dialog";
    public static final String CARPLAY_ITEM_FEED_KEY = "carplay_item_feed";
    public static final String FEED_CHANGE_LAYOUT_KEY = "fragment_car_play_feed_change";
    public static final String FRAGMENT_DETAIL_KEY = "fragment_detail";
    public static final String FRAGMENT_FEED_KEY = "fragment_feed";
    public static final String MAIN_ACTIVITY_LAYOUT_KEY = "activity_car_play_main";
    /**
     * The aid that checkAndDoInitApp passes to init, later returned by getAid.
     */
    private static final int SUPER_APP_ID = 3292;
    public static final String TAG = "AwemeApplication";
    private static Application hostApplication;
    /**
     * Created at class load, so getInstance never returns null, even before init.
     */
    private static AwemeApplication instance = new AwemeApplication();
    public static boolean vertical = true;
    /**
     * Host application cast to AppContext by init; the delegating getters need init to have run,
     * because this field is null before that.
     */
    private AppContext appContext;
    /**
     * Copy-on-write, so invokeDidListeners can remove entries while iterating a snapshot, and adds
     * from other threads do not disturb a pass that is already running.
     */
    private CopyOnWriteArrayList<DidAvailableListener> didAvailableListeners = new CopyOnWriteArrayList<>();
    private HashMap<String, Integer> customResMap;
    /**
     * Kept in fields so the exact instances that init dispatches are the ones
     * getFrescoInitComponent and getRouterInitTask return.
     */
    private LegoTask frescoInitTask = new FrescoInitTask();
    /**
     * Set to true only at the very end of init, after every batch has been dispatched.
     */
    private boolean isInitialized;
    private int mAid;
    private LegoTask routerInitTask = new SingletonInitTask();

    public interface DidAvailableListener {
        void onDidAvailable(String deviceId, String installId);
    }

    /**
     * Records a superappv2 car check, then initializes with SUPER_APP_ID; once isInitialized is
     * true, this call does nothing.
     */
    public static void checkAndDoInitApp(Application application) {
        if (!getInstance().isInitialized()) {
            CarModelDetector.recordCarCheck("superappv2");
            with(application, SUPER_APP_ID);
        }
    }

    public static Application getApplication() {
        return hostApplication;
    }

    public static AwemeApplication getInstance() {
        return instance;
    }

    // Each listener is notified once and then removed.
    private void invokeDidListeners(String did, String iid) {
        // Logs basic app info each time a device id arrives, even when no listeners are queued.
        AppExpireUtils.logBasicInfo();
        // The iterator walks a snapshot, so listeners registered during this loop wait for a later
        // call, and removing entries inside the loop cannot throw.
        Iterator<DidAvailableListener> it = this.didAvailableListeners.iterator();
        while (it.hasNext()) {
            DidAvailableListener listener = it.next();
            listener.onDidAvailable(did, iid);
            Logger.i("did_check", "did listener called, and then remove");
            this.didAvailableListeners.remove(listener);
        }
    }

    public static boolean isVertical() {
        return vertical;
    }

    /**
     * Runs init on the singleton without the isInitialized check that checkAndDoInitApp makes, and
     * returns that singleton.
     */
    public static AwemeApplication with(Application app, int aid) {
        return getInstance().init(app, aid);
    }

    @Override
    public int getAid() {
        return this.mAid;
    }

    @Override
    public String getAppName() {
        return this.appContext.getAppName();
    }

    @Override
    public String getChannel() {
        // Fixed channel string; getTweakedChannel returns the same value.
        return "carplay_changan_superapp";
    }

    @Override
    public Context getContext() {
        // Returns the stored host application, which is null until init has run.
        return hostApplication;
    }

    public Activity getCurrentActivity() {
        return ActivityTracker.getCurrentActivity();
    }

    public int getCustomResource(String resName) {
        // With no map set, every name yields 0; otherwise the value stored for that name is
        // unboxed.
        if (this.customResMap != null) {
            return this.customResMap.get(resName).intValue();
        }
        return 0;
    }

    public String getDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getFeedbackAppKey() {
        return this.appContext.getFeedbackAppKey();
    }

    public LegoTask getFrescoInitComponent() {
        return this.frescoInitTask;
    }

    @Override
    public String getManifestVersion() {
        return this.appContext.getManifestVersion();
    }

    @Override
    public int getManifestVersionCode() {
        return this.appContext.getManifestVersionCode();
    }

    public LegoTask getRouterInitTask() {
        return this.routerInitTask;
    }

    @Override
    public String getStringAppName() {
        return this.appContext.getStringAppName();
    }

    @Override
    public String getTweakedChannel() {
        return getChannel();
    }

    @Override
    public int getUpdateVersionCode() {
        return this.appContext.getUpdateVersionCode();
    }

    @Override
    public String getVersion() {
        return this.appContext.getVersion();
    }

    @Override
    public int getVersionCode() {
        return this.appContext.getVersionCode();
    }

    /**
     * Must run on a thread with a Looper, the main thread for example, because the idle handler is
     * added to the calling thread's message queue. Order matters: scheduler state and registries
     * are filled before any task is dispatched, the early batch goes out before inflaters are
     * registered, and isInitialized is set last.
     */
    public AwemeApplication init(Application application, int aid) {
        hostApplication = application;
        // The host Application must implement AppContext, otherwise this cast throws
        // ClassCastException.
        this.appContext = (AppContext) application;
        this.mAid = aid;
        GlobalContext.setContext(application);
        // Test mode and normal runs pick different log levels, and the chosen level applies to the
        // whole Logger from here on.
        if (AppExpireUtils.isInTestMode()) {
            Log.d("setlog", "enable debug");
            Logger.setLogLevel(1);
        } else {
            Log.d("setlog", "not enable debug");
            Logger.setLogLevel(7);
        }
        // Registers AppLogHandler with Logger before any startup task is dispatched.
        Logger.registerLogHandler(new AppLogHandler());
        // Flavors of this build for the startup scheduler
        Flavor app = new Flavor("superapp");
        Flavor platform = new Flavor("Changan");
        Flavor project = new Flavor("C281");
        FlavorNameList channel = new FlavorNameList("carplay_changan_superapp");
        // Kotlin null checks that throw NullPointerException naming the parameter; of these
        // arguments only application can actually be null here.
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // The scheduler keeps its context and flavors in static fields, which are set here before
        // any task or inflater is registered below. The following statement also creates its main
        // handler and posts a delayed message 15000 ms (15 s) out.
        LegoScheduler.appContext = application;
        LegoScheduler.deviceFlavor = app;
        LegoScheduler.appFlavor = platform;
        LegoScheduler.channelFlavor = project;
        LegoScheduler.flavorNames = channel;
        (LegoScheduler.mainHandler = new LegoScheduler.MainHandler()).sendDelayed(1205, 15000L, null);
        // Gives the shared task pool the context and, in the loop, an empty module list and an
        // empty inflater list for every TaskStage, so each stage starts out empty.
        ModuleRegistry moduleRegistry = LegoScheduler.taskPool;
        Intrinsics.checkNotNullParameter(application, "context");
        moduleRegistry.context = application;
        for (TaskStage stage : TaskStage.values()) {
            moduleRegistry.modulesByStage.put(stage, new ArrayList<>());
            moduleRegistry.inflatersByStage.put(stage, new ArrayList<>());
        }
        InflaterRegistry inflaterRegistry = LegoScheduler.inflaterRegistry;
        Intrinsics.checkNotNullParameter(application, "context");
        inflaterRegistry.context = application;
        // Creates an inner LifecycleCallbacks bound to inflaterRegistry and registers it with the
        // host, so the registry hears activity lifecycle events from now on.
        application.registerActivityLifecycleCallbacks(inflaterRegistry.new LifecycleCallbacks());
        // Idle-time startup work runs when the main looper has nothing else to do
        Looper.myQueue().addIdleHandler(IdleTaskScheduler.INSTANCE);
        // Early batch: the crash reporting, Frankie, pre-init and bootstrap tasks are dispatched
        // before any inflater is registered.
        new LegoScheduler.TaskDispatcher().addTask(new CrashReporterInitTask()).addTask(new FrankieInitTask()).addTask(new PreInitTask()).addTask(new AppBootstrapTask()).dispatchTasks();
        // Registers fourteen inflaters keyed by class. The preload.tasks ResourcePreloadTask here
        // is a different class from the startup ResourcePreloadTask dispatched as a task below.
        LegoScheduler.INSTANCE.registerInflater(StartupInflater.class, new StartupInflater()).registerInflater(LazyInflater.class, new LazyInflater()).registerInflater(DeferredInflater.class, new DeferredInflater()).registerInflater(DefaultInflater.class, new DefaultInflater()).registerInflater(CarPlayFeedProviderImpl.class, new CarPlayFeedProviderImpl()).registerInflater(OnDemandInflater.class, new OnDemandInflater()).registerInflater(BackgroundInflater.class, new BackgroundInflater()).registerInflater(PreloadInflater.class, new PreloadInflater()).registerInflater(FeedViewInflater.class, new FeedViewInflater()).registerInflater(com.ss.android.ugc.aweme.preload.tasks.MainViewInflater.class, new com.ss.android.ugc.aweme.preload.tasks.MainViewInflater()).registerInflater(com.ss.android.ugc.aweme.preload.tasks.ViewPreloadTask.class, new com.ss.android.ugc.aweme.preload.tasks.ViewPreloadTask()).registerInflater(com.ss.android.ugc.aweme.preload.tasks.LayoutPreloadTask.class, new com.ss.android.ugc.aweme.preload.tasks.LayoutPreloadTask()).registerInflater(com.ss.android.ugc.aweme.preload.tasks.ResourcePreloadTask.class, new com.ss.android.ugc.aweme.preload.tasks.ResourcePreloadTask()).registerInflater(com.ss.android.ugc.aweme.preload.tasks.FeedPreloadTask.class, new com.ss.android.ugc.aweme.preload.tasks.FeedPreloadTask());
        // Of those, only StartupInflater and PreloadInflater are queued and flushed now; the rest
        // stay registered without being enqueued here.
        new LegoScheduler.PendingInflaters().enqueueInflater(StartupInflater.class).enqueueInflater(PreloadInflater.class).flushInflaters();
        // Main batch of 22 tasks in this order, ending with the Trailing, Post and Final init
        // tasks. The Fresco and router tasks are the field instances, so their getters return the
        // objects dispatched here.
        new LegoScheduler.TaskDispatcher().addTask(new MetaSecInitTask()).addTask(new NetInitTask()).addTask(new AppLogInitTask()).addTask(new ResourcePreloadTask()).addTask(new MainInitTask()).addTask(new SuperAppInitTask()).addTask(new AudioFocusInitTask()).addTask(this.frescoInitTask).addTask(new ExecutorInitTask()).addTask(new LinkMonitorInitTask()).addTask(this.routerInitTask).addTask(new ServerTimeInitTask()).addTask(new UserCheckInTask()).addTask(new LoggerInitTask()).addTask(new LocationInitTask()).addTask(new RifleInitTask()).addTask(new SecondaryInitTask()).addTask(new VinCodeTask()).addTask(new NetworkMonitorTask()).addTask(new TrailingInitTask()).addTask(new PostInitTask()).addTask(new FinalInitTask()).dispatchTasks();
        // Set only after both batches are dispatched; it records that dispatching finished, not
        // that the tasks completed.
        this.isInitialized = true;
        return instance;
    }

    public boolean isAppBackground() {
        return ActivityMonitor.getInstance().isAppBackground();
    }

    public boolean isInitialized() {
        return this.isInitialized;
    }

    @Override
    public void onDeviceRegistrationInfoChanged(String deviceId, String iid) {
        Logger.i(TAG, "onDeviceRegistrationInfoChanged did: " + deviceId + "  iid: " + iid);
        if (!TextUtils.isEmpty(deviceId)) {
            invokeDidListeners(deviceId, iid);
        }
    }

    @Override
    public void onDidLoadLocally(boolean isDidEmpty) {
        Logger.i(TAG, "onDidLoadLocally : " + isDidEmpty + " did : " + TeaAgent.getServerDeviceId());
        if (!isDidEmpty) {
            invokeDidListeners(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
        }
    }

    @Override
    public void onRemoteConfigUpdate(boolean isSucc, boolean isFirst) {
        Logger.d(TAG, "onRemoteConfigUpdate() called with: success = [" + isSucc + "], noPreviousDid = [" + isFirst + "]");
    }

    /**
     * Null is ignored. Without a server device id the listener is queued for invokeDidListeners;
     * otherwise it is called at once on this thread and never stored.
     */
    public void registerDidAvailableListener(DidAvailableListener listener) {
        if (listener != null) {
            if (TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                Logger.i("did_check", "no did, add listener");
                this.didAvailableListeners.add(listener);
                return;
            }
            Logger.i("did_check", "already has did, called directly");
            listener.onDidAvailable(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
        }
    }

    /**
     * Replaces the map that getCustomResource reads; passing null brings back the default of 0.
     */
    public void setCustomResourceProvider(HashMap<String, Integer> resourceMap) {
        this.customResMap = resourceMap;
    }

    /**
     * All five A/B getters return null, or 0 for the flag.
     */
    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public String getAbVersion() {
        return null;
    }
}
