/*
 * Wraps a CarPropertyManager to give access to a fixed set of twelve ECU property IDs: it reads
 * the two version properties, writes string upgrade and cancel requests, and passes property
 * change and error events on to registered callbacks. Events arrive through a static listener that
 * holds the manager only weakly. The listener copies the callback set under the manager's lock and
 * calls each callback outside it. The first registration creates that listener, and every
 * registration subscribes it to each property that getPropertyList returns. Removing the last
 * callback unsubscribes the listener and drops it.
 */
package android.car.hardware.ecu;

import android.annotation.SystemApi;
import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.util.ArraySet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * SystemApi to interact with CAN-bus signals through vehicle HAL.
 *
 * @SystemApi
 */
@SystemApi
public final class CarEcuManager implements CarManagerBase {
    /**
     * Guarded by this. Both event handlers iterate over a copy, so a callback can register or
     * unregister from inside onChangeEvent without changing the set being walked.
     */
    private final ArraySet<EcuEventCallback> mCallbacks =
            new ArraySet<EcuEventCallback>();
    private static final boolean DBG = false;
    private static final String TAG = "CarEcuManager";
    /**
     * Created by the first registerCallback while the set is empty and cleared once
     * unregisterCallback empties the set, so it is non-null exactly while callbacks may be
     * subscribed.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}
    /**
     * Raw vehicle property IDs, used exactly as given. All twelve are gathered in mEcuPropertyIds
     * below, and that set bounds what getPropertyList reports and what registerCallback
     * subscribes.
     */
    public static final int ID_FAULT_BCM_CODE = 557844033;
    public static final int ID_FAULT_HVAC_CODE = 557844034;
    public static final int ID_VENDOR_UPDATE_BCM_CANCEL_SET = 557848050;
    public static final int ID_VENDOR_UPDATE_BCM_REQ = 554702323;
    public static final int ID_VENDOR_UPDATE_BCM_STATE = 557913588;
    public static final int ID_VENDOR_UPDATE_HVAC_CANCEL_SET = 557848055;
    public static final int ID_VENDOR_UPDATE_HVAC_REQ = 554702328;
    public static final int ID_VENDOR_UPDATE_HVAC_STATE = 557913593;
    public static final int ID_VENDOR_UPDATE_BCM_VERSION_REQ = 554702325;
    public static final int ID_VENDOR_UPDATE_BCM_VERSION = 554702326;
    public static final int ID_VENDOR_UPDATE_HVAC_VERSION_REQ = 554702330;
    public static final int ID_VENDOR_UPDATE_HVAC_VERSION = 554702331;

    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Filter passed to getPropertyList. An ID left out of this set is never returned there and so
     * never subscribed, even though it may still be read or written directly.
     */
    private final ArraySet<Integer> mEcuPropertyIds = new ArraySet<>(
            Arrays.asList(
                ID_FAULT_BCM_CODE,
                ID_FAULT_HVAC_CODE,
                ID_VENDOR_UPDATE_BCM_CANCEL_SET,
                ID_VENDOR_UPDATE_BCM_REQ,
                ID_VENDOR_UPDATE_BCM_STATE,
                ID_VENDOR_UPDATE_BCM_VERSION_REQ,
                ID_VENDOR_UPDATE_BCM_VERSION,
                ID_VENDOR_UPDATE_HVAC_CANCEL_SET,
                ID_VENDOR_UPDATE_HVAC_REQ,
                ID_VENDOR_UPDATE_HVAC_STATE,
                ID_VENDOR_UPDATE_HVAC_VERSION_REQ,
                ID_VENDOR_UPDATE_HVAC_VERSION)
    );

    /**
     * A listener interface to receive notable events that CarEcuManager listens.
     *
     * @SystemApi
     */
    @SystemApi
    public interface EcuEventCallback {
         /**
          * Event receiver
          */
         void onChangeEvent(CarPropertyValue value);

         /**
          * Event error receiver
          */
         void onErrorEvent(int propertyId, int zone);
    }

    /** @hide */
    public CarEcuManager(IBinder binder, Context context, Handler handler) {
        // Every read, write and subscription goes through this one property manager, built on the
        // given binder and handler. The context argument is not kept.
        mCarPropertyMgr = new CarPropertyManager(binder, handler, DBG, TAG);
    }

    /** @hide */
    @Override
    public void onCarDisconnected() {
        // Only the property manager is told. mCallbacks and mListenerToBase keep their current
        // contents.
        mCarPropertyMgr.onCarDisconnected();
    }

    private void handleOnChangeEvent(CarPropertyValue value) {
        Collection<EcuEventCallback> callbacks;

        synchronized(this) {
            // Snapshot taken under the lock, so callbacks run without holding it and cannot
            // deadlock against registerCallback or unregisterCallback.
            callbacks = new ArraySet<EcuEventCallback>(mCallbacks);
        }

        for (EcuEventCallback callback: callbacks) {
            callback.onChangeEvent(value);
        }
    }

