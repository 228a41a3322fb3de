/*
 * A fluent builder: create() gives an empty initializer, and each setter stores one depend and
 * returns the same object for chaining. init() then copies the stored depends into BaseRuntime's
 * static fields. Nothing reaches BaseRuntime until init() runs, so a chain has to end with it.
 */
package com.bytedance.ies.android.base.runtime;

import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend;
import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend;
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend;
import com.bytedance.ies.android.base.runtime.depend.IHostStyleUIDepend;
import com.bytedance.ies.android.base.runtime.depend.IMonitorDepend;
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend;
import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend;
import com.bytedance.ies.android.base.runtime.depend.IUserDepend;

/** Collects the host's depends and hands them to {@link BaseRuntime} on {@link #init()}. */
public final class BaseRuntimeInitializer {
    private IHostContextDepend hostContextDepend;
    private IUserDepend userDepend;
    private IAppLogDepend appLogDepend;
    private IMonitorDepend monitorDepend;
    private INetworkDepend networkDepend;
    private IPermissionDepend permissionDepend;
    private IHostStyleUIDepend hostStyleUIDepend;
    private IAdThirdTrackerDepend adThirdTrackerDepend;

    /**
     * Private, so instances come only from create().
     */
    private BaseRuntimeInitializer() {
    }

    public static BaseRuntimeInitializer create() {
        return new BaseRuntimeInitializer();
    }

    /**
     * Passing null clears what this builder holds for that depend, and init then leaves
     * BaseRuntime's field as it was, so a setter cannot unset a depend.
     */
    public BaseRuntimeInitializer hostContextDepend(IHostContextDepend depend) { hostContextDepend = depend; return this; }

    public BaseRuntimeInitializer userDepend(IUserDepend depend) { userDepend = depend; return this; }

    public BaseRuntimeInitializer appLogDepend(IAppLogDepend depend) { appLogDepend = depend; return this; }

    public BaseRuntimeInitializer monitorDepend(IMonitorDepend depend) { monitorDepend = depend; return this; }

    public BaseRuntimeInitializer networkDepend(INetworkDepend depend) { networkDepend = depend; return this; }

    public BaseRuntimeInitializer permissionDepend(IPermissionDepend depend) { permissionDepend = depend; return this; }

    public BaseRuntimeInitializer hostStyleUIDepend(IHostStyleUIDepend depend) { hostStyleUIDepend = depend; return this; }

    public BaseRuntimeInitializer adThirdTrackerDepend(IAdThirdTrackerDepend depend) { adThirdTrackerDepend = depend; return this; }

    /** Sets every depend given; one not given keeps its earlier value. */
    public void init() {
        // Each field is copied separately, with no lock around the whole set, so a reader running
        // during init can see some depends new and others not yet updated. For example,
        // create().userDepend(u).init() sets only BaseRuntime.userDepend, and the other seven keep
        // their values.
        if (hostContextDepend != null) BaseRuntime.hostContextDepend = hostContextDepend;
        if (userDepend != null) BaseRuntime.userDepend = userDepend;
        // The value stored as appLogDepend goes into BaseRuntime.applogDepend, a name that differs
        // in case.
        if (appLogDepend != null) BaseRuntime.applogDepend = appLogDepend;
        if (monitorDepend != null) BaseRuntime.monitorDepend = monitorDepend;
        if (networkDepend != null) BaseRuntime.networkDepend = networkDepend;
        if (permissionDepend != null) BaseRuntime.permissionDepend = permissionDepend;
        if (hostStyleUIDepend != null) BaseRuntime.hostStyleUIDepend = hostStyleUIDepend;
        if (adThirdTrackerDepend != null) BaseRuntime.adThirdTrackerDepend = adThirdTrackerDepend;
    }
}
