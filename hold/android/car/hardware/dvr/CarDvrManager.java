/*
 * Wraps a CarPropertyManager to read and write a fixed set of integer-identified vehicle
 * properties, always at area 0, and to pass their change and error events on to registered
 * callbacks. Most getters and every setter check the id against mDvrPropertyIds before delegating.
 * All callbacks share one weakly referencing listener. It is registered for each config from
 * getPropertyList when a callback is added, and unregistered from all of them when the last
 * callback is removed. Dispatch copies the callback set under the instance lock, so callbacks run
 * without holding it.
 */
package android.car.hardware.dvr;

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
import java.util.Iterator;
import java.util.List;

/**
 * The ID_ constants below are the values the checked accessors accept; each one also appears in
 * mDvrPropertyIds, so any of them passes the membership check.
 */
@SystemApi
public final class CarDvrManager implements CarManagerBase {
    public static final int ID_DVR_REC_SWITCH = 557903487;
    public static final int ID_DVR_SNAP_SHOOT = 557903488;
    public static final int ID_DVR_SLIDE_PAGING = 557903489;
    public static final int ID_DVR_DELETE_COMMAND = 557903490;
    public static final int ID_DVR_EMERGENCY_COMMAND = 557903491;
    public static final int ID_DVR_EDIT_MODE_COMMAND = 557903492;
    public static final int ID_DVR_REPLAY_MODE = 557903493;
    public static final int ID_DVR_MODE = 557903494;
    public static final int ID_DVR_CURRENT_VIDEO_COUNTS = 557903495;
    public static final int ID_DVR_STORGE_PERCENT = 557903497;
    public static final int ID_DVR_MEDIA_SELECT = 557903498;
    public static final int ID_DVR_REPLAY_SPEED = 557903499;
    public static final int ID_DVR_REPLAY_COMMAND = 557903500;
    public static final int ID_DVR_PRINT_SCREEN = 557903501;
    public static final int ID_DVR_DISPLAY_VISION = 557903502;
    public static final int ID_DVR_VIDEO_PLAY_USER_TIME = 557903503;
    public static final int ID_DVR_VIDEO_CUR_TIME = 557903504;
    public static final int ID_DVR_VIDEO_TOTAL_TIME = 557903505;
    public static final int ID_DVR_RESOLUTION = 557903506;
    public static final int ID_DVR_SYSTEM_VERSION = 557903507;
    public static final int ID_DVR_SYSTEM_UPDATE = 557903508;
    public static final int ID_DVR_SD_CAPACITY = 557903509;
    public static final int ID_DVR_TAPE = 557903510;
    public static final int ID_DVR_LANGUAGE_SET = 557903511;
    public static final int ID_DVR_FORMAT = 557903512;
    public static final int ID_DVR_RECOVERY = 557903513;
    public static final int ID_DVR_EMERGENCY_RECORD = 557903514;
    public static final int ID_DVR_RECORDING_CYCLE_SETTING = 557903515;
    public static final int ID_DVR_SYSTEM_ERROR = 557903516;
    public static final int ID_DVR_STORAGE_STATUS = 557903517;
    public static final int ID_DVR_SDCARDERROR_STATUS = 557903518;
    public static final int ID_DVR_SDCARDFULL_STATUS = 557903519;
    public static final int ID_EVS_AVM_RADARSWITCH = 557903542;
    public static final int ID_AVM_RECORD_STATUS = 557903566;
    public static final int ID_DVR_CUR_LOCATION = 557969056;
    public static final int ID_DVR_DATE_SET_1 = 557969057;
    public static final int ID_DVR_DATE_SET_2 = 557969058;
    public static final int ID_DVR_TIME_SET = 557969059;
    public static final int ID_DVR_LANGUAGE_SYNC = 557903573;
    public static final int ID_DVR_THEME_CHANGE = 557903574;
    public static final int ID_AVM_DVR_MODE_FEEDBACK = 557903600;
    public static final int ID_AVM_DVR_EDIT_FEEDBACK = 557903601;
    public static final int ID_DVR_TBOX_REMOTE_DETECT_REQ = 557903602;
    public static final int ID_AVM_TOPLOOK_DOWN_SWITCH = 557903603;
    public static final int ID_DVR_EDIT_SELECTED = 561049224;
    public static final int ID_TBOX_AVM_DISPLAY_FORM = 557855805;
    public static final int ID_DVR_TBOX_REMOTE_DIS_REQ = 557855783;
    public static final int ID_EVS_AVM_LINE = 557903543;
    public static final int ID_AVM_LICENSE_NUMBER_SET = 557969097;
    public static final int ID_DVR_DISTORT_CORRECT_SWITCH = 557903524;
    public static final int ID_DVR_NORMAL_TO_EMERGENCY_SWITCH = 557903525;
    public static final int ID_DVR_REALTIME_DISPLAY = 557903526;
    public static final int ID_DVR_REBROADCAST = 557903527;
    public static final int ID_DVR_360_REPLAY_MODE = 557903528;
    public static final int ID_AVM_FORMAT_FAT32_REQ = 557903529;
    public static final int ID_DVR_LOCAL_TIME_SET = 561001515;
    public static final int ID_DVR_PEPS_REMOTE_START_REQ = 557855808;
    public static final int ID_APA_REMOTE_DISP_STS = 557855806;
    public static final int ID_AVM_SCREEN_INFO = 557969103;
    public static final int ID_BLIND_AREA_STATUS = 557855801;
    public static final int ID_AVM_REMOTE_DETECT_UPLOAD_STATUS = 557903557;
    public static final int ID_AVM_OVERSPEED_WARNING = 557903552;
    public static final int ID_AVM_TRANSPARENT_CAR_SWITCH = 557903553;
    public static final int ID_AVM_CALIBRATION_CONFIRM = 557903551;
    public static final int ID_AVM_CALIBRATION = 557903550;
    public static final int ID_AVM_MOD_ENABLE = 557903549;
    public static final int ID_AVM_DISPLAY_SWITCH = 557903540;
    public static final int ID_AVM_RADAR_TRIGGER_SWITCH = 557903541;
    public static final int ID_AVM_CAMERA_STATUS = 561001512;
    public static final int ID_AVM_BODY_COLOR_STATUS = 557903558;
    public static final int ID_AVM_WHEEL_HUB_STYLE = 557903559;
    public static final int ID_AVM_SCREEN_OPERATE_STATUS = 557903560;
    public static final int ID_AVM_3D_HOR_ANGLE = 557903548;
    public static final int ID_AVM_COORDINATE_TRANSFER = 557969080;
    public static final int ID_AVM_3D_ENABLE = 557903547;
    public static final int ID_AVM_DISPLAY_FORM = 557903545;
    public static final int ID_AVM_VISION_ANGLE_REQUES = 557903546;
    public static final int ID_AVM_DETECTION_REQUEST = 557903576;
    public static final int ID_ESP_LAT_LONG_ACCEL = 561001538;
    public static final int ID_AP_TOTAL_MIL_REMAINING = 561001542;
    public static final int ID_AP_TIME_REMAINING = 561001543;
    private static final String TAG = "CarDvrManager";
    private static final boolean DBG = false;
    /**
     * Guarded by this: it changes only inside synchronized methods and is copied under
     * synchronized(this) before dispatch. ArraySet keeps one entry per callback, so registering
     * the same callback twice and unregistering it once removes it.
     */
    private final ArraySet<CarDvrEventCallback> mCallbacks = new ArraySet();
    /**
     * Null before the first registration and again after the last unregistration; otherwise it is
     * the single listener handed to the property manager for every config.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Allow-list used by the checked getters and setters, and passed to getPropertyList to choose
     * which configs get the event listener.
     */
    private final ArraySet<Integer> mDvrPropertyIds;

