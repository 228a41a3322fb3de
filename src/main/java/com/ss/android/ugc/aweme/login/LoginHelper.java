/*
 * Records, in one static Action, what should happen after a login prompt and asks the current
 * activity to show its login dialog. Each showLoginToast overload that passes its checks ends in
 * the six-argument one, which overwrites the pending action before showing the dialog. When an
 * activity of exactly the target class later calls onResume, a TYPE_DEFAULT action runs its
 * listener once and is cleared, and that activity is remembered weakly. onDestroy with that same
 * instance drops a pending listener. Because the state is static, a new prompt replaces any
 * earlier pending one.
 */
package com.ss.android.ugc.aweme.login;

import android.app.Activity;

import com.ss.android.ugc.aweme.base.AmeActivity;
import com.ss.android.ugc.aweme.framework.core.AppTracker;

import java.lang.ref.WeakReference;

public class LoginHelper {

    public static final int TYPE_FORWARD = 0;
    public static final int TYPE_DEFAULT = 1;

    /**
     * Activity that last ran the pending action, held weakly so this static field does not keep it
     * alive.
     */
    private static WeakReference<Object> sRefObject;
    private static Action sAction;
    public static final int LOGIN_REQUEST = 2;

    public static class Action {
        public Class<?> targetClass;
        /**
         * onResume only fires TYPE_DEFAULT actions and skips TYPE_FORWARD ones.
         */
        public int type = TYPE_DEFAULT;
        public IOnActionListener listener;
        public String schema;

        public void reset() {
            targetClass = null;
            type = TYPE_DEFAULT;
            listener = null;
            schema = null;
        }
    }

    /**
     * Reuses the single Action instance and clears it first, so no field from an earlier prompt
     * survives.
     */
    private static void initAction(Class<?> targetClass, IOnActionListener listener, String schema, int type) {
        if (sAction == null) {
            sAction = new Action();
        } else {
            sAction.reset();
        }
        sAction.type = type;
        sAction.targetClass = targetClass;
        sAction.schema = schema;
        sAction.listener = listener;
    }

    public static void onDestroy(Object activity) {
        if (sAction != null && sAction.listener != null && activity != null) {
            if (sRefObject != null && sRefObject.get() == activity) {
                sAction.listener = null;
            }
        }
    }

    public static void onStop() {
    }

    /**
     * The class match is exact, so a subclass of targetClass does not trigger the action. The
     * reset after the call makes the listener fire at most once per prompt.
     */
    public static void onResume(Object activity) {
        if (sAction != null
            && activity != null
            && sAction.type == TYPE_DEFAULT
            && sAction.listener != null
            && sAction.targetClass == activity.getClass()) {
            sRefObject = new WeakReference<>(activity);
            sAction.listener.onAction();
            sAction.reset();
        }
    }

    public static void reset() {
        if (sAction != null) {
            sAction.reset();
        }
    }

    public static void showLoginToast(Activity activity) {
        showLoginToast(activity, null, null, null, TYPE_DEFAULT, false);
    }

    public static void showLoginToast(Activity activity, boolean silent) {
        showLoginToast(activity, null, null, null, TYPE_DEFAULT, silent);
    }

    public static void showLoginToast(Activity activity, Class<?> targetClass, IOnActionListener listener) {
        showLoginToast(activity, targetClass, listener, false);
    }

    /**
     * A null activity, target or listener returns early and leaves the pending action untouched,
     * whereas the six-argument overload always records the action.
     */
    public static void showLoginToast(Activity activity, Class<?> targetClass, IOnActionListener listener, boolean silent) {
        if (activity == null || targetClass == null || listener == null) {
            return;
        }
        showLoginToast(activity, targetClass, listener, null, TYPE_DEFAULT, silent);
    }

    public static void showLoginToast(Activity activity, Class<?> targetClass) {
        if (activity == null || targetClass == null) {
            return;
        }
        showLoginToast(activity, targetClass, null, null, TYPE_FORWARD, false);
    }

    public static void showLoginToast(Activity activity, Class<?> targetClass, String schema) {
        if (activity == null || targetClass == null) {
            return;
        }
        showLoginToast(activity, targetClass, null, schema, TYPE_FORWARD, false);
    }

    public interface IOnActionListener {
        public void onAction();
    }

    /**
     * The action is stored even when the activity is not an AmeActivity, and in that case no
     * dialog appears.
     */
    public static void showLoginToast(Activity activity, Class<?> targetClass, IOnActionListener listener, String schema, int type, boolean silent) {
        initAction(targetClass, listener, schema, type);
        if (activity instanceof AmeActivity) {
            AmeActivity amActivity = ((AmeActivity) activity);
            amActivity.showLoginDialog();
        }
    }

    /**
     * Returns whether a dialog was requested and leaves any pending action as it is.
     */
    public static boolean showLoginToast() {
        Activity activity = AppTracker.get().getCurrentActivity();
        if (activity != null && activity instanceof AmeActivity) {
            ((AmeActivity) activity).showLoginDialog();
            return true;
        }
        return false;
    }
}
