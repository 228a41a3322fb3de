/*
 * Defers container runtime setup. At BOOT_FINISH, run only registers a listener on
 * AwemeApplication, and the actual initialization happens in initRifle when that listener is
 * invoked. initRifle first builds the shared base runtime with host context, user, app log,
 * monitor, network, permission and ad third-party tracker dependencies. It then configures Rifle
 * itself with the global offline and setting dependencies.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.ies.android.base.runtime.BaseRuntimeInitializer;
import com.bytedance.ies.android.rifle.Rifle;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.AdThirdTrackerDepend;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.AppLogDepend;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.GlobalOfflineDependImpl;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.HostContextDepend;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.MonitorDepend;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.NetworkDependImpl;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.PermissionDependImpl;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.SettingDependImpl;
import com.ss.android.ugc.aweme.commercialize.rifle.depend.UserDependImpl;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * 容器相关初始化
 */
public final class RifleInitTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public final void run(Context context) {
        // The method reference captures this task instance, so the task stays reachable for as
        // long as the listener is held.
        AwemeApplication.getInstance().registerDidAvailableListener(this::initRifle);
    }

    /**
     * Both arguments are ignored. The base runtime is initialized before Rifle within this method,
     * and fresh dependency objects are created on every call.
     */
    private void initRifle(String appId, String channel) {
        BaseRuntimeInitializer.create()
                .hostContextDepend(new HostContextDepend())
                .userDepend(new UserDependImpl())
                .appLogDepend(new AppLogDepend())
                .monitorDepend(new MonitorDepend())
                .networkDepend(new NetworkDependImpl())
                .permissionDepend(new PermissionDependImpl())
                .adThirdTrackerDepend(new AdThirdTrackerDepend())
                .init();

        Rifle.getInitializer()
                .globalOfflineDepend(new GlobalOfflineDependImpl())
                .settingDepend(new SettingDependImpl())
                .init();
    }
}