    public CarDvrManager(IBinder binder, Context context, Handler handler) {
        // Holds the ids of the ID_ constants above; a new constant that is not also added here
        // fails the membership checks with IllegalArgumentException.
        this.mDvrPropertyIds = new ArraySet(Arrays.asList(new Integer[]{557903487, 557903488, 557903489, 557903490, 557903491, 557903492, 557903493, 557903494, 557903495, 561049224, 557903497, 557903498, 557903499, 557903500, 557903501, 557903502, 557903503, 557903504, 557903505, 557903506, 557903507, 557903508, 557903509, 557903510, 557903511, 557903512, 557903513, 557903514, 557903515, 557903516, 557903517, 557903518, 557903519, 557969056, 557969057, 557969058, 557969059, 557903524, 557903525, 557903526, 557903527, 557903528, 557903529, 557903540, 557903541, 557903542, 557903543, 557969080, 557903545, 557903546, 557903547, 557903548, 557903549, 557903550, 557903551, 557903552, 557903553, 557903557, 557903558, 557903559, 557903560, 557969097, 557969103, 557903573, 557903574, 557903600, 557903601, 557903602, 557903566, 557903603, 557855783, 561001512, 561001515, 557855801, 557855806, 557855805, 557855808, 561001538, 561001542, 561001543, 557903576}));
        // Callers never choose an area: every read and write below passes area 0 to this manager.
        this.mCarPropertyMgr = new CarPropertyManager(binder, handler, false, "CarDvrManager");
    }

