/*
 * Keeps one process-wide binding to the remote TTS service and forwards per-session calls to it by
 * VoiceServiceId. initClient binds once under STATE_LOCK, moving mState from DISCONNECTED to
 * CONNECTING. The ServiceConnection then stores the ITtsSvc proxy, sets CONNECTED and notifies
 * every registered TtsInitListener; on disconnect it clears the proxy and reports failure to them.
 * Each forwarding method reads mService once and returns 20001 when it is null or the remote call
 * throws RemoteException. Init results reach listeners only on newly started threads, never on the
 * caller's.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.voicecore.aidl.ITtsStateListener;
import com.iflytek.autofly.voicecore.aidl.ITtsSvc;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 绑定tts服务并转发会话调用
 */
public final class TtsSessionManager {

    private static final String TAG = "TtsSessionManager";

    /**
     * initClient also pins the target package, so the bind intent is explicit.
     */
    private static final String TTS_SERVICE_ACTION = "com.iflytek.autofly.TtsService";

    /**
     * Listeners registered by initClient. Nothing removes entries, so each one hears every later
     * connect and disconnect; guarded by STATE_LOCK.
     */
    private final List<TtsInitListener> TTS_INIT_LISTENERS = new LinkedList<>();

    /**
     * Context from the latest non-null initClient, read only by the deprecated getTtsSession();
     * held weakly so the manager does not keep it alive.
     */
    private WeakReference<Context> mContextWeakReference;
    /**
     * Context whose bindService succeeded, so the deprecated destroyClient() can unbind through
     * that same context.
     */
    private WeakReference<Context> mBindContextWeakReference;

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that thread-safe without a lock.
     */
    private static final class Inner {
        private static final TtsSessionManager INSTANCE = new TtsSessionManager();
    }

    public static TtsSessionManager getInstance() {
        return TtsSessionManager.Inner.INSTANCE;
    }

    /**
     * Inner.INSTANCE is still null while the holder initializes, so only a second construction,
     * for example through reflection, reaches the throw.
     */
    private TtsSessionManager() {
        if (Inner.INSTANCE != null)
            throw new IllegalStateException("Can't instantiate singleton twice.");
    }

    private void castInitState(TtsInitListener listener, boolean result, int detailCode) {
        if (listener != null) {
            Logging.d(TAG, "castInitState(" + listener + ", " + result + ", " + detailCode + ")");
            listener.onTtsInited(result, detailCode);
        }
    }

    /**
     * A new thread per call means the listener never runs inside initClient's STATE_LOCK block; a
     * null listener starts no thread.
     */
    private void castInitStateAsync(final TtsInitListener listener, final boolean result,
                                    final int detailCode) {
        if (listener != null) {
            new Thread(new Runnable() {
                public void run() {
                    castInitState(listener, result, detailCode);
                }
            }, "cast_status").start();
        }
    }

    /**
     * Notifies the given list in order on one thread; callers pass a snapshot, so iteration needs
     * no lock, and null entries are skipped by castInitState.
     */
    private void castInitStateBatchAsync(final List<TtsInitListener> listeners, final boolean result,
                                         final int detailCode) {
        new Thread((new Runnable() {
            public void run() {
                for (TtsInitListener listener : listeners) {
                    castInitState(listener, result, detailCode);
                }
            }
        }), "cast_all_status").start();
    }

    /**
     * Registers listener and ensures a bind is pending or done. A null context yields false with
     * 10106 and no registration. An existing proxy yields true with 0. A pending bind just
     * returns, and onServiceConnected reports later. A refused bindService yields false with
     * 20001.
     */
    public void initClient(Context context, TtsInitListener listener) {
        Logging.d(TAG, "initClient");
        if (context == null) {
            Logging.d(TAG, "initService: mContext == null.");
            castInitStateAsync(listener, false, 10106);
            return;
        }

        mContextWeakReference = new WeakReference<>(context);
        synchronized (STATE_LOCK) {
            // contains compares with equals, so registering the same listener twice still gives it
            // one callback per event.
            if (!TTS_INIT_LISTENERS.contains(listener)){
                TTS_INIT_LISTENERS.add(listener);
            }
            if (mService != null) {
                Logging.d(TAG, "Already binded.");
                castInitStateAsync(listener, true, 0);
                return;
            }

            // Without this check, a second caller during a pending bind would bind again with the
            // same conn.
            if (State.CONNECTING == mState) {
                Logging.i(TAG, "Connecting current.");
                return;
            }

            // BIND_AUTO_CREATE starts the service if needed. The boolean only says whether the
            // request was accepted; the proxy arrives later in onServiceConnected.
            boolean result = context.bindService((new Intent(TTS_SERVICE_ACTION))
                    .setPackage("com.iflytek.autofly.voicecoreservice"), conn, Context.BIND_AUTO_CREATE);
            if (result) {
                mBindContextWeakReference = new WeakReference<>(context);
                mState = State.CONNECTING;
            } else {
                mState = State.DISCONNECTED;
            }

            // Only this call's listener hears of a refused bind; listeners registered earlier get
            // no callback from it.
            if (!result) {
                Logging.e(TAG, "Bind service failed.");
                castInitStateAsync(listener, false, 20001);
            }
        }
    }

    /**
     * 获取语音会话对象
     *
     * @return TtsSession
     */
    @Deprecated
    public TtsSession getTtsSession() {
        // Null if initClient never received a context or that context has been garbage-collected.
        Context c = mContextWeakReference == null ? null : mContextWeakReference.get();
        if (c != null) {
            return new TtsSession(c);
        } else {
            return null;
        }
    }

