/*
 * Exposes a fixed set of vendor vehicle properties through an owned CarPropertyManager: it writes
 * and reads byte arrays, ints, int vectors and strings, and fans property change and error events
 * out to registered callbacks. mMcuPropertyIds acts as a whitelist in two places: it filters the
 * configs returned by getPropertyList, and it rejects unknown ids on the generic setters. The
 * generic getters do not check it. A single weakly held bridge listener is created when the first
 * callback arrives, subscribed to every configured property, and detached and dropped when the
 * last callback leaves. Events copy the callback set under the instance lock and are then
 * dispatched outside it.
 */
package android.car.hardware.mcu;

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
 * API for Car MCU specific functionality.
 *
 */
@SystemApi
public final class CarMcuManager implements CarManagerBase {

    /**
     * Passed with DBG to the CarPropertyManager built in the constructor.
     */
    private static final String TAG = "CarMcuManager";
    /**
     * Constant false, handed to the CarPropertyManager constructor together with TAG.
     */
    private static final boolean DBG = false;

    /** @hide */
    //音量静音
    public static final int ID_MCU_DSP_VOLUME_MUTE_CTR = 561004548;

    /** @hide */
    //音量调节
    public static final int ID_MCU_DSP_VOLUME_CTR = 692076547;

    /** @hide */
    //音效
    public static final int ID_MCU_DSP_SOUND_EFFECTS_CTR = 692076546;

    /** @hide */
    //DSP数据源输出控制
    public static final int ID_MCU_OUTLAY_DSP_SOURCE = 692076549;

    /** @hide */
    //扬声器增益调节
    public static final int ID_MCU_DSP_LOUDSPEAKER_SET = 692076550;

    /** @hide */
    //麦克风识别模式
    public static final int ID_MCU_DSP_MIC_MODE = 557858823;

    //麦克风增益调节
    public static final int ID_MCU_DSP_MIC_GAIN_CTR = 557858824;

    //AEC的Reference增益调节
    public static final int ID_MCU_DSP_REF_GAIN_CTR = 557858825;

    //MCU DSP配置信息更新
    public static final int ID_MCU_DSP_UPDATE_DATA = 561004554;

    //DSP输出通道音源选择
    public static final int ID_MCU_DSP_OUT_SPK_SET = 692076555;

    //音效相关的设置
    public static final int ID_MCU_DSP_OUT_EFFECT_SET = 692076556;

    //DSP输出声场相关设置
    public static final int ID_MCU_DSP_OUT_SOUND_FIELD_SET = 692076557;

    //DSP输出音量相关设置
    public static final int ID_MCU_DSP_OUT_VOL_SET = 692076558;

    /** @hide */
    //接收MCU指令数据，u8型数组二进制数据 userdata: u8[]
    public static final int ID_VENDOR_MCU_RECV_DATA_INF0 = 560993772;

    /** @hide */
    //发送给MCU的数据 userdata: u8[]
    public static final int ID_VENDOR_MCU_SEND_DATA_INFO = 560993773;

    /** @hide */
    //MCU版本号请求
    public static final int ID_VENDOR_MCU_VERSION_REQ = 554702318;

    /** @hide */
    //MCU版本号信息 userdata: string字符串
    public static final int ID_VENDOR_MCU_VERSION = 554702319;

    /** @hide */
    //MCU升级期间取消 userdata: string
    public static final int ID_VENDOR_UPDATE_MCU_CANCEL_SET = 557848060;

    /** @hide */
    // MCU的升级请求下发 userdata: string
    public static final int ID_VENDOR_UPDATE_MCU_REQ = 554702333;

    /** @hide */
    //MCU的升级状态
    public static final int ID_VENDOR_UPDATE_STATE = 557906433;

    /** @hide */
    //MCU升级模式状态
    public static final int ID_VENDOR_UPDATE_MCU_STATE = 557913598;

    /** @hide */
    //4G升级 MCU 重置控制
    public static final int ID_VENDOR_MCU_RESET_4G_REQ = 557903976;

    /** @hide */
    //4G通知 MCU 升级状态
    public static final int ID_VENDOR_NOTICE_MCU_UPDATE_STATUS = 557903977;

