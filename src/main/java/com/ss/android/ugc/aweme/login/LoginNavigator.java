package com.ss.android.ugc.aweme.login;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executor;

import bolts.Continuation;
import bolts.Task;

/**
 * Where a sign-in was asked for (the screen and the control, e.g. "others_homepage" and
 * "click_follow"), kept from the tap that needs a login until the login ends, and logged with the
 * login events.
 */
public final class LoginNavigator {
    private static final LoginNavigator INSTANCE = new LoginNavigator();
    private static String enterFrom = "";
    private static String enterMethod = "";

    private LoginNavigator() {
    }

    public static LoginNavigator getInstance() {
        return INSTANCE;
    }

    /** A null value keeps the one recorded before. */
    public static synchronized void recordEnterMethod(String from, String method) {
        if (from != null) {
            enterFrom = from;
        }
        if (method != null) {
            enterMethod = method;
        }
    }

    public static void recordLoginClick(String method) {
        recordEnterMethod(null, method);
    }

    public static void navigateToLogin(String method) {
        recordLoginClick(method);
    }

    public static void startLogin(String method, String from) {
        recordEnterMethod(from, method);
    }

    /** Records where the login was asked for and opens the login screen. */
    public static void openLogin(String method, String from) {
        recordEnterMethod(from, method);
        LoginCallbackUtils.startLogin(AwemeApplication.getInstance().getCurrentActivity());
    }

    public static void onLogin() {
        log("login_submit");
    }

    public static void onLoginSuccess() {
        log("login_success");
    }

    /** The login flow has ended: the recorded entry is cleared. */
    public static synchronized void onLoginFinished() {
        enterFrom = "";
        enterMethod = "";
    }

    /** Runs the continuation on the executor once the login screens may close. */
    public <R> Task<R> navigateToMain(Continuation<Void, R> continuation, Executor executor) {
        return Task.<Void>forResult(null).continueWith(continuation, executor);
    }

    private static void log(String event) {
        JSONObject params = new JSONObject();
        try {
            synchronized (LoginNavigator.class) {
                if (!TextUtils.isEmpty(enterFrom)) {
                    params.put("enter_from", enterFrom);
                }
                if (!TextUtils.isEmpty(enterMethod)) {
                    params.put("enter_method", enterMethod);
                }
            }
        } catch (JSONException ignored) {
        }
        EventLogger.logEvent(event, params);
    }
}