    /**
     * Creates a session without checking the binding; its calls return 20001 until the service
     * connects.
     */
    public TtsSession getTtsSession(Context context) {
        if (context != null) {
            return new TtsSession(context);
        } else {
            throw new IllegalArgumentException("Context must not be null!");
        }
    }

    @Deprecated
    public void destroyClient() {
        Logging.d(TAG, "destroyClient");
        if (mBindContextWeakReference == null) {
            Logging.e(TAG, "Context weak reference is null!");
            return;
        }

        // Unbinds through the context that bound. If it is gone, this passes null and the
        // overload only logs.
        destroyClient(mBindContextWeakReference.get());
    }

    /**
     * Unbinds only from CONNECTING or CONNECTED; in DISCONNECTED it does nothing.
     */
    public void destroyClient(Context context) {
        Logging.d(TAG, "destroyClient() called with: context = [" + context + "]");

        if (context == null) {
            Logging.e(TAG, "context must be not null.");
            return;
        }

        synchronized (STATE_LOCK) {
            if (State.CONNECTING == mState || State.CONNECTED == mState) {
                // mService is cleared before unbinding, so forwarding methods return 20001 at
                // once; this method sends no callback to registered listeners.
                mState = State.DISCONNECTED;
                mService = null;
                context.unbindService(conn);
            }
        }
    }


    public int createTtsSession(VoiceServiceId id, int usage, ITtsStateListener listener) {
        Logging.d(TAG, "createTtsSession() called with: id = [" + id + "], streamType = [" + usage + "], listener = [" + listener + "]");
        // Reading the field once means a disconnect that nulls mService between the check and the
        // call cannot cause a NullPointerException. Every forwarding method below repeats this
        // pattern.
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.createTtsSession(id, usage, listener);
            } catch (RemoteException e) {
                Logging.e(TAG, "createTtsSession: ", e);
            }
        }

        // Shared fallback for no proxy or a RemoteException; a completed remote call returns the
        // service's own code instead.
        return 20001;
    }


    public int destroyTtsSession(VoiceServiceId id) {
        Logging.d(TAG, "destroyTtsSession() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.destroyTtsSession(id);
            } catch (RemoteException e) {
                Logging.e(TAG, "destroyTtsSession: ", e);
            }
        }
        return 20001;
    }


    public int setParam(VoiceServiceId id, int key, int value) {
        Logging.d(TAG, "setParam() called with: id = [" + id + "], paramId = [" + key + "], value = [" + value + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.setParam(id, key, value);
            } catch (RemoteException e) {
                Logging.e(TAG, "setParam: ", e);
            }
        }
        return 20001;
    }


    public int startSpeak(VoiceServiceId id, String text) {
        Logging.d(TAG, "startSpeak() called with: id = [" + id + "], text = [" + text + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.startSpeak(id, text);
            } catch (RemoteException e) {
                Logging.e(TAG, "startSpeak: ", e);
            }
        }

        return 20001;
    }

    public int startTempSpeak(VoiceServiceId id, String text, String tempId) {
        Log.d(TAG, "startTempSpeak() called with: id = [" + id + "], text = [" + text + "], tempId = [" + tempId + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.startTempSpeak(id, text, tempId);
            } catch (RemoteException e) {
                Logging.e(TAG, "startTempSpeak: ", e);
            }
        }
        return 20001;
    }

    public int pauseSpeak(VoiceServiceId id) {
        Logging.d(TAG, "pauseSpeak() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.pauseSpeak(id);
            } catch (RemoteException e) {
                Logging.e(TAG, "pauseSpeak: ", e);
            }
        }
        return 20001;
    }

    public int resumeSpeak(VoiceServiceId id) {
        Logging.d(TAG, "resumeSpeak() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.resumeSpeak(id);
            } catch (RemoteException e) {
                Logging.e(TAG, "resumeSpeak: ", e);
            }
        }
        return 20001;
    }

    public int stopSpeak(VoiceServiceId id) {
        Logging.d(TAG, "stopSpeak() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service != null) {
            try {
                return service.stopSpeak(id);
            } catch (RemoteException e) {
                Logging.e(TAG, "stopSpeak: ", e);
            }
        }
        return 20001;
    }


    /**
     * Android delivers these callbacks on the process's main thread.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logging.d(TAG, "onServiceConnected");
            // Listeners are copied under the lock and notified outside it, so initClient can keep
            // registering while the batch thread iterates.
            List<TtsInitListener> copy = new LinkedList<>();
            synchronized (STATE_LOCK) {
                mService = ITtsSvc.Stub.asInterface(service);
                mState = State.CONNECTED;
                copy.addAll(TTS_INIT_LISTENERS);
            }
            castInitStateBatchAsync(copy, true, 0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logging.d(TAG, "onServiceDisconnected");
            // The binding stays registered after this callback, so the system can call
            // onServiceConnected again when the service returns; listeners then hear true with 0
            // once more.
            List<TtsInitListener> copy = new LinkedList<>();
            synchronized (STATE_LOCK) {
                mState = State.DISCONNECTED;
                mService = null;
                copy.addAll(TTS_INIT_LISTENERS);
            }

            castInitStateBatchAsync(copy, false, 20001);

        }
    };

    /**
     * Proxy to the remote service, null unless connected. Writes happen under STATE_LOCK; the
     * forwarding methods read it without locking.
     */
    private ITtsSvc mService;

    /**
     * Guards mState, TTS_INIT_LISTENERS and every write of mService.
     */
    private final Object STATE_LOCK = new Object();

    /**
     * DISCONNECTED moves to CONNECTING on an accepted bind and to CONNECTED in onServiceConnected.
     * Any state returns to DISCONNECTED on disconnect, destroyClient or a refused bind.
     */
    private enum State {DISCONNECTED, CONNECTING, CONNECTED}

    private State mState = State.DISCONNECTED;

}