    /** @hide */
    //通知 MCU DSP状态
    public static final int ID_MCU_NOTICE_MCU_DSP_STATUS = 557903981;

    /** @hide */
    //MCU APP标志请求
    public static final int ID_MCU_APP_FLAG_REQ = 557903978;

    /** @hide */
    //MCU APP标志应答
    public static final int ID_MCU_APP_FLAG_ACK = 557903979;

    /** @hide */
    //重启ECU请求
    public static final int ID_VENDOR_UPDATE_MCU_RESTART_ECU_REQ = 557848067;

    /** @hide */
    //4G USB启动请求
    public static final int ID_VENDOR_UPDATE_MCU_4G_USB_BOOT_REQ = 557903982;

    /** @hide */
    //MCU CAN通道配置
    public static final int ID_MCU_CONFIG_CAN_MSG_ID = 557913604;

    /** @hide */
    //MCU CAN原始数据上报
    public static final int ID_MCU_MSG_FROM_CAN = 560993797;

    /** @hide */
    //SOC进程发送can数据
    public static final int ID_MCU_SET_CAN_MSG = 560993798;

    /** @hide */
    //SOC发送给MCU的数据
    public static final int ID_MCU_MSG_SOC_TO_MCU = 695219272;

    /** @hide */
    //MCU发送给SOC的数据
    public static final int ID_MCU_MSG_MCU_TO_SOC = 695219273;

    /** @hide */
    //网络保持请求控制
    public static final int ID_MCU_HOLD_ON_NETWORK = 557848071;

    /** @hide */
    //视频状态通知
    public static final int ID_MCU_VIDEO_STATUS = 557855754;

    /** @hide */
    //USB模式选择
    public static final int ID_MCU_USB_MODE_SELECT =557921325;

