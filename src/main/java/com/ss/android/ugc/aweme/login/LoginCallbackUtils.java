package com.ss.android.ugc.aweme.login;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An action that needs a signed-in user waits here while the QR-code login screen is open: when the
 * user signs in, the action of each registered owner runs once. Screens register while they live
 * (register/unregister), so an action whose screen has gone is dropped.
 */
public final class LoginCallbackUtils {

    public interface LoginActionCallback {
        void onAction();
    }

    private static final Set<Object> owners = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Map<Class<?>, LoginActionCallback> pending = new HashMap<>();
    private static boolean listening;

    private LoginCallbackUtils() {
    }

    public static synchronized void register(Object owner) {
        if (owner != null) {
            owners.add(owner);
        }
    }

    public static synchronized void unregister(Object owner) {
        if (owner == null) {
            return;
        }
        owners.remove(owner);
        pending.remove(owner.getClass());
    }

    /**
     * Runs the action at once when a user is signed in; otherwise opens the login screen and runs it
     * after the sign-in, if a screen of class ownerClass is still registered then.
     */
    public static void requireLogin(Activity activity, Class<?> ownerClass, LoginActionCallback callback) {
        if (UserManager.inst().isLogin()) {
            if (callback != null) {
                callback.onAction();
            }
            return;
        }
        synchronized (LoginCallbackUtils.class) {
            if (callback != null && ownerClass != null) {
                pending.put(ownerClass, callback);
            }
            if (!listening) {
                listening = true;
                UserManager.inst().addOnUserLoginSuccessListener(user -> onLoginSuccess());
            }
        }
        startLogin(activity);
    }

    public static void startLogin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, CarPlayQRCodeLoginActivity.class));
    }

    private static void onLoginSuccess() {
        Map<Class<?>, LoginActionCallback> ready = new HashMap<>();
        synchronized (LoginCallbackUtils.class) {
            for (Object owner : owners) {
                LoginActionCallback callback = pending.get(owner.getClass());
                if (callback != null) {
                    ready.put(owner.getClass(), callback);
                }
            }
            pending.clear();
        }
        for (LoginActionCallback callback : ready.values()) {
            callback.onAction();
        }
    }
}
