/*
 * Keeps one process-wide binding to the SKS service and forwards per-session calls to it over
 * AIDL. init binds the service, and the ServiceConnection and death recipient move the volatile
 * mState between unconnected, connecting and connected. They report each outcome to every
 * registered SksSession through onInited. Most calls check mState first and, when not connected,
 * usually start a new bind and return an error code, so callers retry after onInited(true). init
 * must have been given a Context before any call can trigger a rebind.
 */
package com.iflytek.autofly.voicecore.si;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKS;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SksManager {

    private static final String TAG = "SksManager";

    /**
     * Values of mState: CONNECTING while bindService is pending, CONNECTED once a non-null
     * interface arrives, UNCONNECTED otherwise.
     */
    static final int SERVICE_UNCONNECTED = 0;
    static final int SERVICE_CONNECTING = 1;
    static final int SERVICE_CONNECTED = 2;

    /**
     * Volatile so that the unlocked first check in init, and the guard in each call, see state
     * changes made on other threads.
     */
    volatile int mState;
    private Context mContext;
    private IShortTimeKS mSksSvc;
    /**
     * Holds every session handed out by allocSession; onInited notifies each non-null entry, and
     * freeSession removes one.
     */
    private List<SksSession> mSksSessions;
    private Handler handler;
    private IBinder iBinder = null;
    private IBinder.DeathRecipient deathRecipient;

    /**
     * Holder class: the singleton is built on the first getInstance call, and JVM class
     * initialisation makes that construction happen once.
     */
    private static final class SksManagerSingleton {
        private static final SksManager singleton = new SksManager();
    }

    public static SksManager getInstance() {
        return SksManagerSingleton.singleton;
    }

    private SksManager() {
        mState = SERVICE_UNCONNECTED;

        mSksSessions = new ArrayList<SksSession>();

        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so the delayed rebind in binderDied runs on that thread.
        handler = new Handler();
        iBinder = null;
        // On service death, drop the death link and retry init after 5000 ms. mState is not
        // changed here, so the rebind only binds if mState is UNCONNECTED by then, as
        // onServiceDisconnected sets it.
        deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                if (iBinder != null) {
                    iBinder.unlinkToDeath(deathRecipient, 0);
                    iBinder = null;
                }

                // rebind after a short delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init(mContext);
                    }
                }, 5000);
            }
        };
    }

    ServiceConnection sc = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName cn, IBinder service) {
            Logging.i(TAG, "Connected to SKS Service");
            // Kept so binderDied can unlink the death recipient from this binder later.
            iBinder = service;
            mSksSvc = IShortTimeKS.Stub.asInterface(service);
            try {
                // Registering the death recipient is what triggers the delayed rebind when the
                // service process dies; a failure here is only logged.
                iBinder.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // A null interface counts as a failed connection, so sessions are told false just as
            // on a bind error.
            if (mSksSvc == null) {
                Logging.e(TAG, "get svc failed");
                mState = SERVICE_UNCONNECTED;
                onInited(false);
            } else {
                mState = SERVICE_CONNECTED;
                onInited(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName cn) {
            Logging.i(TAG, "Disconnected to SKS Service");
            // Calls made before a new connection return 10000 and try to rebind.
            mState = SERVICE_UNCONNECTED;
            onInited(false);
        }
    };

    /**
     * 分配一个SksSession
     */
    public SksSession allocSession(ISksListener listener) {
        // The session is only tracked locally; nothing is created on the service until
        // SksSession.init calls create.
        SksSession session = new SksSession(listener);
        mSksSessions.add(session);
        // When the service is already up, onServiceConnected fired before this session existed, so
        // the session gets onInited(true) now; otherwise it waits for the broadcast.
        if (mState == SERVICE_CONNECTED) {
            listener.onInited(true);
        }
        return session;
    }

    void freeSession(SksSession session) {
        mSksSessions.remove(session);
    }

    private void onInited(boolean result) {
        for (SksSession session : mSksSessions) {
            if (session != null) {
                session.onInited(result);
            }
        }
    }

    public int getState() {
        return mState;
    }

    public void init(Context context) {
        // Stored even when already bound, so later rebinds from the call guards and from
        // binderDied use the latest context.
        mContext = context;
        // Double-checked: the outer test skips locking in the common case, and the inner test
        // under the lock makes concurrent callers bind only once.
        if (mState == SERVICE_UNCONNECTED) {
            synchronized (this) {
                if (mState == SERVICE_UNCONNECTED) {
                    Logging.d(TAG, "real init");
                    Intent intent = (new Intent("com.iflytek.autofly.SksService"))
                            .setPackage("com.iflytek.autofly.voicecoreservice");
                    try {
                        // Set before binding so callers arriving meanwhile see CONNECTING and do
                        // not bind again; the outcome arrives later through sc.
                        mState = SERVICE_CONNECTING;
                        if (mContext.bindService(intent, sc, Context.BIND_AUTO_CREATE)) {
                            Logging.d(TAG, "bindService OK.");
                            return;
                        } else {
                            Logging.e(TAG, "bindService failed");
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, e);
                    }

                    // Reached only when bindService returned false or threw: revert to UNCONNECTED
                    // and tell every session false.
                    mState = SERVICE_UNCONNECTED;
                    onInited(false);
                }
            }
        }
    }

    /**
     * Registers serviceId with the service. Returns 10000 for a null id or when not connected (a
     * bind is then started), the service's result otherwise, and -1 if mSksSvc is null or the call
     * throws RemoteException.
     */
    int create(VoiceServiceId serviceId){
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return 10000;
        }

        if(null != mSksSvc){
            try {
                return mSksSvc.create(serviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Same guards and return codes as create, for removing the id.
     */
    int destroy(VoiceServiceId serviceId){
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return 10000;
        }

        if(null != mSksSvc){
            try {
                return mSksSvc.destroy(serviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Returns null for a null id, when not connected (starting a bind), or on RemoteException.
     */
    String getKeywords(VoiceServiceId serviceId) {
        if (null == serviceId) {
            return null;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return null;
        }
        try {
            return mSksSvc.getKeywords(serviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sets the scene parameter, then starts spotting with listener. Example: setParam returns 0
     * and start returns 5, so 5 is logged and returned; if setParam returns 3, start is never
     * called and 3 is returned.
     */
    int start(VoiceServiceId serviceId, int scene, IShortTimeKSListener listener) {
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return 10000;
        }

        int result = 0;
        try {
            result = mSksSvc.setParam(serviceId, "scene", String.valueOf(scene));
            if(result != 0) {
                Logging.e(TAG, "mSksSvc.setParam failed: " + result);
                return result;
            }
            result = mSksSvc.start(serviceId, listener);
            if (result != 0) {
                Logging.e(TAG, "mSksSvc.start failed: " + result);
            }
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            // A RemoteException yields 20001 and marks the manager unconnected, so the next
            // guarded call starts a rebind.
            result = 20001;
            mState = SERVICE_UNCONNECTED;
        }

        return result;
    }

    /**
     * Unlike the other guarded calls, a missing connection returns 10000 without starting a bind.
     */
    int stop(VoiceServiceId serviceId) {
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            return 10000;
        }

        int result = 0;
        try {

            result = mSksSvc.stop(serviceId);
            if(result != 0) {
                Logging.e(TAG, "mSksSvc.stop failed: " + result);
            }
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            result = 20001;
            mState = SERVICE_UNCONNECTED;
        }

        return result;
    }

    /**
     * Passes a result string back to the service for serviceId; guards and return codes match
     * create.
     */
    int onResultReturn(VoiceServiceId serviceId, String result){
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return 10000;
        }

        if(null != mSksSvc){
            try {
                return mSksSvc.onResultReturn(serviceId, result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Sets the scene like start, then asks the service to activate this id. The value returned is
     * the setParam result, 0 on this path, because the return of activateSkService is not read.
     */
    int activeSkService(VoiceServiceId serviceId, int scene, IShortTimeKSListener listener) {
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return 10000;
        }

        int result = 0;
        try {
            result = mSksSvc.setParam(serviceId, "scene", String.valueOf(scene));
            if(result != 0) {
                Logging.e(TAG, "mSksSvc.setParam failed: " + result);
                return result;
            }
            mSksSvc.activateSkService(serviceId, listener);
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            result = 20001;
            mState = SERVICE_UNCONNECTED;
        }

        return result;
    }

    public String getCurrentSkId() {
        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return null;
        }

        try {
            // The service fills this VoiceServiceId as an out parameter, and its id string is
            // returned.
            VoiceServiceId id = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(id);
            return id.getId();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes two service calls: the current id is wrapped in a new VoiceServiceId and its keywords
     * are fetched through getKeywords.
     */
    String getCurrentSkKeywords() {
        return getKeywords(new VoiceServiceId(getCurrentSkId()));
    }

    public String getCurrentActivateKeyword() {
        return getCurrentSkKeywords();
    }

    /**
     * A missing connection or a RemoteException returns -2.
     */
    int getCurrentSkScene() {
        if (mState != SERVICE_CONNECTED || null == mSksSvc) {
            Logging.e(TAG, "service not ready: " + mState);
            return -2;
        }
        try {
            return mSksSvc.getCurrentSkServiceScene();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -2;
        }
    }


    /**
     * The null list check comes after the connection check, so a null list while disconnected
     * still starts a bind. Any exception from the service call, not only RemoteException, returns
     * 10000.
     */
    int setKeywords(VoiceServiceId serviceId, String list){
        if (null == serviceId) {
            return 10000;
        }

        if (mState != SERVICE_CONNECTED) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext);
            return 10000;
        }

        if(null == list) {
            return 10000;
        }
        try {
            return mSksSvc.setKeywords(serviceId, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }

    /**
     * Converts the array to one string with JsonProtocolUtil and reuses the string overload; a
     * null array makes Arrays.asList throw, which returns 10000.
     */
    int setKeywords(VoiceServiceId serviceId, String [] list) {
        try {
            return setKeywords(serviceId, JsonProtocolUtil.fastGenNewJson(Arrays.asList(list)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }
}