    /**
     * Source-retention only, so nothing is checked at run time from this list. Runtime checks use
     * mMcuPropertyIds, which repeats the same ids, so a new id must be added to both.
     */
    @IntDef({
            ID_MCU_DSP_VOLUME_MUTE_CTR,
            ID_MCU_DSP_VOLUME_CTR,
            ID_MCU_DSP_SOUND_EFFECTS_CTR,
            ID_MCU_OUTLAY_DSP_SOURCE,
            ID_MCU_DSP_LOUDSPEAKER_SET,
            ID_MCU_DSP_MIC_MODE,
            ID_MCU_DSP_MIC_GAIN_CTR,
            ID_MCU_DSP_REF_GAIN_CTR,
            ID_MCU_DSP_UPDATE_DATA,
            ID_MCU_DSP_OUT_SPK_SET,
            ID_MCU_DSP_OUT_EFFECT_SET,
            ID_MCU_DSP_OUT_SOUND_FIELD_SET,
            ID_MCU_DSP_OUT_VOL_SET,
            ID_VENDOR_MCU_RECV_DATA_INF0,
            ID_VENDOR_MCU_SEND_DATA_INFO,
            ID_VENDOR_MCU_VERSION_REQ,
            ID_VENDOR_MCU_VERSION,
            ID_VENDOR_UPDATE_MCU_CANCEL_SET,
            ID_VENDOR_UPDATE_MCU_REQ,
            ID_VENDOR_UPDATE_STATE,
            ID_VENDOR_UPDATE_MCU_STATE,
            ID_VENDOR_MCU_RESET_4G_REQ,
            ID_VENDOR_NOTICE_MCU_UPDATE_STATUS,
            ID_MCU_NOTICE_MCU_DSP_STATUS,
            ID_MCU_APP_FLAG_REQ,
            ID_MCU_APP_FLAG_ACK,
            ID_VENDOR_UPDATE_MCU_RESTART_ECU_REQ,
            ID_VENDOR_UPDATE_MCU_4G_USB_BOOT_REQ,
            ID_MCU_CONFIG_CAN_MSG_ID,
            ID_MCU_MSG_FROM_CAN,
            ID_MCU_SET_CAN_MSG,
            ID_MCU_MSG_SOC_TO_MCU,
            ID_MCU_MSG_MCU_TO_SOC,
            ID_MCU_HOLD_ON_NETWORK,
            ID_MCU_VIDEO_STATUS,
            ID_MCU_USB_MODE_SELECT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /** A listener to get event callback */
    public interface McuEventCallback {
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

    /**
     * Created once in the constructor and used for every read, write and listener registration
     * this class makes.
     */
    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Guarded by the instance lock: it changes only inside the synchronized register and
     * unregister methods and is copied under the lock before dispatch. Being a set, registering
     * the same callback twice keeps a single entry.
     */
    private final ArraySet<McuEventCallback> mCallbacks = new ArraySet<>();
    /**
     * The one bridge object that is subscribed for all properties. It is created lazily by the
     * first registration and set back to null once the set of callbacks is empty again.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    /**
     * Boxed Integer set, so contains(id) autoboxes the int argument. It is the runtime filter for
     * getPropertyList and for the setter checks.
     */
    private final ArraySet<Integer> mMcuPropertyIds = new ArraySet<>(Arrays.asList(
            ID_MCU_DSP_VOLUME_MUTE_CTR,
            ID_MCU_DSP_VOLUME_CTR,
            ID_MCU_DSP_SOUND_EFFECTS_CTR,
            ID_MCU_OUTLAY_DSP_SOURCE,
            ID_MCU_DSP_LOUDSPEAKER_SET,
            ID_MCU_DSP_MIC_MODE,
            ID_MCU_DSP_MIC_GAIN_CTR,
            ID_MCU_DSP_REF_GAIN_CTR,
            ID_MCU_DSP_UPDATE_DATA,
            ID_MCU_DSP_OUT_SPK_SET,
            ID_MCU_DSP_OUT_EFFECT_SET,
            ID_MCU_DSP_OUT_SOUND_FIELD_SET,
            ID_MCU_DSP_OUT_VOL_SET,
            ID_VENDOR_MCU_RECV_DATA_INF0,
            ID_VENDOR_MCU_SEND_DATA_INFO,
            ID_VENDOR_MCU_VERSION_REQ,
            ID_VENDOR_MCU_VERSION,
            ID_VENDOR_UPDATE_MCU_CANCEL_SET,
            ID_VENDOR_UPDATE_MCU_REQ,
            ID_VENDOR_UPDATE_STATE,
            ID_VENDOR_UPDATE_MCU_STATE,
            ID_VENDOR_MCU_RESET_4G_REQ,
            ID_VENDOR_NOTICE_MCU_UPDATE_STATUS,
            ID_MCU_NOTICE_MCU_DSP_STATUS,
            ID_MCU_APP_FLAG_REQ,
            ID_MCU_APP_FLAG_ACK,
            ID_VENDOR_UPDATE_MCU_RESTART_ECU_REQ,
            ID_VENDOR_UPDATE_MCU_4G_USB_BOOT_REQ,
            ID_MCU_CONFIG_CAN_MSG_ID,
            ID_MCU_MSG_FROM_CAN,
            ID_MCU_SET_CAN_MSG,
            ID_MCU_MSG_SOC_TO_MCU,
            ID_MCU_MSG_MCU_TO_SOC,
            ID_MCU_HOLD_ON_NETWORK,
            ID_MCU_VIDEO_STATUS,
            ID_MCU_USB_MODE_SELECT
    ));

    /**
     * Creates the MCU manager on top of a CarPropertyManager.
     *
     * @param binder        the car service client
     * @param context       the context (unused)
     * @param handler       the handler to operate
     * @hide
     */
    public CarMcuManager(IBinder binder, Context context, Handler handler) {
        // The context is not stored. The handler is handed on to the property manager together
        // with the debug flag and tag.
        mCarPropertyMgr = new CarPropertyManager(binder, handler, DBG, TAG);
    }

    /**
     * Gets the list of supported properties configured by Vehicle HAL.
     */
    @NonNull
    public List<CarPropertyConfig> getPropertyList() {
        // Returns configs only for those whitelisted ids the car service actually reports. An id
        // the service does not configure is absent, so registerCallback never subscribes to it; if
        // none are configured, the list is empty and nothing is subscribed.
        List<CarPropertyConfig> configs = mCarPropertyMgr.getPropertyList(mMcuPropertyIds);
        return configs;
    }

     /** {@inheritDoc} */
    @Override
    public void onCarDisconnected() {
        // Only the property manager is told. mCallbacks and mListenerToBase keep their current
        // contents.
        mCarPropertyMgr.onCarDisconnected();
    }

    /** @hide */
    public synchronized void registerCallback (McuEventCallback callback)
                                    throws CarNotConnectedException {
        // Rejected before any state changes, so a null never reaches the set or the dispatch
        // loops.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }

        // Only the first callback creates the bridge; later callbacks reuse it, so every
        // subscription goes through the same listener object.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }

        // Runs on every registration, not just the first, so each configured property is
        // registered again with the same bridge at rate 0. How repeat registrations are treated is
        // up to CarPropertyManager.
        for (CarPropertyConfig config : getPropertyList()) {
            mCarPropertyMgr.registerListener(
                    mListenerToBase, config.getPropertyId(), 0);
        }

        // Added only after the subscription loop finishes; an exception thrown by getPropertyList
        // or registerListener leaves the callback out of the set.
        mCallbacks.add(callback);
    }

    /** @hide */
    public synchronized void unregisterCallback(McuEventCallback callback) {
        // Same null rule as registration; the exception is thrown before the set is touched.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }

        // Removing a callback that was never added leaves the set unchanged.
        mCallbacks.remove(callback);

        // Once no callback remains, the shared listener is detached from every configured property.
        if (mCallbacks.isEmpty()) {
            for (CarPropertyConfig config : getPropertyList()) {
                mCarPropertyMgr.unregisterListener(mListenerToBase, config.getPropertyId());
            }
        }

        // Cleared only after the unsubscribe loop above has used it. Clearing it first would pass
        // null to unregisterListener. The next registerCallback then builds a fresh bridge.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = null;
        }
    }

    /** @hide Send data to mcu */
    public void sendData(byte[] data) throws CarNotConnectedException {
        // Fixed id, so no whitelist check is needed here; the bytes go to area 0 unchanged.
        mCarPropertyMgr.setProperty(byte[].class, ID_VENDOR_MCU_SEND_DATA_INFO, 0, data);
    }

    /** @hide Get mcu version */
    public String getMcuVersion() throws CarNotConnectedException {
        // Stays null when the property manager returns no value, so callers must handle a null
        // version.
        String ver = null;

        // Read as a String from area 0.
        CarPropertyValue property = mCarPropertyMgr.getProperty(String.class,
            ID_VENDOR_MCU_VERSION, 0);

        if (property != null) {
            ver = (String)property.getValue();
        }

        return ver;
    }

    /** @hide Tell mcu to upgrade */
    public void upgradeMcu(String path) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class,
            ID_VENDOR_UPDATE_MCU_REQ, 0, path);
    }

