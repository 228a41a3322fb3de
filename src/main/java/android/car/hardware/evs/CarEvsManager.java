/*
 * Binds to a core EVS service looked up by name through ServiceManager, sends it messages and
 * routes its message events to local callbacks by message ID. All local subscribers share one
 * service-side callback registration, whose handle is mRegistId. Each message ID is subscribed
 * with the service only when no local callback holds it yet, and mSubscribeMap records which
 * callback wants which IDs. When the service dies, the manager delivers a message with ID -1 to
 * callbacks subscribed to -1. A handler thread then retries every 500 ms to rebind and, if
 * anything was subscribed, to register again and re-subscribe every ID in mSubscribeMsgIdSet. The
 * constructor tries to bind and falls back to the same background retry if the service is not up
 * yet.
 */
package android.car.hardware.evs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.ArrayMap;
import android.util.ArraySet;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * manager
 * @hide
 */
public class CarEvsManager {

    private static final String INT_AVM_TAG   = "ca.car.evs";
    private static final String TAG = "CarEvsManager";

    // car service
    private int mRegistId = -1;
    /**
     * Supplies the package name used by regEvsServiceCallback; it is assigned in the constructor
     * after initData runs.
     */
    private Context mContext = null;
    /**
     * Null until a bind succeeds and cleared again by binderDied. The methods that call the
     * service check it first.
     */
    private ICarEvsCoreService mEvsCoreService = null;
    // callback -> msgId
    private final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> mSubscribeMap
                                                                 = new ArrayMap<IEvsServiceCallBack, ArraySet<Integer>>();
    // store subscribed msgId
    private final ArraySet<Integer> mSubscribeMsgIdSet = new ArraySet<Integer>();
    /**
     * Created on first use and then kept, so every retry runnable runs on the same background
     * thread.
     */
    private Handler mAsyncHandler = null;

    /**
     * Runs on a binder thread for every message the service sends under this registration and
     * hands it to handleMsgCallback for routing by ID.
     */
    private ICarEvsServiceCallback.Stub serviceCallback = new ICarEvsServiceCallback.Stub() {
        public void onMessageEvent(EvsMessage msg) {
            android.util.Log.d(TAG, "onMessageEvent = " + msg);
            handleMsgCallback(msg);
        }
    };

    // death notification
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            android.util.Log.e(TAG, "EvsCoreService binderDied");
            // Guard for a death notice that arrives after the proxy has already been cleared.
            if (mEvsCoreService == null) {
                return;
            }
            // Unlinks from the dead binder before clearing the state. Resetting mRegistId to -1
            // makes regEvsServiceCallback call the service again after rebinding, since it returns
            // early while the ID is set.
            mEvsCoreService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mEvsCoreService = null;
            mRegistId = -1;
            // notify callbacks subscribed to msgId -1 that the service died
            handleMsgCallback(new EvsMessage(-1));

            // re-bind EvsCoreService / re-register EvsServiceCallback / re-subscribe msgId
            getAsyncHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.i(TAG, "re-bind EvsCoreService");
                        // Each failing step reposts this same runnable after 500 ms and returns,
                        // and the next run starts again from binding. For example, if binding
                        // succeeds but registration fails, the next attempt binds again before
                        // retrying registration.
                        if (!bindEvsCoreService()) {
                            getAsyncHandler().postDelayed(this, 500);
                            return;
                        }
                        android.util.Log.i(TAG, "re-bind EvsCoreService success");

