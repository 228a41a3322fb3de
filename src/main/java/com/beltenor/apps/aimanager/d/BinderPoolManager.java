/*
 * Binds to a remote service whose binder acts as an IBinderPool and broadcasts connection changes
 * to registered listeners. connect starts bindAiService. onServiceConnected stores the pool,
 * notifies listeners and cancels any pending retry. onServiceDisconnected clears the pool,
 * notifies listeners and schedules weakTask, which calls bindAiService again. queryBinder then
 * asks the stored pool for service binders by code.
 */
package com.beltenor.apps.aimanager.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.apps.aimanager.IBinderPool;
import com.beltenor.apps.aimanager.g.UniqueObservable;
import com.beltenor.apps.aimanager.g.b.Logger;
import com.beltenor.apps.aimanager.g.c.TimerScheduler;
import com.beltenor.apps.aimanager.g.c.TimingTask;

import java.util.concurrent.TimeUnit;

public class BinderPoolManager {

    private static final String TAG = "a";
    private Context appContext;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile BinderPoolManager instance;
    private IBinderPool binderPool;

    IBinder binder = null;


    /**
     * Set and cleared together with binderPool in the ServiceConnection callbacks.
     */
    private boolean connected = false;

   private BinderPoolConnectObservable listeners;

    /**
     * Passed to TimingTask as the second and first constructor arguments, in milliseconds.
     */
    final long maxWaitMillis = 2000L;
    final long minWaitMillis = 1000L;

    /**
     * Runs bindAiService again each time TimerScheduler fires it; it is scheduled after a
     * disconnect or a failed bind.
     */
    private TimingTask weakTask =
            new TimingTask(minWaitMillis, maxWaitMillis, TimeUnit.MILLISECONDS) {
                @Override
                protected void execute() {
                    bindAiService();
                }

                @Override
                protected String getTag() {
                    return TAG + "-WEAK";
                }
            };


    /**
     * Relays one state to each observer in registration order while holding mObservers, so a
     * registration cannot change the list mid-loop.
     */
    private class BinderPoolConnectObservable extends UniqueObservable<BinderPoolConnectListener>
            implements BinderPoolConnectListener {

        @Override
        public void onConnectState(boolean connectState) {
            Logger.error(TAG, "BinderPoolConnectObservable: " + "onConnectState");
            synchronized (mObservers) {

                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onConnectState(connectState);
                }
            }

        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.warn(TAG, "onServiceConnected: Connected from AI Service: " +
                    "name = [" + name + "], service = [" + service + "]");
            // Only a connect that finds the pool unset stores it and notifies listeners; a
            // repeated callback while it is set just cancels the retry.
            if (binderPool == null) {
                Logger.error(TAG, "onServiceConnected: mBinderPool == null");
                binderPool = IBinderPool.IBinderPoolStub.asInterface(service);
                connected = true;
                listeners.onConnectState(true);
            }
            TimerScheduler.getInstance().cancel(weakTask, true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.warn(TAG, "onServiceDisconnected ");

            // Guarded by the pool check, so a second disconnect in a row does not notify listeners
            // again.
            if (binderPool != null) {
                binderPool = null;
                connected = false;
                listeners.onConnectState(false);
            }

            TimerScheduler.getInstance().schedule(weakTask);
        }
    };

    /**
     * Synchronized, so calls from connect() and from the timer never overlap.
     */
    private synchronized void bindAiService() {
        Logger.warn(TAG, "connectBinderPoolService");
        Intent intent = new Intent();
        intent.setAction("hobot.intent.action.START_AI_SERVICE");
        intent.setPackage("com.beltenor.apps.aiservice");
        // BIND_AUTO_CREATE starts the service if it is not running, and setPackage limits the
        // intent to that one package.
        boolean state = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!state) {
            // Unbinding releases the connection record even though the bind failed. Cancelling
            // before scheduling restarts the retry, so pending retries do not stack.
            appContext.unbindService(serviceConnection);
            TimerScheduler.getInstance().cancel(weakTask, true);
            TimerScheduler.getInstance().schedule(weakTask);
        }
        Logger.warn(TAG, "connectWithWeakService: bind rst [" + state + "]");
    }

    private BinderPoolManager(Context context) {
        Logger.warn(TAG, "BinderPool");
        // The singleton keeps the application context, so it does not hold on to a shorter-lived
        // context such as an Activity.
        appContext = context.getApplicationContext();
        listeners = new BinderPoolConnectObservable();
    }

    /**
     * Double-checked locking. Only the first caller's context is used; later contexts are ignored.
     */
    public static BinderPoolManager getInstance(Context context) {
        Logger.error(TAG, " BinderPool getInstance");
        if (null == instance) {
            synchronized (BinderPoolManager.class) {
                if (null == instance) {
                    instance = new BinderPoolManager(context);
                }
            }
        }
        return instance;
    }

    public void connect() {
        bindAiService();
    }

    public boolean isConnected() {
        return connected;
    }


    /**
     * Returns the field, not a fresh result: with no pool the caller gets the binder from the
     * previous query, or null; after a RemoteException it gets null.
     */
    public IBinder queryBinder(int code) {
        try {
            if (binderPool != null) {
                Log.i(TAG, "binderCode "+code);
                binder = binderPool.getBinder(code);
                Log.i(TAG, "queryBinder ret  "+binder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            binder = null;
        }
        return binder;
    }

    public void registerConnectListener(BinderPoolConnectListener listener) {
        Logger.error(TAG, "registerBinderPoolConnectListener");
        if (listener != null) {
            listeners.registerObserver(listener);
        }
    }
}