    /** @hide Get the upgrade status */
    public int getUpdateState() throws CarNotConnectedException {
        // Default when no value comes back, which makes "no value" indistinguishable from a
        // reported state of 0.
        int state = 0;

        CarPropertyValue property = mCarPropertyMgr.getProperty(Integer.class,
            ID_VENDOR_UPDATE_STATE, 0);

        if (property != null) {
            // Unboxed from the Integer value read at area 0.
            state = (Integer)property.getValue();
        }

        return state;
    }

    /** @hide Tell MCU to cancel upgrade */
    public void cancelUpgradeMcu(String str) throws CarNotConnectedException {
        // Writes the caller's string as-is to the cancel property at area 0; this class gives the
        // string no meaning.
        mCarPropertyMgr.setProperty(String.class,
            ID_VENDOR_UPDATE_MCU_CANCEL_SET, 0, str);
    }

    /** @hide */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {

        /**
         * Weak reference: once the manager has been collected, get() returns null and both
         * callbacks below drop the event silently.
         */
        private final WeakReference<CarMcuManager> mManager;

        public CarPropertyEventListenerToBase(CarMcuManager manager) {
            mManager = new WeakReference<>(manager);
        }

        /**
         * Forwards change events for any subscribed property to the manager's snapshot dispatch.
         */
        @Override
        public void onChangeEvent(CarPropertyValue value) {
            CarMcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(int propId, int zone) {
            // Same null guard as onChangeEvent, for error events.
            CarMcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propId, zone);
            }
        }
    }

    /**
     * The snapshot is taken under the lock and callbacks are invoked outside it. This lets a
     * callback register or unregister during dispatch without modifying the set being iterated,
     * and the lock is never held while callback code runs. A callback removed after the copy is
     * taken may still receive this one event.
     */
    private void handleOnChangeEvent(CarPropertyValue value) {
        Collection<McuEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }

        // Every callback receives the same CarPropertyValue instance.
        for (McuEventCallback callback: callbacks) {
            callback.onChangeEvent(value);
        }
    }

    private void handleOnErrorEvent(int propId, int zone) {
        Collection<McuEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }

        // Skips dispatch when nothing is registered; the change path has no such check, but its
        // loop simply runs zero times.
        if (callbacks.isEmpty()) {
            return;
        }

        for (McuEventCallback callback: callbacks) {
            callback.onErrorEvent(propId, zone);
        }
    }

    /** @hide */
    public void setIntProperty(int id, int value) throws CarNotConnectedException {
        // Only ids in mMcuPropertyIds are accepted; for example, id 1 throws
        // IllegalArgumentException before anything is sent.
        if (!mMcuPropertyIds.contains(id)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // 16777216 (0x01000000) is the global area id
        mCarPropertyMgr.setIntProperty(id, 16777216, value);
    }

    /** @hide */
    public void setIntProperty(int id, int value, int area) throws CarNotConnectedException {
        // Same whitelist check as the two-argument form, but the caller chooses the area.
        if (!mMcuPropertyIds.contains(id)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // The argument order differs between the two methods: this method takes (id, value, area)
        // while the manager call takes (id, area, value). A call such as setIntProperty(id, 5, 2)
        // therefore writes value 5 to area 2.
        mCarPropertyMgr.setIntProperty(id, area, value);
    }

    /** @hide */
    public void setBytesProperty (int id, byte[] value) throws CarNotConnectedException {
        // Unlike setIntProperty, the two-argument form writes to area 0, not the global area.
        if (!mMcuPropertyIds.contains(id)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setProperty(byte[].class,
            id, 0, value);
    }

    /** @hide */
    public void setBytesProperty (int id, byte[] value, int area) throws CarNotConnectedException {
        if (!mMcuPropertyIds.contains(id)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setProperty(byte[].class, id, area, value);
    }

    /** @hide */
    public int getIntProperty(int id, int area) throws CarNotConnectedException {
        // Reads perform no whitelist check; any id is passed straight to the property manager.
        return mCarPropertyMgr.getIntProperty(id, area);
    }

    /** @hide */
    public int getIntProperty(int id) throws CarNotConnectedException {
        // 16777216 (0x01000000) is the global area id
        return mCarPropertyMgr.getIntProperty(id, 16777216);
    }

    /** @hide */
    public void setIntVecProperty (int id, Integer[] values) throws CarNotConnectedException {
        // Same whitelist check as the other setters; the vector is written to area 0.
        if (!mMcuPropertyIds.contains(id)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntVecProperty(id, 0, values);
    }

    /** @hide */
    public int[] getIntVecProperty (int id) {
        // Reads from area 0 and unboxes each element. For example, elements [3, 7] become int[]{3,
        // 7}; an element that is not an Integer throws ClassCastException.
        Object[] vec = mCarPropertyMgr.getVecProperty(id, 0);
        int[] ret = new int[vec.length];
        for(int i = 0; i < vec.length; i++) {
            ret[i] = (Integer) vec[i];
        }

        return ret;
    }

    /**
     * Area 0 and no whitelist check, matching the other getters.
     */
    public byte[] getBytesProperty(int id) throws CarNotConnectedException {
        return mCarPropertyMgr.getBytesProperty(id, 0);
    }

    /** @hide */
    public byte[] getBytesProperty(int id, int area) throws CarNotConnectedException {
        // Same as the one-argument form, but the caller chooses the area.
        return mCarPropertyMgr.getBytesProperty(id, area);
    }
}
