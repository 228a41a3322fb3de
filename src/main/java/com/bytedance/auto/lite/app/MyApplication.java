/*
 * Application class that, on start, sets up logging, monitoring, networking and platform
 * adaptation. It runs third-party SDK setup only when a stored user-agreement flag allows it, and
 * it schedules a periodic settings fetch. attachBaseContext runs first and opens the launch trace
 * that onCreate closes. Every AppContext getter delegates to an AppLogContext created in onCreate,
 * so those getters must not be called before that.
 */
package com.bytedance.auto.lite.app;

import io.reactivex.plugins.RxJavaPlugins;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bytedance.auto.lite.adaption.common.PlatformLoader;
import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.base.applog.AppLogContext;
import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.network.NetworkImp;
import com.bytedance.auto.lite.network.TTNetManager;
import com.bytedance.cube.launch.alog.ALogManager;
import com.bytedance.cube.launch.applog.AppLogManager;
import com.bytedance.cube.launch.applog.ApplogService;
import com.bytedance.cube.launch.applog.ApplogServiceImpl;
import com.bytedance.cube.launch.lifecycle.LifecycleMgr;
import com.bytedance.cube.launch.location.LocationSDK;
import com.bytedance.cube.launch.monitor.AppMonitorInit;
import com.bytedance.cube.launch.npth.NpthInitTask;
import com.bytedance.cube.launch.secure.SecureSdkInitTask;
import com.bytedance.auto.lite.setting.FetchSettingsWorker;
import com.bytedance.keva.KevaBuilder;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

public class MyApplication extends MultiDexApplication implements AppContext {
  /**
   * Null until onCreate assigns it; every AppContext getter dereferences it.
   */
  private com.ss.android.common.AppContext mAppContext;

  private void initFetchSettingsWorker() {
    // The worker runs only while a network connection is available.
    Constraints workerConstraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();
    // Schedules FetchSettingsWorker with a 20-minute repeat period.
    PeriodicWorkRequest workerRequest = new PeriodicWorkRequest.Builder(FetchSettingsWorker.class, 20, TimeUnit.MINUTES)
        .setConstraints(workerConstraints)
        .build();
    // The unique name with KEEP means that enqueueing again on each launch leaves an already
    // scheduled request in place instead of replacing or duplicating it.
    WorkManager.getInstance(this.getApplicationContext()).enqueueUniquePeriodicWork(
        "fetch-settings-worker", ExistingPeriodicWorkPolicy.KEEP, workerRequest);
  }

  /**
   * The context passed in must be an Application instance, or the casts below throw
   * ClassCastException.
   */
  public static void initSdk(Context context) {
    // Steps run in this order: AppLog init, then applog service registration, then
    // SecureSdkInitTask and NpthInitTask, then the location SDK, and last AwemeApplication.
    AppLogManager.INSTANCE.init(context);
    // The applog service's listener hands the registered device ids on (SecureSdkInitTask).
    ServiceManager.registerService(ApplogService.class, new ApplogServiceImpl());
    new SecureSdkInitTask((Application) context, EmptyCoroutineContext.INSTANCE).run();
    new NpthInitTask((Application) context, EmptyCoroutineContext.INSTANCE).run();
    LocationSDK.init((Application) context.getApplicationContext());
    AwemeApplication.with((Application) context, 3292);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Keva storage gets its context here, before onCreate runs, so storage use during the later
    // initialization has a context to work with.
    KevaBuilder.getInstance().setContext(this);
    // Starts the launch trace; launchEnd in onCreate uses the same "main" and
    // "app_attachBaseContext" labels to close it.
    AppMonitorInit.startTrace();
    AppMonitorInit.launchStart("main", "app_attachBaseContext");
  }

  @Override
  public String getAbClient() {
    return mAppContext.getAbClient();
  }

  @Override
  public String getAbFeature() {
    return mAppContext.getAbFeature();
  }

  @Override
  public long getAbFlag() {
    return mAppContext.getAbFlag();
  }

  @Override
  public String getAbGroup() {
    return mAppContext.getAbGroup();
  }

  @Override
  public String getAbVersion() {
    return mAppContext.getAbVersion();
  }

  @Override
  public int getAid() {
    return mAppContext.getAid();
  }

  @Override
  public String getAppName() {
    return mAppContext.getAppName();
  }

  @Override
  public String getChannel() {
    return mAppContext.getChannel();
  }

  @Override
  public Context getContext() {
    return mAppContext.getContext();
  }

  @Override
  public String getFeedbackAppKey() {
    return mAppContext.getFeedbackAppKey();
  }

  @Override
  public String getManifestVersion() {
    return mAppContext.getManifestVersion();
  }

  @Override
  public int getManifestVersionCode() {
    return mAppContext.getManifestVersionCode();
  }

  @Override
  public String getStringAppName() {
    return mAppContext.getStringAppName();
  }

  @Override
  public String getTweakedChannel() {
    return mAppContext.getTweakedChannel();
  }

  @Override
  public int getUpdateVersionCode() {
    return mAppContext.getUpdateVersionCode();
  }

  @Override
  public String getVersion() {
    return mAppContext.getVersion();
  }

  @Override
  public int getVersionCode() {
    return mAppContext.getVersionCode();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before any other initialization, so an initializer that calls the AppContext
    // getters does not hit a null field.
    mAppContext = new AppLogContext(this);
    new AppMonitorInit().initApm(this);
    AppMonitorInit.launchEnd("main", "app_attachBaseContext");
    AUtils.INSTANCE.initialize(this, false);
    ALogManager.INSTANCE.init(this);
    AndroidUtils.init(getApplicationContext(), false);
    AndroidUtils.closeAndroidPDialog();
    TTNetManager.initTTNet(this, new NetworkImp());
    LifecycleMgr.INSTANCE.init(this);
    PlatformLoader.INSTANCE.start(this);
    // A missing key reads as 0, so initSdk is skipped until the value 1 has been stored; any other
    // value also skips it.
    int userAgree =
        SettingsManager.INSTANCE.getKeyValueStore().getValueWithDefault("user_agree", 0);
    if (userAgree == 1) {
      initSdk(this);
    }
    // Setting an empty consumer as RxJava's global error handler drops undeliverable errors
    // instead of letting RxJava pass them to the thread's uncaught-exception handler.
    RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
    // Runs on every launch; the KEEP policy in initFetchSettingsWorker stops repeated calls from
    // rescheduling the fetch.
    initFetchSettingsWorker();
  }
}
