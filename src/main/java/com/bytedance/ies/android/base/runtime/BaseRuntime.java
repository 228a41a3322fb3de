/*
 * Holds the host-supplied services in static volatile slots. BaseRuntimeInitializer.init writes
 * these slots and any caller reads them, and the class does nothing beyond returning them.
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

/**
 * The host's depends, set once by {@link BaseRuntimeInitializer#init()}. Each is reachable as a
 * field and through its getter (the callers use both); null until the host sets it.
 */
public final class BaseRuntime {
    /**
     * volatile, so a depend that init writes on one thread is seen by readers on other threads
     * without locking.
     */
    public static volatile IHostContextDepend hostContextDepend;
    public static volatile IUserDepend userDepend;
    /**
     * The field name uses a lower-case l, while the initializer's field is appLogDepend; init
     * copies one into the other.
     */
    public static volatile IAppLogDepend applogDepend;
    public static volatile IMonitorDepend monitorDepend;
    public static volatile INetworkDepend networkDepend;
    public static volatile IPermissionDepend permissionDepend;
    public static volatile IHostStyleUIDepend hostStyleUIDepend;
    public static volatile IAdThirdTrackerDepend adThirdTrackerDepend;

    private BaseRuntime() {
    }

    /**
     * Each getter reads its volatile field directly. It returns whatever was last written: null
     * before any init, or a newer depend after a later init.
     */
    public static IHostContextDepend getHostContextDepend() {
        return hostContextDepend;
    }

    public static IUserDepend getUserDepend() {
        return userDepend;
    }

    public static IAppLogDepend getApplogDepend() {
        return applogDepend;
    }

    public static IMonitorDepend getMonitorDepend() {
        return monitorDepend;
    }

    public static INetworkDepend getNetworkDepend() {
        return networkDepend;
    }

    public static IPermissionDepend getPermissionDepend() {
        return permissionDepend;
    }

    public static IHostStyleUIDepend getHostStyleUIDepend() {
        return hostStyleUIDepend;
    }

    public static IAdThirdTrackerDepend getAdThirdTrackerDepend() {
        return adThirdTrackerDepend;
    }
}
