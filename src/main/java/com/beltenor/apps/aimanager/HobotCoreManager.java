/*
 * Keeps one process-wide client for a remote core service and relays that service's callbacks to
 * local listener lists. getInstance builds the object. The constructor asks the shared
 * BinderPoolManager to connect and registers binderPoolListener. Once the pool is connected,
 * bindCoreModule fetches the core binder, wraps it as ICoreInterface and registers coreCallback
 * with it. Each pool state change is reported to connectListeners. openPreview forwards to the
 * remote interface, and coreCallback fans incoming events out to the matching listener list.
 */
package com.beltenor.apps.aimanager;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.aimanager.d.BinderPoolConnectListener;
import com.beltenor.apps.aimanager.d.BinderPoolManager;
import com.beltenor.apps.aimanager.e.ErrorCode;
import com.beltenor.apps.aimanager.e.ResultCallback;
import com.beltenor.apps.aimanager.f.ICoreListener;
import com.beltenor.apps.aimanager.f.b.RangeListener;
import com.beltenor.apps.aimanager.f.c.ItemListListener;
import com.beltenor.apps.aimanager.f.c.ItemListSender;
import com.beltenor.apps.aimanager.f.d.ProgressListener;
import com.beltenor.apps.aimanager.g.b.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HobotCoreManager {
    private static final String TAG = "a";

    private static HobotCoreManager instance;
    private Context context;

    /**
     * Static, so it is shared across instances; bindCoreModule returns false while it is still
     * null.
     */
    private static BinderPoolManager binderPool = null;
    /**
     * Null until bindCoreModule succeeds and set back to null on disconnect; openPreview and
     * binderPoolListener test it to tell whether the core is bound.
     */
    private ICoreInterface coreInterface;

    private boolean coreBound = false;
    IBinder coreBinder = null;


    /**
     * A single stub instance, handed to the remote side by setCallback; the remote service calls
     * its methods on this process's binder threads.
     */
    private CoreCallbackImpl coreCallback = new CoreCallbackImpl();


    /**
     * Each method logs, then calls every listener in its list. A listener that throws is logged
     * and skipped, so the remaining listeners still run and the exception never reaches the remote
     * caller.
     */
    private class CoreCallbackImpl extends ICoreListener.Stub {

        @Override
        public void onProgress(int progress) {
            Logger.info(TAG, "onProgress" + " progress=" + progress);
            for (ProgressListener listener : progressListeners) {
                try {
                    listener.onProgress(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.errorWithThrowable(TAG, "onProgress: ", e);
                }
            }
        }

        @Override
        public void onResult(int state) {
            Logger.debug(TAG, "onResult" + " state=" + state);
            for (ProgressListener listener : progressListeners) {
                try {
                    listener.onResult(state);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.errorWithThrowable(TAG, "onResult: ", e);
                }
            }
        }

        @Override
        public void fetchItems(final List diagnosticInfos) {
            Logger.info(TAG, "onDiagnosisInfo " + diagnosticInfos.size());
            if (diagnosisListeners.isEmpty()) return;
            for (ItemListListener listener : diagnosisListeners) {
                try {
                    listener.onItems(diagnosticInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.errorWithThrowable(TAG, "onDiagnosisInfo: ", e);
                }
            }
        }

        @Override
        public void onStatus(final int type, final int state) {
            Logger.info(TAG, "onSwitchChange type= " + type + " state= " + state);
            if (switchListeners.isEmpty()) return;
            for (RangeListener listener : switchListeners) {
                try {
                    listener.onRange(type, state);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.errorWithThrowable(TAG, "onSwitchChange: ", e);
                }
            }
        }

        @Override
        public void onListUpdated(final List info) {
            // Unlike the other callbacks, this one logs nothing before dispatching.
            if (perceptionListeners.isEmpty()) return;
            for (ItemListSender sender : perceptionListeners) {
                try {
                    sender.sendItems(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.errorWithThrowable(TAG, "onPerceptionDevInfo: ", e);
                }
            }
        }
    }

    /**
     * Each entry gets onFinished from binderPoolListener on every pool state change; getInstance
     * adds only the listener of the call that creates the instance.
     */
    private CopyOnWriteArrayList<ResultCallback> connectListeners = new CopyOnWriteArrayList<>();

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so listeners can be added or removed while a
     * binder thread is dispatching, without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<ItemListListener> diagnosisListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RangeListener> switchListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ItemListSender> perceptionListeners = new CopyOnWriteArrayList<>();


    /**
     * Creatable here because an enclosing class may call a nested class's private constructor;
     * code outside HobotCoreManager cannot call it.
     */
    private PrivateCtorHolderE holderE = new PrivateCtorHolderE();

    private PrivateCtorHolderD holderD = new PrivateCtorHolderD();

    private Placeholder holderB = new Placeholder();

    public static class PrivateCtorHolderE {
        private PrivateCtorHolderE() {
        }
    }

    public static class PrivateCtorHolderD {
        private PrivateCtorHolderD() {
        }
    }

    public static class Placeholder {
    }

    /**
     * On connect it binds the core only when coreInterface is null, so a repeat connect does not
     * register the callback a second time. On disconnect it drops the interface, and openPreview
     * then returns failure.
     */
    private BinderPoolConnectListener binderPoolListener = new BinderPoolConnectListener() {
        @Override
        public void onConnectState(boolean connectState) {
            // Listeners receive the bind result rather than the raw pool state: if the pool
            // connects but bindCoreModule fails, every listener gets false.
            boolean tempState=connectState;
            if (connectState) {
                Logger.info(TAG, "on HobotAIService ConnectState true");
                if (null == coreInterface) {
                    Logger.info(TAG, "null == mCoreItf");
                    coreBound = bindCoreModule();
                    tempState=coreBound;
                    Logger.info(TAG, "onconnectState state = " +coreBound);
                }
            } else {
                Logger.info(TAG, "on HobotAIService ConnectState false");
                if (null != coreInterface) {
                    coreBound = false;
                    coreInterface = null;
                }
            }
            for (ResultCallback listener : connectListeners) {
                try {
                    listener.onFinished(tempState);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.errorWithThrowable(TAG, "onServiceDisconnected: ", e);
                }
            }
        }
    };

    /**
     * Returns true only when the pool exists, queryBinder yields a non-null binder and setCallback
     * completes; a RemoteException from setCallback yields false.
     */
    private boolean bindCoreModule() {
        Logger.info(TAG, "bindCoreModule : start");
        if (null == binderPool) {
            Logger.info(TAG, "bindCoreModule : mBinderPool is null!!! return false");
            return false;
        }
        Logger.info(TAG, "bindCoreModule");
        // binder code of the core interface
        coreBinder = binderPool.queryBinder(4);
        Logger.info(TAG, "queryBinder coreBinder" + coreBinder);
        if (null != coreBinder) {
            // Returns the local object when the service runs in this process, otherwise a proxy
            // that marshals each call.
            coreInterface = ICoreInterface.ICoreInterfaceStub.asInterface(coreBinder);

            try {
                if (coreInterface != null) {
                    coreInterface.setCallback(coreCallback);
                    return true;
                } else {
                    Logger.info(TAG, "bindCoreModule mCoreItf = null");
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Logger.info(TAG, "bindCoreModule failed! ");
            return false;
        }
    }


    /**
     * A null context throws before the pool is touched; getInstance catches that, so the instance
     * stays null and a later call can try again.
     */
    private HobotCoreManager(Context context) {
        this.context = context;

        Logger.info(TAG, "HobotCoreManager constructor");

        if (this.context == null) {
            throw new IllegalArgumentException("HobotCoreManager context is null!");
        }
        binderPool = BinderPoolManager.getInstance(context);
        // The listener is registered before connect(), so it is already in place when the
        // connection callback arrives.
        binderPool.registerConnectListener(binderPoolListener);

        binderPool.connect();

        Logger.info(TAG, "HobotCoreManager : end");

    }

    /**
     * Serialised on the class lock. Once an instance exists, both arguments are ignored. A failed
     * construction is logged and null is returned.
     */
    public static HobotCoreManager getInstance(Context context, ResultCallback listener) {
        synchronized (HobotCoreManager.class) {
            if (instance == null) {
                try {
                    instance = new HobotCoreManager(context);
                    if (listener != null) {
                        instance.connectListeners.add(listener);
                    }
                    // Covers a pool that the shared BinderPoolManager has already connected, since
                    // binderPoolListener only fires on later state changes; this bind result is
                    // not reported to connectListeners.
                    instance.init();
                } catch (Exception e) {
                    Logger.error(TAG, "Create HobotCoreManager error : " + e.getMessage());
                }
            }
        }
        return instance;
    }

    private void init() {
        Logger.info(TAG, "init" + " start");

        if (binderPool.isConnected()) {
            Logger.info(TAG, "init isBinderPoolConnect true");
            coreBound = bindCoreModule(); // true when binding succeeded
        }
        Logger.info(TAG, "init" + " end");
    }

    /**
     * Returns the remote's code, or ErrorCode.FAILURE's code when the core is not bound or the
     * remote call throws.
     */
    public int openPreview(int cameraID) {
        Logger.info(TAG, "openPreview " + " cameraID = " + cameraID);
        int ret = ErrorCode.FAILURE.getCode();
        if (null != coreInterface) {
            try {
                ret = coreInterface.openPreview(cameraID);
            } catch (RemoteException e) {
                Logger.error(TAG, "HobotAIService died, relaunch!");
            }
        } else {
            Logger.warn(TAG, "openPreview mCoreItf = null");
        }

        return ret;
    }
}
