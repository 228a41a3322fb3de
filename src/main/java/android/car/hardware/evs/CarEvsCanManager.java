/*
 * Sends typed vehicle property reads and writes to an external EVS service over a binder interface
 * and relays the service's change and error events to registered callbacks. The typed getters and
 * setters all go through getProperty and setProperty. getProperty checks the runtime class of the
 * returned payload against the requested class, and both methods turn a RemoteException into
 * CarNotConnectedException. One binder listener stub, holding the manager weakly, is registered
 * with the service when the first callback arrives and unregistered when the last one leaves.
 * Events reach a snapshot of the callback set taken under the manager's lock.
 */
package android.car.hardware.evs;

import android.annotation.SystemApi;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArraySet;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * SystemApi to interact with CAN-bus signals through the ext EVS service.
 *
 * @SystemApi
 */
@SystemApi
public class CarEvsCanManager {
    private static final boolean DBG = false;
    private static final String TAG = "CarEvsCanManager";

    /**
     * getProperty and setProperty test this flag, not DBG, so their debug logging is on.
     */
    private final boolean mDbg = true;

    private final ArraySet<CarEvsEventCallback> mCallbacks =
            new ArraySet<CarEvsEventCallback>();
    /**
     * Present only while mCallbacks is non-empty; it is the single stub the service calls back on.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;


    /**
     * Set once in the constructor. The register methods skip the service when this is null;
     * getProperty and setProperty call it directly.
     */
    private ICarExtEvs mEvsService;


    /**
     * A listener interface to receive notable events that CarEvsCanManager listens.
     *
     * @SystemApi
     */
    @SystemApi
    public interface CarEvsEventCallback {
        /**
         * Event receiver
         */
         void onChangeEvent(CarPropertyValue value);

        /**
         * Event error receiver
         */
        void onErrorEvent(int property, int zone);
    }

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /** @hide */
    public CarEvsCanManager(IBinder binder, Context context, Handler handler) {
        // Only the binder is used: it becomes the service proxy. The context and handler are not
        // kept.
        mEvsService = ICarExtEvs.Stub.asInterface(binder);
    }

    /**
     * Returns the boolean value of the given property.
     *
     * @throws {@link IllegalArgumentException} Incorrect property type.
     */
    public boolean getBooleanProperty(int propertyId, int zone) throws CarNotConnectedException {
        CarPropertyValue<?> value = getProperty(Boolean.class, propertyId, zone);
        // Returns false when the service returns no value. A Float or Integer payload makes
        // getProperty throw IllegalArgumentException before the cast.
        return value != null ? (Boolean) value.getValue() : false;
    }

    /**
     * Returns the float value of the given property.
     *
     * @throws {@link IllegalArgumentException} Incorrect property type.
     */
    public float getFloatProperty(int propertyId, int zone) throws CarNotConnectedException {
        CarPropertyValue<?> value = getProperty(Float.class, propertyId, zone);
        // Returns 0 when no value is returned. The ternary unboxes the Float, and the int 0 widens
        // to 0.0f.
        return value != null ? (Float) value.getValue() : 0;
    }

    /**
     * Returns the integer value of the given property.
     *
     * @throws {@link IllegalArgumentException} Incorrect property type.
     */
    public int getIntProperty(int propertyId, int zone) throws CarNotConnectedException {
        CarPropertyValue<?> value = getProperty(Integer.class, propertyId, zone);
        return value != null ? (Integer) value.getValue() : 0;
    }

    /**
     * Exact class comparison: asking Integer.class for a property whose payload is a Float throws
     * IllegalArgumentException, and a subclass is not accepted either. A null value, or a value
     * with a null payload, skips the check and is returned as is.
     */
    @SuppressWarnings("unchecked")
    public <E> CarPropertyValue<E> getProperty(Class<E> clazz, int propertyId, int zone)
            throws CarNotConnectedException {
        if (mDbg) {
            android.util.Log.d(TAG, "getProperty, propId: 0x" + Integer.toHexString(propertyId)
                + ", area: 0x" + Integer.toHexString(zone) + ", class: " + clazz);
        }

        try {
            CarPropertyValue<?> value = mEvsService.getProperty(propertyId, zone);
            if (value != null && value.getValue() != null) {
                Class<?> cls = value.getValue().getClass();
                if (cls != clazz) {
                    throw new IllegalArgumentException("Invalid property type. Expected: "
                            + clazz + ", but was: " + cls);
                }
            }
            return (CarPropertyValue<E>) value;
        } catch (RemoteException e) {
            android.util.Log.e(TAG, "getProperty failed with " + e.toString()
                + ", propId: 0x" + Integer.toHexString(propertyId)
                + ", area: 0x" + Integer.toHexString(zone), e);
            // Remote failures reach callers only as CarNotConnectedException, with the original
            // exception as the cause; the exception is logged first.
            throw new CarNotConnectedException(e);
        }
    }

