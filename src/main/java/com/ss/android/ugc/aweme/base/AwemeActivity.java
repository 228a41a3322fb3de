/*
 * Base activity that ties app-wide behaviour to the Android lifecycle. onStop records the time on
 * the elapsed-realtime clock, and the next onStart compares it with RESTART_INTERVAL; after a long
 * enough gap it posts a RestartEvent on the default EventBus. onCreate registers the activity with
 * EventBus only when a subclass opts in through configDefaultRigsterFlags, and onDestroy undoes
 * that unless GreatwallPlatformHandler reports itself active. Both setContentView overloads bind
 * ButterKnife views once the layout is in place. showLoginDialog reaches the login component that
 * the parent class registers and starts login on the UI executor.
 */
package com.ss.android.ugc.aweme.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.aweme.analysis.Analysis;
import com.ss.android.ugc.aweme.event.RestartEvent;
import com.ss.android.ugc.aweme.platform.greatwall.GreatwallPlatformHandler;

import org.greenrobot.eventbus.EventBus;

public class AwemeActivity extends BaseComponentActivity {
    /**
     * Measured in milliseconds, because it is compared with differences of
     * SystemClock.elapsedRealtime; 3,000,000 ms is 50 minutes.
     */
    private static final long RESTART_INTERVAL = 3000000L;

    /**
     * Set at construction, so the first onStart measures from creation; each onStop then
     * overwrites it. Example: stopped at 1,000,000 ms and started again at 4,100,000 ms gives a
     * gap of 3,100,000, which exceeds the interval and posts the event.
     */
    private Long mStopTime = Long.valueOf(SystemClock.elapsedRealtime());

    // Posts a restart event when the activity starts again after a long stop
    private void checkRestart() {
        // The comparison is strict, so a gap of exactly 3,000,000 ms posts nothing.
        if (SystemClock.elapsedRealtime() - this.mStopTime.longValue() > RESTART_INTERVAL) {
            EventBus.getDefault().post(new RestartEvent());
        }
    }

    private boolean isRegisterEventBus() {
        // Any nonzero flag value opts in; only zero versus nonzero matters here.
        return configDefaultRigsterFlags() != 0;
    }

    protected int configDefaultRigsterFlags() {
        return 0;
    }

    /** Whether this screen closes with the window animation; false closes it at once. */
    protected boolean isActivityNeedAnim() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        if (!isActivityNeedAnim()) {
            // Called after super.finish() so that the zero animations replace the default exit
            // transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder sb = new StringBuilder();
        sb.append("\u5f53\u524d\u9875\u9762\uff1a");
        sb.append(getClass().getSimpleName());
        EventBus instance = EventBus.getDefault();
        // The isRegistered check prevents a second registration, which EventBus would reject with
        // an exception.
        if (!instance.isRegistered(this) && isRegisterEventBus()) {
            instance.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While GreatwallPlatformHandler.isActive() returns true, the activity stays registered
        // with EventBus after it is destroyed.
        if (!GreatwallPlatformHandler.isActive()) {
            EventBus instance = EventBus.getDefault();
            if (instance.isRegistered(this) && isRegisterEventBus()) {
                instance.unregister(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public Analysis getAnalysis() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart and reads the mStopTime stored by the most recent onStop.
        checkRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mStopTime = Long.valueOf(SystemClock.elapsedRealtime());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens after the layout is inflated, so the bound views exist. The View
        // overload below does the same.
        ButterKnife.bind(this);
    }

    public void showLoginDialog() {
        Log.i("QRT", "showLoginDialog1");
        // Does nothing when getLoginComponent returns null, which is the case until the parent's
        // registerComponents has run.
        if (getLoginComponent() != null) {
            Log.i("QRT", "showLoginDialog2");
            UiExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    Log.i("QRT", "showLoginDialog3");
                    // The component is read again when the runnable runs, not captured when it is
                    // posted.
                    AwemeActivity.this.getLoginComponent().startLogin();
                }
            });
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