                        // With nothing subscribed, only the bind is restored; registration then
                        // happens on the next subscribe call.
                        if (!mSubscribeMsgIdSet.isEmpty()) {
                            android.util.Log.i(TAG, "re-register EvsServiceCallback");
                            if (!regEvsServiceCallback()) {
                                getAsyncHandler().postDelayed(this, 500);
                                return;
                            }
                            android.util.Log.i(TAG, "re-register EvsServiceCallback success");

                            android.util.Log.i(TAG, "re-subscribe msgId");
                            if (!resubscribeToEvsService()) {
                                getAsyncHandler().postDelayed(this, 500);
                                return;
                            }
                            android.util.Log.i(TAG, "re-subscribe msgId success");
                        }
                        // Removes any still-queued copy of this runnable once every step has
                        // succeeded.
                        getAsyncHandler().removeCallbacks(this);
                    }
                },
                500
            );
        }
    };

    public void onCarDisconnected() {
    }

    /**
     * Returns null both when the service is unbound and when the call throws, so callers cannot
     * tell those cases from a null reply.
     */
    public EvsMessage sendMessage(EvsMessage msg) {
        android.util.Log.d(TAG, "sendMessage ");
        EvsMessage ret = null;
        if (mEvsCoreService != null) {
            try {
                ret = mEvsCoreService.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            android.util.Log.e(TAG, "mEvsCoreService is null");
        }
        return ret;
    }

    public EvsMessage sendMessage(int messageId) {
        EvsMessage msg = new EvsMessage(messageId);
        return sendMessage(msg);
    }

    /**
     * Example: callback A subscribes 5, so the service is asked for 5; callback B subscribes 5,
     * which is recorded only locally because the ID is not new; A subscribing 5 again returns
     * false. ID -1 is never sent to the service and is only recorded, because this class raises it
     * itself on service death.
     */
    public synchronized boolean subscribe(int msgId, IEvsServiceCallBack cb) {
        android.util.Log.i(TAG, "subscribe, msgId:" + msgId + " callback:" + cb);
        boolean ret = true;

        if (cb == null) {
            android.util.Log.e(TAG, "subscribe callback is null");
            return false;
        }

        // callback
        if (!regEvsServiceCallback()) {
            return false;
        }
        if (mRegistId == -1) {
            return false;
        }

        // subscribe
        if (mSubscribeMap.containsKey(cb)) {
            Set<Integer> msgIdSet = mSubscribeMap.get(cb);
            if (msgIdSet == null) {
                msgIdSet = new ArraySet<Integer>();
            }
            if (!msgIdSet.contains(msgId)) {
                if (isNewMsgId(msgId)) {
                    if (msgId != -1) {
                        ret = subscribeToEvsService(msgId);
                    }
                    if (ret) {
                        msgIdSet.add(msgId);
                        android.util.Log.d(TAG, "subscribe a new msgId success");
                    } else {
                        android.util.Log.e(TAG, "subscribe a new msgId fail");
                    }
                } else {
                    msgIdSet.add(msgId);
                    android.util.Log.d(TAG, "msgId is already subscribed in other callback");
                }
            } else {
                android.util.Log.e(TAG, "msgId is already subscribed in this callback");
                ret = false;
            }
        } else {
            ArraySet<Integer> msgIdSet = new ArraySet<Integer>();
            if (isNewMsgId(msgId)) {
                if (msgId != -1) {
                    ret = subscribeToEvsService(msgId);
                }
                if (ret) {
                    msgIdSet.add(msgId);
                    mSubscribeMap.put(cb, msgIdSet);
                }
            } else {
                msgIdSet.add(msgId);
                mSubscribeMap.put(cb, msgIdSet);
            }
        }

        // Only successful subscriptions reach mSubscribeMsgIdSet, which is the set replayed by
        // resubscribeToEvsService after the service dies.
        if (ret) {
            mSubscribeMsgIdSet.add(msgId);
            printSubscribeInfo();
        }
        return ret;
    }

    /**
     * initialization
     */
    private int initData(IBinder evsService , Context context, Handler handler) {
        // The evsService and handler arguments are ignored; the service is found by name instead.
        // If binding fails, a self-reposting retry every 500 ms is scheduled and -1000 is
        // returned.
        if (!bindEvsCoreService()) {
            getAsyncHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.i(TAG, "initData bindEvsCoreService");
                        if (bindEvsCoreService()) {
                            getAsyncHandler().removeCallbacks(this);
                        } else {
                            getAsyncHandler().postDelayed(this, 500);
                        }
                    }
                },
                500
            );
            return -1000;
        }
        return 0;
    }

    private boolean bindEvsCoreService() {
        android.util.Log.i(TAG, "bind EvsCoreService");
        IBinder binder = null;
        // The lookup returns null while the service is not yet registered, which is the case the
        // retry loops wait out.
        binder = ServiceManager.getService(INT_AVM_TAG);
        if (binder == null) {
            android.util.Log.d(TAG, "binder is null, get " + INT_AVM_TAG + " service fail");
            return false;
        }
        android.util.Log.i(TAG, "get " + INT_AVM_TAG + " service success");
        mEvsCoreService = ICarEvsCoreService.Stub.asInterface(binder);
        if (mEvsCoreService == null) {
            android.util.Log.e(TAG, "get mEvsCoreService fail");
            return false;
        }

        try {
            // Linking is what makes binderDied fire. If it throws, the bind counts as failed,
            // although mEvsCoreService already holds the new proxy.
            binder.linkToDeath(mDeathRecipient, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        android.util.Log.i(TAG, "bind EvsCoreService success");
        return true;
    }

    private void handleMsgCallback(EvsMessage msg) {
        android.util.Log.d(TAG, "handleMsgCallback");
        ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> callbacks;
        synchronized(this) {
            // Shallow copy under the lock: the map is new, but the ID sets inside are the same
            // objects that subscribe changes.
            callbacks = new ArrayMap<IEvsServiceCallBack, ArraySet<Integer>>(mSubscribeMap);
        }
        if (callbacks.isEmpty()) {
            return;
        }

        for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : callbacks.entrySet()) {
            android.util.Log.d(TAG, "callback:" + entry.getKey());
            // A message is delivered only to callbacks whose ID set contains its ID. With no
            // match, it is dropped.
            if (entry.getValue().contains(msg.getMessageId())) {
                entry.getKey().onMessageEvent(msg);
            }
        }
    }

    private boolean regEvsServiceCallback() {
        boolean ret = true;
        // Once registered, this returns true without calling the service, so the many subscribe
        // calls share one registration.
        if (mRegistId != -1) {
            return ret;
        }

        if (mEvsCoreService != null) {
            try {
                android.util.Log.i(TAG, "EvsCoreService->regEvsServiceCallBack, pkgName:"
                    + mContext.getPackageName());
                // The service returns -1 when it refuses the registration; that counts as failure
                // and leaves mRegistId at -1.
                mRegistId = mEvsCoreService.regEvsServiceCallback(mContext.getPackageName(),
                                                                  serviceCallback);
                if (mRegistId == -1) {
                    ret = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            android.util.Log.e(TAG, "mEvsCoreService is null");
            ret = false;
        }
        return ret;
    }

    private boolean subscribeToEvsService(int msgId) {
        boolean ret = true;
        if (mEvsCoreService != null) {
            try {
                android.util.Log.i(TAG, "EvsCoreService->subscribe, msgId:" + msgId);
                // Only an exception counts as failure; the call's outcome is otherwise not
                // checked.
                mEvsCoreService.subscribe(mRegistId, msgId);
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            android.util.Log.e(TAG, "mEvsCoreService is null");
            ret = false;
        }
        return ret;
    }

    /**
     * check msgId, is it not subscribed
     */
    private boolean isNewMsgId(int msgId) {
        boolean ret = true;
        // A linear scan over every callback's set. It returns true only when no callback holds the
        // ID yet.
        for (ArraySet<Integer> msgIdSet : mSubscribeMap.values()) {
            if (msgIdSet.contains(msgId)) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * re-subscribe msgId
     */
    private boolean resubscribeToEvsService() {
        android.util.Log.d(TAG, "resubscribeToEvsService");
        Collection<Integer> msgIdSet;
        synchronized(this) {
            // Snapshot under the lock because this runs on the handler thread while subscribe may
            // change the set.
            msgIdSet = new ArraySet<Integer>(mSubscribeMsgIdSet);
        }
        if (msgIdSet.isEmpty()) {
            return true;
        }

        // Stops at the first failure. The caller then reposts the whole chain, so IDs already
        // re-subscribed in this round are sent again in the next one.
        for (int msgId : msgIdSet) {
            if (!subscribeToEvsService(msgId)) {
                android.util.Log.e(TAG, "resubscribe msgId:" + msgId + " fail");
                return false;
            }
        }
        return true;
    }

    private Handler getAsyncHandler() {
        if (mAsyncHandler == null) {
            // The thread is started once and never quit, so its looper serves all later retries.
            HandlerThread handlerThread = new HandlerThread("CarEvsManager#AsyncHander");
            handlerThread.start();
            mAsyncHandler = new Handler(handlerThread.getLooper());
        }
        return mAsyncHandler;
    }

    private void printSubscribeInfo() {
        android.util.Log.d(TAG, "printSubscribeInfo start");
        // Reads mSubscribeMap without copying; it is called from subscribe, which already holds
        // the lock.
        for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : mSubscribeMap.entrySet()) {
            android.util.Log.d(TAG, "callback:" + entry.getKey());
            Set<Integer> msgIdSet = entry.getValue();
            for (int msgId : msgIdSet) {
                android.util.Log.d(TAG, "callback msgId:" + msgId);
            }
        }
        android.util.Log.d(TAG, "printSubscribeInfo end");
    }

    public CarEvsManager(IBinder evsService, Context context, Handler handler) {
        // initData only binds, and binding does not read mContext, so assigning the context
        // afterwards still serves later registrations.
        initData(evsService, context, handler);
        mContext = context;
    }
}
