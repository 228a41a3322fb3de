/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks that are registered once, when the singleton is built from the global application
 * context. Each counted start or stop moves a shared counter. A move from 0 to 1 marks the app
 * foreground and notifies the registered Callback2 listeners, and a move from 1 to 0 marks it
 * background. A static flag records whether the most recent lifecycle event of any activity was a
 * pause or stop. Analytics events go to TeaAgent only while the privacy policy is agreed.
 */
package com.ss.android.ugc.aweme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityMonitor {

    /**
     * The singleton is built at class load. If GlobalContext.getContext() returns null, the cast
     * passes it through and init registers nothing.
     */
    private static final ActivityMonitor mInstance = new ActivityMonitor((Application) GlobalContext.getContext());

    public static ActivityMonitor getInstance() {
        Logger.i(TAG, "getInstance");
        return mInstance;
    }

    /**
     * Number of counted activities now started. onActivityStarted and onActivityStopped apply the
     * same filter, so increments and decrements stay paired.
     */
    private int fgActivityCount;

    /**
     * Starts true, so the app reads as background until the first counted activity starts.
     * Volatile, so isAppBackground sees the latest write from any thread.
     */
    private volatile boolean appBackground = true;

    private List<Callback2> mCallbackList = new ArrayList<>();

    public ActivityMonitor(Application application) {
        init(application);
    }

    private static final String TAG = "ActivityMonitor";

    private void init(Application application) {
        if (application == null) {
            Logger.i(TAG, "init, application == null");
            // No callbacks are registered on this path, so appBackground stays false and the
            // callback list stays empty.
            appBackground = false;
            return;
        }
        mCallbackList = new ArrayList<>();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only CarPlayMainActivity triggers onMainActivityCreated, once per listener.
                if (activity instanceof CarPlayMainActivity) {
                    Logger.i(TAG, "onActivityCreated");
                    for (Callback2 c : mCallbackList) {
                        Logger.i(TAG, "callback is LifeCycleTemplate");
                        c.onMainActivityCreated(activity, savedInstanceState);
                    }
                }

                // Agreement is checked on every event, so agreeing mid-session takes effect from
                // the next lifecycle event.
                if (PrivacyPolicyHelper.INSTANCE.getAgreed()) {
                    TeaAgent.onActivityCreate(activity);
                }

                // Create, start and resume clear the flag, while pause and stop set it, so it
                // reflects the latest event across all activities.
                isUpperPausedState = false;
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                if (PrivacyPolicyHelper.INSTANCE.getAgreed()) {
                    TeaAgent.onPause(activity);
                }
                isUpperPausedState = true;
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                Logger.i(TAG, "onActivityResumed : " + activity);

                // Each listener gets the generic resume and then, for CarPlayMainActivity, the
                // main resume before the next listener is called.
                for (Callback2 c : mCallbackList) {
                    c.onActivityResumed(activity);
                    if (activity instanceof CarPlayMainActivity) {
                        c.onMainActivityResumed();
                    }
                }

                isUpperPausedState = false;

                // The Handler binds to the current thread's looper, here the main thread. The
                // privacy check runs when the delayed task fires 1000 ms later, not at resume
                // time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (PrivacyPolicyHelper.INSTANCE.getAgreed()) {
                            TeaAgent.onResume(activity);
                        }
                    }
                }, 1000);
            }

            @Override
            public final void onActivityStarted(Activity activity) {

                Logger.i(TAG, "onActivityStarted : " + activity);

                // In builds where isSuperApp() is false every activity is counted; otherwise only
                // AmeSSActivity instances are counted.
                if (!CarModelDetector.isSuperApp()
                        || activity instanceof AmeSSActivity) {

                    fgActivityCount++;
                    Logger.i(TAG, "onActivityStartAction : " + activity + "  fgActivityCount: " + fgActivityCount);
                    // Only the 0 to 1 step fires foreground. For example, A starts (1, fires), B
                    // starts over A (2, silent), and A stops (1, silent).
                    if (fgActivityCount == 1) {
                        appBackground = false;

                        for (Callback2 c : mCallbackList) {
                            c.onAppEnterForeground(activity);
                        }
                    }
                }

                isUpperPausedState = false;
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                Logger.i(TAG, "onActivityStopped : " + activity);

                if (!CarModelDetector.isSuperApp()
                        || activity instanceof AmeSSActivity) {

                    fgActivityCount--;
                    Logger.i(TAG, "onActivityStopAction : " + activity + "  fgActivityCount: " + fgActivityCount);
                    // When the last counted activity stops, the count reaches 0 and appBackground
                    // becomes true. Listeners then get onAppEnterBackGround before
                    // onActivityStoped.
                    if (fgActivityCount == 0) {
                        appBackground = true;
                        for (Callback2 c : mCallbackList) {
                            c.onAppEnterBackGround(activity);
                        }
                    }

                    // Sent for every counted stop, not only the one that sends the app to the
                    // background.
                    for (Callback2 c : mCallbackList) {
                        c.onActivityStoped(activity);
                    }
                }

                isUpperPausedState = true;
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

        });
    }


    /**
     * True after the latest pause or stop of any activity, false after a create, start or resume.
     */
    public static boolean isUpperPausedState() {
        return isUpperPausedState;
    }

    private static volatile boolean isUpperPausedState = false;


    /**
     * There is no duplicate check, so adding one listener twice delivers each event twice;
     * removeCallback drops one occurrence.
     */
    public void addCallback(Callback2 c) {
        mCallbackList.add(c);
    }

    /**
     * True before the first counted start and again whenever the count returns to 0.
     */
    public boolean isAppBackground() {
        return appBackground;
    }

    public void removeCallback(Callback2 c) {
        mCallbackList.remove(c);
    }

    /**
     * Its methods are called from the lifecycle callbacks above, in list order.
     */
    public interface Callback2 {

        void onAppEnterForeground(Activity activity);

        void onMainActivityResumed();

        void onMainActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityResumed(Activity activity);

        void onActivityStoped(Activity activity);

        void onAppEnterBackGround(Activity activity);

    }


    /**
     * No-op listener, so a subclass overrides only the events it needs.
     */
    public static class EmptyCallback implements Callback2 {

        @Override
        public void onMainActivityResumed() {

        }

        @Override
        public void onMainActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onAppEnterForeground(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityStoped(Activity activity) {

        }

        @Override
        public void onAppEnterBackGround(Activity activity) {

        }
    }
}