    /**
     * Snapshots the callbacks under the same monitor that registerCallback and unregisterCallback
     * lock, then calls them with the lock released. A callback may therefore register or
     * unregister during dispatch without a ConcurrentModificationException, and such a change only
     * affects later events.
     */
    private void handleOnChangeEvent(CarPropertyValue value) {
        Collection callbacks;
        synchronized(this) {
            callbacks = new ArraySet(this.mCallbacks);
        }

        Iterator iterator = callbacks.iterator();

        while(iterator.hasNext()) {
            CarDvrEventCallback callback = (CarDvrEventCallback)iterator.next();
            callback.onChangeEvent(value);
        }

    }

    /**
     * Same snapshot-then-dispatch pattern as handleOnChangeEvent; the isEmpty check only skips
     * creating an iterator, since an empty set would dispatch nothing anyway.
     */
    private void handleOnErrorEvent(int propertyId, int zone) {
        Collection callbacks;
        synchronized(this) {
            callbacks = new ArraySet(this.mCallbacks);
        }

        if (!callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                CarDvrEventCallback callback = (CarDvrEventCallback)iterator.next();
                callback.onErrorEvent(propertyId, zone);
            }
        }

    }

    /**
     * Reads at area 0 without consulting mDvrPropertyIds, so any id is passed straight to the
     * property manager.
     */
    public byte[] getBytesProperty(int propertyId) throws CarNotConnectedException {
        return this.mCarPropertyMgr.getBytesProperty(propertyId, 0);
    }

    /**
     * Rejects ids outside mDvrPropertyIds with IllegalArgumentException before the property
     * manager is called.
     */
    public float getFloatProperty(int propertyId) throws CarNotConnectedException {
        if (!this.mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        } else {
            return this.mCarPropertyMgr.getFloatProperty(propertyId, 0);
        }
    }

    /**
     * Same membership check as getFloatProperty, then an int read at area 0.
     */
    public int getIntProperty(int propertyId) throws CarNotConnectedException {
        if (!this.mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        } else {
            return this.mCarPropertyMgr.getIntProperty(propertyId, 0);
        }
    }

    /**
     * Unboxes each element by casting it to Integer: an element of another type throws
     * ClassCastException and a null element throws NullPointerException. For values {3, 7} the
     * result is int[]{3, 7}, and an empty array gives an empty result. No membership check is
     * made.
     */
    public int[] getIntVecProperty(int propertyId) {
        Object[] values = this.mCarPropertyMgr.getVecProperty(propertyId, 0);
        int[] result = new int[values.length];

        for(int index = 0; index < values.length; ++index) {
            result[index] = (Integer)values[index];
        }

        return result;
    }

    /**
     * Passes the allow-list, so only configs for these ids come back. registerCallback and
     * unregisterCallback iterate this list, so an id missing from it gets no listener.
     */
    public List<CarPropertyConfig> getPropertyList() {
        return this.mCarPropertyMgr.getPropertyList(this.mDvrPropertyIds);
    }

    /**
     * Same conversion as getIntVecProperty but casting to Float, e.g. {1.5f, 2.0f} becomes
     * float[]{1.5f, 2.0f}.
     */
    public float[] getfloatVecProperty(int propertyId) {
        Object[] values = this.mCarPropertyMgr.getVecProperty(propertyId, 0);
        float[] result = new float[values.length];

        for(int index = 0; index < values.length; ++index) {
            result[index] = (Float)values[index];
        }

        return result;
    }

    /**
     * Forwards the disconnect only; mCallbacks and mListenerToBase keep their current values.
     */
    public void onCarDisconnected() {
        this.mCarPropertyMgr.onCarDisconnected();
    }

    /**
     * A null callback is rejected before any state changes.
     */
    public synchronized void registerCallback(CarDvrEventCallback callback) throws CarNotConnectedException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        } else {
            // The first callback gets a fresh listener and later callbacks reuse it; it must exist
            // before the loop below hands it to registerListener.
            if (this.mCallbacks.isEmpty()) {
                this.mListenerToBase = new CarPropertyEventListenerToBase(this);
            }

            // Runs on every registration, not only the first, registering the shared listener
            // again for each config at rate 0.0F. The callback is added last, so if
            // registerListener throws, the callback is not recorded.
            Iterator iterator = this.getPropertyList().iterator();

            while(iterator.hasNext()) {
                CarPropertyConfig config = (CarPropertyConfig)iterator.next();
                this.mCarPropertyMgr.registerListener(this.mListenerToBase, config.getPropertyId(), 0.0F);
            }

            this.mCallbacks.add(callback);
        }
    }

    /**
     * After the membership check, writes through the generic setProperty with byte[].class at area
     * 0.
     */
    public void setBytesProperty(int propertyId, byte[] value) throws CarNotConnectedException {
        if (!this.mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        } else {
            this.mCarPropertyMgr.setProperty(byte[].class, propertyId, 0, value);
        }
    }

    public void setFloatProperty(int propertyId, float value) throws CarNotConnectedException {
        if (!this.mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        } else {
            this.mCarPropertyMgr.setFloatProperty(propertyId, 0, value);
        }
    }

    public void setIntProperty(int propertyId, int value) throws CarNotConnectedException {
        if (!this.mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        } else {
            this.mCarPropertyMgr.setIntProperty(propertyId, 0, value);
        }
    }

    /**
     * Takes boxed Integer values and passes them through as given, after the same membership check
     * as the other setters.
     */
    public void setIntVecProperty(int propertyId, Integer[] values) throws CarNotConnectedException {
        if (!this.mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        } else {
            this.mCarPropertyMgr.setIntVecProperty(propertyId, 0, values);
        }
    }

    /**
     * A null callback is rejected. Removing a callback that was never registered leaves the set
     * unchanged; the listener stays while other callbacks remain.
     */
    public synchronized void unregisterCallback(CarDvrEventCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        } else {
            this.mCallbacks.remove(callback);
            Iterator iterator = this.getPropertyList().iterator();

            // mCallbacks does not change inside the loop, so the loop unregisters the listener
            // from every config or from none; the property list is still fetched when other
            // callbacks remain.
            while(this.mCallbacks.isEmpty() && iterator.hasNext()) {
                CarPropertyConfig config = (CarPropertyConfig)iterator.next();
                // Once no callback remains, unregisters the shared listener from each reported
                // property.
                this.mCarPropertyMgr.unregisterListener(this.mListenerToBase, config.getPropertyId());
            }

            // Clearing the listener makes the next first registration create a new one instead of
            // reusing the one just unregistered.
            if (this.mCallbacks.isEmpty()) {
                this.mListenerToBase = null;
            }

        }
    }

    /**
     * Holds the manager through a WeakReference, so the registration kept by the property manager
     * does not keep CarDvrManager reachable. Once the manager has been collected, events are
     * dropped without notice.
     */
    private static class CarPropertyEventListenerToBase implements CarPropertyManager.CarPropertyEventListener {
        private final WeakReference<CarDvrManager> mManager;

        public CarPropertyEventListenerToBase(CarDvrManager manager) {
            this.mManager = new WeakReference(manager);
        }

        public void onChangeEvent(CarPropertyValue value) {
            CarDvrManager manager = this.mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }

        }

        public void onErrorEvent(int propertyId, int zone) {
            CarDvrManager manager = this.mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }

        }
    }

    /**
     * Receives every change and error event for the registered configs. It is called outside the
     * manager's lock, so an implementation may call registerCallback or unregisterCallback.
     */
    public interface CarDvrEventCallback {
        void onChangeEvent(CarPropertyValue value);

        void onErrorEvent(int propertyId, int zone);
    }

    /**
     * SOURCE retention and no members: the annotation is discarded at compile time and does not
     * limit which ints can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {
    }
}
