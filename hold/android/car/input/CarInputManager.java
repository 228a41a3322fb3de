/*
 * Routes car key events from the car input service to client callbacks grouped by key code, and
 * forwards injected key events to that service. Clients register a callback with InputFilter
 * entries. Each filter's key code maps to a callback list in mPropIdClientMap, and the shared
 * InputBinder is passed to the service with the filters. When the service calls that binder,
 * handleOnChangeEvent looks up the event's key code and calls each callback in the list.
 * Unregistering removes the callback locally and tells the service only about key codes that no
 * callback still holds.
 */
package android.car.input;

import android.annotation.SystemApi;
import android.car.CarManagerBase;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** @hide */
@SystemApi
public class CarInputManager implements CarManagerBase {
    private static final String TAG = "CAR.L0827.INPUT";
    private static final boolean DBG = false;
    public static final String INPUT_CALLBACK_BINDER_KEY = "callback_binder";
    private final ICarInput mService;

    /**
     * Maps a key code to the callbacks for it. The lists are copy-on-write, so handleOnChangeEvent
     * can iterate outside the lock while registration adds or removes entries.
     */
    private final SparseArray<List<CarInputEventCallback>> mPropIdClientMap = new SparseArray<>();
    /**
     * Created on the first registration and reused by later calls, so the service sees one
     * listener object per manager. It is cleared on disconnect.
     */
    private InputBinder mInputBinder;

    /** @hide */
    public CarInputManager(IBinder service, Context context, Handler handler) {
        mService = ICarInput.Stub.asInterface(service);
    }

    /**
     * Callback used to implement the listener.
     */
    private class InputBinder extends ICarInputListener.Stub {
        /**
         * A weak reference, so the binder the service holds does not keep the manager alive.
         * Events that arrive after the manager is collected are dropped.
         */
        private final WeakReference<CarInputManager> mManager;

        public InputBinder(CarInputManager CarInputManager) {
            mManager = new WeakReference<>(CarInputManager);
        }

        @Override
        public void onKeyEvent(KeyEvent message, int zoneId) {
            CarInputManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(message, zoneId);
            }
        }
    }

    /** @hide */
    @SystemApi
    public interface CarInputEventCallback {
        public void onKeyEvent(KeyEvent keyEvent, int zoneId);
    }

    /**
     * Reads the list under the manager lock, then calls the callbacks without the lock, on the
     * thread that delivers the binder call. A key code with no list is logged and dropped.
     */
    private void handleOnChangeEvent(KeyEvent message, int zoneId) {
        List<CarInputEventCallback> listeners;
        synchronized(CarInputManager.this) {
            listeners = mPropIdClientMap.get(message.getKeyCode());
        }
        if (listeners == null) {
            Log.e(TAG, "handleOnChangeEvent: no listener registered for propId=0x" +
                    Integer.toHexString(message.getKeyCode()));
            return;
        }
        for (CarInputEventCallback listen : listeners) {
            listen.onKeyEvent(message, zoneId);
        }
    }

    /** @hide */
    @SystemApi
    public void injectInputEventToCar(KeyEvent message) {
        try {
            // With no service binder, the event is dropped without a log.
            if (mService != null) {
                mService.injectInputEvent(message);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Error while calling car input service", e);
        }
    }

    /** @hide */
    @Override
    public void onCarDisconnected() {
        synchronized (mPropIdClientMap) {
            mPropIdClientMap.clear();
            mInputBinder = null;
        }
    }

    /** @hide */
    @SystemApi
    public synchronized void registerCallback(CarInputEventCallback listener,
            InputFilter[] filters) {
        if (mInputBinder == null) {
            mInputBinder = new InputBinder(this);
        }
        // A listener is added at most once per key code, even if filters repeat a code or it was
        // registered before. The service still receives the full filter array each time.
        for (InputFilter filter : filters) {
            List<CarInputEventCallback> listeners = mPropIdClientMap.get(filter.mKeyCode);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<CarInputEventCallback>();
                mPropIdClientMap.put(filter.mKeyCode, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        try {
            mService.registerListener(mInputBinder, filters);
        } catch (RemoteException e) {
        }
    }

    /** @hide */
    @SystemApi
    public void unregisterCallback(CarInputEventCallback listener) {
        synchronized(CarInputManager.this) {
            // Builds one filter per currently mapped key code, with 0x00 as the second value, and
            // passes them to the filtered overload. That overload locks on this as well, and the
            // lock is reentrant. For example, with keys 24 and 25 mapped, two filters are built.
            int[] keyCode = new int[mPropIdClientMap.size()];
            // unregister all the registred callbacks
            for (int i = 0; i < mPropIdClientMap.size(); i++) {
                keyCode[i] = mPropIdClientMap.keyAt(i);
            }
            InputFilter[] filter = new InputFilter[keyCode.length];
            for (int i = 0; i < keyCode.length; i++) {
                filter[i] = new InputFilter(keyCode[i], 0x00);
            }
            unregisterCallback(listener, filter);
        }
    }

    /** @hide */
    @SystemApi
    public synchronized void unregisterCallback(CarInputEventCallback listener,
            InputFilter[] filters) {
        // Collects the filters whose key code is left with no callbacks, or was never mapped, so
        // the service drops only those. For example, with A and B on key 24 and A alone on 25,
        // removing A sends only the filter for 25.
        List<InputFilter> unused = new ArrayList<>();
        for (InputFilter filter : filters) {
            List<CarInputEventCallback> listeners = mPropIdClientMap.get(filter.mKeyCode);
            if (listeners == null) {
                Log.e(TAG, "unregisterListenerBinderLocked: "
                        + "Listener was not previously registered.");
            } else {
                listeners.remove(listener);
                // The key code stays mapped, and at the service, while another callback holds it.
                if (!listeners.isEmpty()) {
                    continue;
                }
                mPropIdClientMap.remove(filter.mKeyCode);
            }
            unused.add(filter);
        }
        try {
            // A RemoteException is ignored, so the local removal stands even if the service call
            // fails.
            mService.unregisterListener(mInputBinder, unused.toArray(new InputFilter[0]));
        } catch (RemoteException e) {
        }
    }
}
