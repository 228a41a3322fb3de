/*
 * Performs main-stage application setup: it installs the HTTP client and API hook, registers
 * lifecycle callbacks and activity hooks, initializes accounts and app config, and computes the
 * vertical layout flag. Broadcast receivers are registered later from a nested BACKGROUND task
 * dispatched near the end of run. Settings sync is deferred to a listener on AwemeApplication. The
 * context passed to run is cast to Application, so it must be the application instance.
 */
package com.ss.android.ugc.aweme.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.net.http.Api;
import com.bytedance.ies.uikit.base.AppHooks;
import com.ixvonia.ActivityTracker;
import com.ss.android.account2.AccountConstants;
import com.ss.android.account.session.AccountManager;
import com.ss.android.common.config.AppConfig;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.newmedia.hook.ApiProcessHook;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlReceiver;
import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.login.SessionExpireReceiver;
import com.ss.android.ugc.aweme.net.cronet.IESHttpClientAdapter;
import com.ss.android.ugc.aweme.setting.SettingsCenter;
import com.ss.android.ugc.aweme.utils.imm.ImmLeaksFixer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainInitTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public final void run(Context context) {
        ActivityMonitor.getInstance();

        AppConfig.getInstance(context).setFirstActivityCreate();
        // Vertical is true only for portrait orientation outside the super app, so a portrait
        // screen on the super app still gives false.
        AwemeApplication.vertical =
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        && !CarModelDetector.isSuperApp();

        DeviceRegisterManager.addOnDeviceConfigUpdateListener(AwemeApplication.getInstance());
        Api.setHttpClient(new IESHttpClientAdapter());
        // The account module's app id is the application's aid converted to its decimal string.
        AccountConstants.appId = String.valueOf(AwemeApplication.getInstance().getAid());
        setAppHooks();
        Application application = (Application) context;
        registerIMMBugFix(application);
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        AwemeApplication.getApplication().registerActivityLifecycleCallbacks(tracker);
        AccountManager.init(context);
        Logger.d("SDKTest", "NetworkUtils.setApiProcessHook");
        NetworkUtils.setApiProcessHook(new ApiProcessHook());
        if (context.getResources() == null) {
            Toast.makeText(context, "getResource is null! Exit Process!!!", Toast.LENGTH_LONG).show();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppConfig.getInstance(context).setDebug(false);
        AppConfig.getInstance(context).tryRefreshConfig(false);

        // A separate BACKGROUND task registers the receivers through its own dispatcher, using the
        // application cast above rather than the context it is given.
        new LegoScheduler.TaskDispatcher().addTask(new LegoTask() {
            @Override
            public TaskStage getStage() {
                return TaskStage.BACKGROUND;
            }

            @Override
            public void run(Context context) {
                SessionExpireReceiver receiver = new SessionExpireReceiver();
                // A single SessionExpireReceiver instance handles both the session_expire and
                // login_invalid actions, through two separate registrations.
                application.registerReceiver(receiver, new IntentFilter("session_expire"));
                application.registerReceiver(receiver, new IntentFilter("login_invalid"));
                IntentFilter intent = new IntentFilter(Intent.ACTION_VIEW);
                intent.addAction("bytedance.intent.action.VOICE_CMD");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The voice receiver filter accepts the VIEW or voice command action, lists the
                // default and browsable categories, and requires data whose scheme equals the SDK
                // name from CarModelDetector.
                intent.addDataScheme(CarModelDetector.getSdkName());
                application.registerReceiver(new VoiceControlReceiver(), intent);
            }
        }).dispatchTasks();

        // Settings are synced when AwemeApplication invokes this listener; its two string
        // arguments are not used.
        AwemeApplication.getInstance().registerDidAvailableListener(MainInitTask::refreshSettings);
    }

    private static void setAppHooks() {
        // The global activity hook forwards resume events to AppConfig, and its pause callback
        // does nothing.
        AppHooks.setActivityHook(new AppHooks.ActivityLifeCycleHook() {
            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                AppConfig.onActivityResume(activity);
            }
        });
    }

    /**
     * Matches the two-string listener shape and ignores both values; it only triggers a settings
     * sync.
     */
    private static void refreshSettings(String appId, String channel) {
        SettingsCenter.syncSettings();
    }

    private static void registerIMMBugFix(Application application) {
        // Runs only on API 19 through 25; on any other version no leak fixer is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            List<String> fixedList = new ArrayList<>();
            Collections.addAll(fixedList, ImmLeaksFixer.WONT_FIXED_FIELDS);
            // On API 23 to 25, with a manufacturer string containing the checked name,
            // mLastSrvView is added to the fields left unfixed. For example, such a device on API
            // 24 gets the base list plus that field, while on API 21 it gets the base list only.
            if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.contains("HUAWEI") &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.d("IMMLeaks", "getWontFixedFiled: ");
                fixedList.add("mLastSrvView");
            }
            Logger.d("IMMLeaks", "getWontFixedFiled: fixedList=" + fixedList);
            application.registerActivityLifecycleCallbacks(new ImmLeaksFixer(fixedList));
        }
    }
}