    /**
     * Register Event Callback
     */
    public synchronized void registerCallback(CarEvsEventCallback callback) {
        // The first callback creates the stub and registers it with the service. Any exception
        // from that registration is only printed, and the callback is still added below.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
            if (mEvsService != null) {
                try {
                    mEvsService.registerExtEvsCallback(mListenerToBase);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // ArraySet ignores a callback that is already present, and a null callback is stored like
        // any other.
        mCallbacks.add(callback);
    }

    /**
     * Unregister Event Callback
     */
    public synchronized void unregisterCallback(CarEvsEventCallback callback) {
        mCallbacks.remove(callback);
        // After the last callback leaves, the stub is unregistered and dropped, so the next
        // registerCallback builds and registers a fresh one.
        if (mCallbacks.isEmpty()) {
            if (mEvsService != null) {
                try {
                    mEvsService.unRegisterExtEvsCallback(mListenerToBase);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mListenerToBase = null;
        }
    }

    /**
     * Set the state of a boolean property.
     */
    public void setBooleanProperty(int propertyId, int zone, boolean val)
            throws CarNotConnectedException {
        setProperty(Boolean.class, propertyId, zone, val);
    }

    /**
     * Set the state of a byte property.
     */
    public void setByteProperty(int propertyId, int zone, byte val) throws CarNotConnectedException {
        // setProperty uses clazz only in its log line, so passing the primitive byte.class changes
        // nothing sent: val is autoboxed to Byte.
        setProperty(byte.class, propertyId, zone, val);
    }

    /**
     * Set the state of a byte vector property.
     */
    public void setByteVecProperty(int propertyId, int zone, byte[] val)
            throws CarNotConnectedException {
        setProperty(byte[].class, propertyId, zone, val);
    }

    /**
     * Set the state of a float property.
     */
    public void setFloatProperty(int propertyId, int zone, float val) throws CarNotConnectedException {
        setProperty(Float.class, propertyId, zone, val);
    }

    /**
     * Set the state of an integer property.
     */
    public void setIntProperty(int propertyId, int zone, int val) throws CarNotConnectedException {
        setProperty(Integer.class, propertyId, zone, val);
    }

    /**
     * Set the state of an integer vector property.
     */
    public void setIntVecProperty(int propertyId, int zone, int[] val)
            throws CarNotConnectedException {
        // The generic setter needs an object array, so each int is boxed. For example, {3, 7}
        // becomes Integer[]{3, 7}. A null array fails on val.length.
        Integer[] vals = new Integer[val.length];
        for (int i = 0; i < val.length; i++) {
            vals[i] = val[i];
        }
        setProperty(Integer[].class, propertyId, zone, vals);
    }

    public <E> void setProperty(Class<E> clazz, int propertyId, int zone, E val)
            throws CarNotConnectedException {
        if (mDbg) {
            android.util.Log.d(TAG, "setProperty, propId: 0x" + Integer.toHexString(propertyId)
                + ", area: 0x" + Integer.toHexString(zone) + ", class: " + clazz
                + ", val: " + val);
        }

        try {
            // No type check on write: the value goes out wrapped with the given property ID and
            // area, whatever clazz says.
            mEvsService.setProperty(new CarPropertyValue<>(propertyId, zone, val));
        } catch (RemoteException e) {
            android.util.Log.e(TAG, "setProperty failed with " + e.toString(), e);
            throw new CarNotConnectedException(e);
        }
    }

    /** @hide */
    public void onCarDisconnected() {
    }


    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<CarEvsEventCallback> callbacks;

        synchronized(this) {
            // Copy taken under the lock so callbacks run outside it and may change the set
            // themselves.
            callbacks = new ArraySet<CarEvsEventCallback>(mCallbacks);
        }
        if (!callbacks.isEmpty()) {
            for (CarEvsEventCallback callback: callbacks) {
                callback.onChangeEvent(value);
            }
        }
    }

    private void handleOnErrorEvent(final int propertyId, final int zone) {
        Collection<CarEvsEventCallback> callbacks;
        synchronized(this) {
            callbacks = new ArraySet<CarEvsEventCallback>(mCallbacks);
        }
        if (!callbacks.isEmpty()) {
            for (CarEvsEventCallback callback: callbacks) {
                callback.onErrorEvent(propertyId, zone);
            }
        }
    }

    //===============================================

    /**
     * PropertyManager event convert to CarManager event
     */
    private static class CarPropertyEventListenerToBase extends ICarExtEvsStateListener.Stub {
        /**
         * Weak, so the binder stub held by the service does not keep this manager reachable;
         * events after collection are dropped.
         */
        private final WeakReference<CarEvsCanManager> mManager;

        public CarPropertyEventListenerToBase(CarEvsCanManager manager) {
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void onChangeEvent(final CarPropertyValue value) {
            CarEvsCanManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propertyId, final int zone) {
            CarEvsCanManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }

        /**
         * State-change notifications from the service are accepted and ignored.
         */
        @Override
        public void onExtEvsStateChanged(int state, int property, int data) {
        }
    }
}
