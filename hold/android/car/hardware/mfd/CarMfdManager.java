package android.car.hardware.mfd;

import android.annotation.IntDef;
import android.annotation.NonNull;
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
 * API for Car MFD specific functionality.
 *
 */
@SystemApi
public final class CarMfdManager implements CarManagerBase {

    /**
     * Passed to the CarPropertyManager below as its log tag; the DBG flag is passed along with it.
     */
    private static final String TAG = "CarMfdManager";
    private static final boolean DBG = false;

    //StartMfd
    /** @hide */
    //接收MFD指令数据，u8型数组二进制数据 userdata: u8[]
    public static final int ID_VENDOR_MFD_RECV_DATA_INFO = 560993771;

    /** @hide */
    //发送给MFD的数据 userdata: u8[]
    public static final int ID_VENDOR_MFD_SEND_DATA_INFO = 560993776;

    /** @hide */
    //MFD版本号请求
    public static final int ID_VENDOR_MFD_VERSION_REQ = 554702321;

    /** @hide */
    //MFD版本号信息
    public static final int ID_VENDOR_MFD_VERSION = 554702314;

    /** @hide */
    //MFD升级期间取消 userdata: string
    public static final int ID_VENDOR_UPDATE_MFD_CANCEL_SET = 557848063;

    /** @hide */
    // MFD的升级请求下发 userdata: string
    public static final int ID_VENDOR_UPDATE_MFD_REQ = 554702336;

    /** @hide */
    //MFD的升级状态
    public static final int ID_VENDOR_UPDATE_MFD_STATE = 557913601;
    //End Mfd

    @IntDef({
            // Source-only annotation for lint, so keep it in step with mMfdPropertyIds.
            ID_VENDOR_MFD_RECV_DATA_INFO,
            ID_VENDOR_MFD_SEND_DATA_INFO,
            ID_VENDOR_MFD_VERSION_REQ,
            ID_VENDOR_MFD_VERSION,
            ID_VENDOR_UPDATE_MFD_CANCEL_SET,
            ID_VENDOR_UPDATE_MFD_REQ,
            ID_VENDOR_UPDATE_MFD_STATE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /** A listener to get event callback */
    public interface MfdEventCallback {
        /**
         * Called when a new property is available.
         *
         * @param value Updated property data.
         */
        void onChangeEvent(CarPropertyValue value);

        /**
         * Called when an error is reported for a property.
         *
         * @param propId Property id.
         * @param zone Area id.
         */
        void onErrorEvent(int propId, int zone);

    }


    private final CarPropertyManager mCarPropertyMgr;
    private final ArraySet<MfdEventCallback> mCallbacks = new ArraySet<>();
    private CarPropertyEventListenerToBase mListenerToBase = null;
    /**
     * Used as the filter for getPropertyList, which decides which properties the shared listener
     * is registered for.
     */
    private final ArraySet<Integer> mMfdPropertyIds = new ArraySet<>(Arrays.asList(
            ID_VENDOR_MFD_RECV_DATA_INFO,
            ID_VENDOR_MFD_SEND_DATA_INFO,
            ID_VENDOR_MFD_VERSION_REQ,
            ID_VENDOR_MFD_VERSION,
            ID_VENDOR_UPDATE_MFD_CANCEL_SET,
            ID_VENDOR_UPDATE_MFD_REQ,
            ID_VENDOR_UPDATE_MFD_STATE
    ));

    /**
     * Creates the MFD manager on top of a CarPropertyManager.
     *
     * @param binder        the car service client
     * @param context       the context (unused)
     * @param handler       the handler to operate
     * @hide
     */
    public CarMfdManager(IBinder binder, Context context, Handler handler) {
        // The context argument is not used.
        mCarPropertyMgr = new CarPropertyManager(binder, handler, DBG, TAG);
    }

    /**
     * Gets the list of supported properties configured by Vehicle HAL.
     */
    @NonNull
    public List<CarPropertyConfig> getPropertyList() {
        List<CarPropertyConfig> configs = mCarPropertyMgr.getPropertyList(mMfdPropertyIds);
        return configs;
    }

    /**
     * Returns true for every id, including ids outside mMfdPropertyIds.
     */
    public static boolean isZonedProperty(int propertyId) {
        return true;
    }

     /** {@inheritDoc} */
    @Override
    public void onCarDisconnected() {
        mCarPropertyMgr.onCarDisconnected();
    }

    /** @hide */
    public synchronized void registerCallback (MfdEventCallback callback)
                                    throws CarNotConnectedException {
        // One bridge listener is shared by all callbacks. It is created only when the set is
        // empty, so later registrations reuse the same instance.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }

        // Runs on every call, registering the shared listener for each configured property with
        // rate 0.
        for (CarPropertyConfig config : getPropertyList()) {
            mCarPropertyMgr.registerListener(
                    mListenerToBase, config.getPropertyId(), 0);
        }

        // ArraySet keeps one entry per callback, so adding the same callback twice leaves a single
        // entry.
        mCallbacks.add(callback);
    }

    /** @hide */
    public synchronized void unregisterCallback(MfdEventCallback callback) {
        mCallbacks.remove(callback);

        // Once no callbacks remain, the shared listener is detached from every configured property.
        if (mCallbacks.isEmpty()) {
            for (CarPropertyConfig config : getPropertyList()) {
                mCarPropertyMgr.unregisterListener(mListenerToBase, config.getPropertyId());
            }
        }

        // After the last callback is gone the listener reference is dropped, so the next
        // registerCallback builds a new one.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = null;
        }
    }

    /** @hide Send data to mfd */
    public void sendData(byte[] data) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(byte[].class, ID_VENDOR_MFD_SEND_DATA_INFO, 0, data);
    }

    /** @hide Get Mfd version */
    public String getMfdVersion() throws CarNotConnectedException {
        String ver = null;

        // Yields null when the property manager returns no value.
        CarPropertyValue property = mCarPropertyMgr.getProperty(String.class,
            ID_VENDOR_MFD_VERSION, 0);

        if (property != null) {
            ver = (String)property.getValue();
        }

        return ver;
    }

    /** @hide Tell mfd to upgrade */
    public void upgradeMfd(String path) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class,
            ID_VENDOR_UPDATE_MFD_REQ, 0, path);
    }

    /** @hide Tell MFD to cancel upgrade */
    public void cancelUpgradeMfd(String str) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class,
            ID_VENDOR_UPDATE_MFD_CANCEL_SET, 0, str);
    }

    /** @hide */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {

        /**
         * Held weakly so that registrations kept by CarPropertyManager do not keep this manager
         * reachable. Events that arrive after collection are dropped.
         */
        private final WeakReference<CarMfdManager> mManager;

        public CarPropertyEventListenerToBase(CarMfdManager manager) {
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void onChangeEvent(CarPropertyValue value) {
            CarMfdManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(int propId, int zone) {
            CarMfdManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propId, zone);
            }
        }
    }

    private void handleOnChangeEvent(CarPropertyValue value) {
        Collection<MfdEventCallback> callbacks;
        // Copies the set under the lock, then calls the callbacks outside it, so a callback can
        // register or unregister during delivery.
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }

        for (MfdEventCallback callback: callbacks) {
            callback.onChangeEvent(value);
        }
    }

    private void handleOnErrorEvent(int propId, int zone) {
        Collection<MfdEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }

        // With no callbacks registered, the error is dropped.
        if (callbacks.isEmpty()) {
            return;
        }

        for (MfdEventCallback callback: callbacks) {
            callback.onErrorEvent(propId, zone);
        }
    }

}
