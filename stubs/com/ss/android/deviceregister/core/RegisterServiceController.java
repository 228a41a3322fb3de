// Stand-in for the maker's device register SDK (not served by any registry): the register
// listeners and the ids of this machine. Listeners are the app's
// DeviceRegisterManager.OnDeviceConfigUpdateListener objects; as that type belongs to the app, they
// are held as Object and called through their public listener interface.
package com.ss.android.deviceregister.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ss.android.deviceregister.DeviceRegisterParameterFactory;
import com.ss.android.deviceregister.OnResetListener;
import com.ss.android.deviceregister.PreInstallChannelCallback;
import com.ss.android.deviceregister.base.ICustomMonitor;
import com.ss.android.deviceregister.base.ILogDepend;
import com.ss.android.deviceregister.core.cache.IDeviceRegisterParameter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RegisterServiceController {

    static final String TAG = "DeviceRegister";

    /** How long tryWaitDeviceInit waits for the ids at most. */
    private static final long WAIT_DEVICE_INIT_MS = 3000;

    private static final List<Object> sListeners = new CopyOnWriteArrayList<>();
    private static final Bundle sCustomHeader = new Bundle();
    private static volatile CountDownLatch sRegistered = new CountDownLatch(1);
    private static volatile ICustomMonitor sCustomMonitor;
    private static volatile ILogDepend sLogDepend;
    private static volatile PreInstallChannelCallback sPreInstallChannelCallback;
    private static volatile long sLastActivityTime;

    protected final Context context;
    protected volatile boolean childMode;

    protected RegisterServiceController(Context context, boolean childMode) {
        this.context = context;
        this.childMode = childMode;
    }

    public static void addCustomHeader(Bundle bundle) {
        synchronized (sCustomHeader) {
            sCustomHeader.putAll(bundle);
        }
    }

    /** listener: a DeviceRegisterManager.OnDeviceConfigUpdateListener. */
    public static void addOnDeviceRegisterConfigUpdateListener(Object listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void setCustomMonitor(ICustomMonitor monitor) {
        sCustomMonitor = monitor;
    }

    public static void setILogDepend(ILogDepend logDepend) {
        sLogDepend = logDepend;
    }

    public static void setPreInstallChannelCallback(PreInstallChannelCallback callback) {
        sPreInstallChannelCallback = callback;
    }

    public static PreInstallChannelCallback getPreInstallChannelCallback() {
        return sPreInstallChannelCallback;
    }

    public static void onUpdateActivityTime() {
        sLastActivityTime = SystemClock.elapsedRealtime();
    }

    /**
     * Waits, off the main thread only, until the ids of this machine are registered, at most
     * WAIT_DEVICE_INIT_MS.
     */
    public static void tryWaitDeviceInit(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        try {
            sRegistered.await(WAIT_DEVICE_INIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected IDeviceRegisterParameter provider() {
        return DeviceRegisterParameterFactory.getProvider(context);
    }

    public String getDeviceId() {
        return isRegistered() ? provider().getDeviceId() : "";
    }

    public String getInstallId() {
        return isRegistered() ? provider().getInstallId() : "";
    }

    public String getClientUDID() {
        return isRegistered() ? provider().getClientUdid() : "";
    }

    public String getOpenUdid() {
        return isRegistered() ? provider().getOpenUdid() : "";
    }

    /** True once this machine is registered in this process (the ids exist). */
    public static boolean isRegistered() {
        return sRegistered.getCount() == 0;
    }

    /**
     * Registers this machine: loads the stored ids or makes new ones, then tells the listeners
     * (onDidLoadLocally, then onDeviceRegistrationInfoChanged with device id and install id).
     */
    protected void register(String reason) {
        boolean loaded = provider().loadOrCreate();
        sRegistered.countDown();
        String did = provider().getDeviceId();
        String iid = provider().getInstallId();
        Bundle header;
        synchronized (sCustomHeader) {
            header = new Bundle(sCustomHeader);
        }
        Log.i(TAG, "registered (" + reason + "): did=" + did + ", iid=" + iid + ", stored=" + loaded
                + ", childMode=" + childMode + ", agreement=" + PrivateAgreement.isAccepted(context)
                + ", customHeader=" + header.keySet() + ", " + DeviceRegisterConfig.describe());
        notifyListeners("onDidLoadLocally", new Class<?>[]{boolean.class}, loaded);
        notifyListeners("onDeviceRegistrationInfoChanged", new Class<?>[]{String.class, String.class}, did, iid);
    }

    /** Drops device id and install id of the old mode and registers again. */
    public void clearWhenSwitchChildMode(boolean childModeOpen) {
        childMode = childModeOpen;
        if (provider() instanceof com.ss.android.deviceregister.DeviceParamsProvider) {
            ((com.ss.android.deviceregister.DeviceParamsProvider) provider()).clearDidAndIid(context, "child mode " + childModeOpen);
        }
        register("child mode switch");
    }

    /** As clearWhenSwitchChildMode, after delayTime milliseconds. */
    public void resetDidWhenSwitchChildMode(final boolean childModeOpen, long delayTime, OnResetListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> clearWhenSwitchChildMode(childModeOpen), Math.max(0, delayTime));
    }

    private static void notifyListeners(String name, Class<?>[] types, Object... args) {
        for (Object listener : sListeners) {
            Method method = findListenerMethod(listener.getClass(), name, types);
            if (method == null) {
                Log.w(TAG, "listener " + listener + " has no " + name);
                continue;
            }
            try {
                method.invoke(listener, args);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "listener " + listener + " failed in " + name, e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    /** The method as declared by a public interface of the listener's class (or a superclass). */
    private static Method findListenerMethod(Class<?> clazz, String name, Class<?>[] types) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Class<?> itf : c.getInterfaces()) {
                try {
                    return itf.getMethod(name, types);
                } catch (NoSuchMethodException ignored) {
                    // try the next interface
                }
            }
        }
        return null;
    }
}