    private void handleOnErrorEvent(int propertyId, int zone) {
        Collection<EcuEventCallback> callbacks;
        synchronized(this) {
            callbacks = new ArraySet<EcuEventCallback>(mCallbacks);
        }
        if (!callbacks.isEmpty()) {
            for (EcuEventCallback callback: callbacks) {
                callback.onErrorEvent(propertyId, zone);
            }
        }
    }
    /**
     * Get available properties
     */
    public List<CarPropertyConfig> getPropertyList() {
        // Returns the configs that the property manager yields for the IDs in mEcuPropertyIds.
        // Both registration methods iterate this result to decide which properties to subscribe or
        // unsubscribe.
        return mCarPropertyMgr.getPropertyList(mEcuPropertyIds);
    }
    /**
     * Register ECU event callback
     */
    public synchronized void registerCallback(EcuEventCallback callback)
            throws CarNotConnectedException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Only the first callback creates the listener; later callbacks reuse the same instance,
        // so one listener fans out to all callbacks.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }
        // subscribe all properties
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig config : configs) {
            // Runs on every registration, not only the first, so the same listener is passed again
            // for each property each time a callback is added. The rate argument is 0.
            mCarPropertyMgr.registerListener(mListenerToBase, config.getPropertyId(), 0);
        }
        // The callback is added only after all subscriptions; if registerListener throws, the
        // callback is not recorded.
        mCallbacks.add(callback);
    }

    /**
     * Unregister ECU event callback
     */
    public synchronized void unregisterCallback(EcuEventCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Removing a callback that is not present leaves the set unchanged.
        mCallbacks.remove(callback);
        // While any callback remains, the shared listener must keep its subscriptions, so the
        // method stops here.
        if (!mCallbacks.isEmpty()) {
            return;
        }
        // unsubscribe all properties
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig config : configs) {
            mCarPropertyMgr.unregisterListener(mListenerToBase, config.getPropertyId());
        }
        if (mCallbacks.isEmpty()) {
            mListenerToBase = null;
        }
    }

    /**
     * cancel upgrade ECU BCM
     */
    public void cancelUpgradeEcuBCM(String param) throws CarNotConnectedException {
        // Writes the caller's string to the BCM cancel property in area 0. The property manager
        // does the conversion and throws CarNotConnectedException if the car service is
        // unreachable.
        mCarPropertyMgr.setProperty(
            String.class,
            ID_VENDOR_UPDATE_BCM_CANCEL_SET,
            0,
            param
        );
    }

    /**
     * cancel upgrade ECU HVAC
     */
    public void cancelUpgradeEcuHVAC(String param) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(
            String.class,
            ID_VENDOR_UPDATE_HVAC_CANCEL_SET,
            0,
            param
        );
    }

    /**
     * get ECU BCM version
     */
    public String getEcuBCMVersion() throws CarNotConnectedException {
        // The version is read from the *_VERSION_REQ property, not from
        // ID_VENDOR_UPDATE_BCM_VERSION. A missing value gives null.
        CarPropertyValue<?> value = mCarPropertyMgr.getProperty(
            String.class,
            ID_VENDOR_UPDATE_BCM_VERSION_REQ,
            0
        );
        if (value != null) {
            // The String.class type argument makes the payload a String, which the cast relies on.
            return (String) value.getValue();
        }
        return null;
    }

    /**
     * get ECU HVAC version
     */
    public String getEcuHVACVersion() throws CarNotConnectedException {
        // Same pattern as the BCM version: reads the HVAC *_VERSION_REQ property in area 0 and
        // returns null when no value comes back.
        CarPropertyValue<?> value = mCarPropertyMgr.getProperty(
            String.class,
            ID_VENDOR_UPDATE_HVAC_VERSION_REQ,
            0
        );
        if (value != null) {
            return (String) value.getValue();
        }
        return null;
    }

    /**
     * trigger upgrade  ECU BCM
     */
    public void upgradeEcuBCM(String param) throws CarNotConnectedException {
        // Triggers a BCM upgrade by writing param to the request property. This method reports
        // nothing back; progress would appear as change events on subscribed properties.
        mCarPropertyMgr.setProperty(
            String.class,
            ID_VENDOR_UPDATE_BCM_REQ,
            0,
            param
        );
    }

    /**
     * trigger upgrade ECU HVAC
     */
    public void upgradeEcuHVAC(String param) throws CarNotConnectedException {
        // HVAC counterpart of upgradeEcuBCM: writes param to ID_VENDOR_UPDATE_HVAC_REQ in area 0.
        mCarPropertyMgr.setProperty(
            String.class,
            ID_VENDOR_UPDATE_HVAC_REQ,
            0,
            param
        );
    }

    //===============================================

    /**
     * PropertyManager event convert to CarManager event
     */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {
        /**
         * Weak, so the property manager's reference to this listener does not keep the ECU manager
         * alive; once the manager is collected, incoming events are dropped.
         */
        private final WeakReference<CarEcuManager> mManager;

        public CarPropertyEventListenerToBase(CarEcuManager manager) {
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void onChangeEvent(final CarPropertyValue value) {
            // A null result means the manager is gone, and the event is silently ignored.
            CarEcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propId, final int zone) {
            CarEcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propId, zone);
            }
        }
    }
}
