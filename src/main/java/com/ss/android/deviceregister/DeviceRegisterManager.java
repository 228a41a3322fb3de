/*
 * Static facade over one shared RealRegisterServiceController that handles device registration.
 * init builds that instance once under double-checked locking, and the ID getters for device id,
 * install id, openudid and clientudid then delegate to the controller; they return "" while no
 * instance exists. The *WithBackup getters and getSSIDs read SharedPreferences instead when only a
 * context has been stored. Most setters just keep configuration in volatile static fields or pass
 * it to RegistrationHeaderHelper, RegisterServiceController or DeviceRegisterConfig. Child-mode
 * switches act through the controller only once both the init guard and the instance are set.
 */
package com.ss.android.deviceregister;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.monitor.IMonitorUploader;
import com.bytedance.bdinstall.intf.IAppTraitCallback;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLogMonitor;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.TLog;
import com.ss.android.deviceregister.base.AppLogConstants;
import com.ss.android.deviceregister.base.DrHelperWithRegion;
import com.ss.android.deviceregister.base.ICustomMonitor;
import com.ss.android.deviceregister.base.ILogDepend;
import com.ss.android.deviceregister.base.RegistrationHeaderHelper;
import com.ss.android.deviceregister.core.DeviceRegisterConfig;
import com.ss.android.deviceregister.core.PrivateAgreement;
import com.ss.android.deviceregister.core.RealRegisterServiceController;
import com.ss.android.deviceregister.core.RegisterServiceController;
import com.ss.android.deviceregister.core.cache.IDeviceRegisterParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 该类为获取相关设备参数
 */
public class DeviceRegisterManager {

    /**
     * Volatile so that the double-checked creation in init publishes the reference safely; the
     * getters copy it into a local so they read it only once.
     */
    private volatile static DeviceRegisterManager sInstance = null;
    /**
     * Read by clearDidAndIid, which builds its own DeviceParamsProvider with this flag when init
     * has not run yet.
     */
    private static boolean sIsLocalTest = false;
    /**
     * Set to true by init when it receives an Activity, or set by setInitWithActivity. init never
     * resets it to false. The constructor copies it into DeviceRegisterConfig, so later changes do
     * not reach that config.
     */
    private static boolean sInitWithActivity = false;
    /**
     * Guards only the lazy creation of sDeviceRequestId in getRequestId.
     */
    private final static Object sLock = new Object();

    /**
     * Listeners are passed straight to RegisterServiceController by
     * addOnDeviceConfigUpdateListener and are held and called there.
     */
    public interface OnDeviceConfigUpdateListener {

        void onRemoteConfigUpdate(boolean remote, boolean changed);

        void onDidLoadLocally(boolean success);

        void onDeviceRegistrationInfoChanged(String installId, String deviceId);
    }

    /**
     * 存放的是applicationContext
     */
    private static Context sContext = null;
    /**
     * Set at the start of init, before the instance is built, so hasInit can be true while
     * sInstance is still null; this is why the child-mode methods check both.
     */
    private static volatile boolean sInitGuard;
    private static volatile boolean sIsTouristMode;
    private static volatile String sAppVersionMinor = "";
    /**
     * Starts with a default config, and setAdIdConfig ignores null, so getAdIdConfig never returns
     * null.
     */
    private static volatile IAdIdConfig sAdIdConfig = new IAdIdConfig.AdIdConfig();

    private static volatile IAppTraitCallback sAppTraitCallback;
    /**
     * Together with sNeedSharedStorage, set only as a pair by setSharedStorageConfig; the defaults
     * are delete=false and use=true.
     */
    private static volatile boolean sDeleteSharedStorage = false;
    private static volatile boolean sNeedSharedStorage = true;
    private static volatile boolean sChildMode = false;

    /**
     * Final and assigned once in the constructor, so each manager is tied to a single controller
     * for its whole life.
     */
    private final RealRegisterServiceController mRegisterService;


    /**
     * deviceRegisterManager 初始化
     *
     * @param childMode   儿童模式开关
     */
    private DeviceRegisterManager(boolean childMode) {
        // Overwrites any value from setChildModeBeforeInit or an earlier switch with the childMode
        // passed to init.
        sChildMode = childMode;
        // Runs with the application context that init stored just before construction, so sContext
        // is already set here.
        MigrateDetectorHelper.clearMigrationInfo(sContext);
        DrHelperWithRegion.doInDeviceRegisterInit(sContext);
        // The controller is built after migration info is cleared and the region helper has run,
        // so it starts from that cleaned state.
        mRegisterService = new RealRegisterServiceController(sContext, childMode);
        DeviceRegisterConfig.setInitWithActivity(sInitWithActivity);
        // Gives the header helper the same controller this manager uses.
        RegistrationHeaderHelper.setRegisterController(mRegisterService);
    }

    /**
     * Package-private entry point. A null context throws IllegalArgumentException before any
     * static state changes. Repeat calls update the guard, the activity flag and the context but
     * never build a second instance.
     */
    static void init(Context ctx, boolean childMode) {
        if (ctx == null) {
            throw new IllegalArgumentException("context = null");
        }
        sInitGuard = true;
        if (ctx instanceof Activity) {
            sInitWithActivity = true;
        }
        // Storing the application context rather than the given one means no Activity is kept
        // alive, even when ctx is an Activity.
        sContext = ctx.getApplicationContext() ;
        if (sInstance == null) {
            synchronized (DeviceRegisterManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceRegisterManager(childMode);
                    // The controller is initialised and the agreement is marked accepted only on
                    // the call that actually creates the instance.
                    sInstance.mRegisterService.init();
                    PrivateAgreement.setAccepted(sContext);
                }
            }
        }
        // Logged on every call, including repeat calls that find the instance already built.
        TLog.d("DeviceRegister init, DeviceRegister : " + sInstance.toString() + ", process : " + android.os.Process.myPid());
    }

    /**
     * 设置需要添加到DeviceID请求中的自定义参数
     *
     * @param bundle
     */
    public static void addCustomerHeaser(Bundle bundle) {
        // Null or empty bundles are dropped without reaching the controller's custom header store.
        if (null != bundle && bundle.size() > 0) {
            RegisterServiceController.addCustomHeader(bundle);
        }
    }

    public static void addOnDeviceConfigUpdateListener(OnDeviceConfigUpdateListener listener) {
        RegisterServiceController.addOnDeviceRegisterConfigUpdateListener(listener);
    }

    /**
     * 清理local did与iid，并移除本地保存的 device_token
     */
    public static void clearDidAndIid(Context context, String reason) {
        IDeviceRegisterParameter provider;
        // Uses the shared factory provider after init; before init it builds a fresh
        // DeviceParamsProvider with the local-test flag. Only DeviceParamsProvider instances get
        // their did and iid cleared.
        if (sInitGuard) {
            provider = DeviceRegisterParameterFactory.getProvider(context);
        } else {
            provider = new DeviceParamsProvider(context, isLocalTest());
        }
        if (provider instanceof DeviceParamsProvider) {
            ((DeviceParamsProvider) provider).clearDidAndIid(context, reason);
        }
        // The device_token is removed in both cases, and commit writes it synchronously before
        // returning.
        AppLogConstants.getApplogStatsSp(context).edit().remove("device_token").commit();
    }

    /**
     * 清除指定 key 的值，然后尝试更新 device id
     *
     * @param clear 需要清除的 key
     */
    public static void clearValue(Context ctx, String clear) {
        IDeviceRegisterParameter provider = DeviceRegisterParameterFactory.getProvider(ctx);
        if (provider instanceof DeviceParamsProvider) {
            ((DeviceParamsProvider) provider).clear(clear);
        }
        // Once the stored key is cleared, it asks the controller to attempt registration again
        // through the private tryUpdateDeviceId.
        sInstance.tryUpdateDeviceId();
    }

    /**
     * @param isChildModeOpen 是否为儿童模式true为切入儿童模式，false为切出儿童模式
     * @return 是否切换成功
     */
    public static boolean clearWhenSwitchChildMode(boolean isChildModeOpen) {
        // The child-mode flag is updated even when the method returns false because init has not
        // finished.
        sChildMode = isChildModeOpen;
        final DeviceRegisterManager deviceRegisterManager = sInstance;
        if (hasInit() && deviceRegisterManager != null) {
            final RegisterServiceController registerServiceController;
            if ((registerServiceController = deviceRegisterManager.mRegisterService) != null) {
                // Clearing the request id makes the next getRequestId call create a new UUID for
                // the new mode.
                sDeviceRequestId = null;
                registerServiceController.clearWhenSwitchChildMode(isChildModeOpen);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取广告相关ID配置
     */
    public static IAdIdConfig getAdIdConfig() {
        return sAdIdConfig;
    }

    /**
     * 获取appTraitCallback的引用
     */
    public static IAppTraitCallback getAppTraitCallback() {
        return sAppTraitCallback;
    }

    public static String getAppVersionMinor() {
        return sAppVersionMinor;
    }

    /**
     * 获取clientUDID <br/>
     *
     * @return clientUDID
     */
    public static String getClientUDID() {
        // Before init this returns "" rather than null. The log line runs either way.
        final DeviceRegisterManager manager = sInstance;
        String result = "";
        if (manager != null) {
            result = manager.mRegisterService.getClientUDID();

        }
        TLog.d("getClientUDID() called,return value : " + result);
        return result;
    }

    /**
     * 获取clientUDID，DeviceRegisterManager没有初始化时，从SharedPreferences获取
     *
     * @return clientUDID
     */
    public static String getClientUDIDWithBackup() {
        // Falls back to storage only when no instance exists but a context is known, for example
        // after setContext. The missing-value defaults differ: clientudid and install_id give
        // null, device_id gives "".
        if (sInstance == null && sContext != null) {
            return sContext.getSharedPreferences(AppLogConstants.getSPName(), 0).getString("clientudid", null);
        }
        return getClientUDID();
    }

    /**
     * 获取device id,此ID由设备注册API返回 <br/>
     *
     * @return device id
     */
    public static String getDeviceId() {
        // Returns "" before init. After init it returns whatever the controller reports.
        final DeviceRegisterManager manager = sInstance;
        String result = "";
        if (manager != null) {
            result = manager.mRegisterService.getDeviceId();
        }
        TLog.d("getDeviceId() called,return value : " + result);
        return result;
    }

    /**
     * 获取device id,此ID由设备注册API返回，DeviceRegisterManager没有初始化时，从SharedPreferences获取
     *
     * @return device id
     */
    public static String getDeviceIdWithBackup() {
        if (sInstance == null && sContext != null) {
            return sContext.getSharedPreferences(AppLogConstants.getSPName(), 0).getString("device_id", "");
        }
        return getDeviceId();
    }

    /**
     * 获取install id,此ID由设备注册API返回 <br/>
     *
     * @return install id
     */
    public static String getInstallId() {
        // Unlike the other getters, this one logs only when an instance exists, so a call before
        // init returns "" with no log line.
        final DeviceRegisterManager manager = sInstance;
        String result = "";
        if (manager != null) {
            result = manager.mRegisterService.getInstallId();
            TLog.d("getInstallId() called,return value : " + result);
        }
        return result;
    }

    /**
     * 获取install id,此ID由设备注册API返回，DeviceRegisterManager没有初始化时，从SharedPreferences获取
     *
     * @return install id
     */
    public static String getInstallIdWithBackup() {
        if (sInstance == null && sContext != null) {
            return sContext.getSharedPreferences(AppLogConstants.getSPName(), 0).getString("install_id", null);
        }
        return getInstallId();
    }

    /**
     * 获取openUDID，DeviceRegisterManager没有初始化时，从SharedPreferences获取
     *
     * @return openUDID
     */
    public static String getOpenIdWithBackup() {
        // Uses the same fallback rule as the other backup getters and reads openudid from the main
        // SP name.
        if (sInstance == null && sContext != null) {
            return sContext.getSharedPreferences(AppLogConstants.getSPName(), 0).getString("openudid", null);
        }
        return getOpenUdId();
    }

    /**
     * 获取openUDID <br/>
     *
     * @return openUDID
     */
    public static String getOpenUdId() {
        // Returns "" before init. getSSIDs relies on this getter when an instance exists.
        final DeviceRegisterManager manager = sInstance;
        String result = "";
        if (manager != null) {
            result = manager.mRegisterService.getOpenUdid();
        }
        TLog.d("getOpenUdId() called,return value : " + result);
        return result;
    }

    /**
     * Returns null when no context is stored. Otherwise it returns a one-entry map with key
     * x-tt-dt, whose value is "" when no device_token has been saved.
     */
    public static Map<String, String> getRequestHeader() {

        Context ctx = sContext;
        if (ctx == null) {
            return null;
        }

        SharedPreferences sp = AppLogConstants.getApplogStatsSp(sContext);
        String deviceToken = sp.getString("device_token", "");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-tt-dt", deviceToken);
        return headerMap;
    }

    /**
     * Lazily created per process and cleared only by clearWhenSwitchChildMode.
     */
    private static String sDeviceRequestId;
    public static String getRequestId() {

        // Double-checked under sLock, so concurrent first calls share one UUID. Later calls return
        // that same UUID until a child-mode switch clears it.
        if (TextUtils.isEmpty(sDeviceRequestId)) {
            synchronized (sLock) {
                if (TextUtils.isEmpty(sDeviceRequestId)) {
                    sDeviceRequestId = UUID.randomUUID().toString();
                }
            }
        }
        return sDeviceRequestId ;
    }

    /**
     * get ssids
     */
    public static void getSSIDs(Map<String, String> result) {
        // With an instance, it copies the four controller IDs and skips only nulls, so "" values
        // are still put. Without an instance but with a context, it reads device_id and install_id
        // from the main SP and skips empty values.
        final DeviceRegisterManager manager = sInstance;
        if (result != null && manager != null) {
            String openUDID = getOpenUdId();
            if (openUDID != null) {
                result.put("openudid", openUDID);
            }

            String clientUDID = getClientUDID();
            if (clientUDID != null) {
                result.put("clientudid", clientUDID);
            }

            String installId = getInstallId();
            if (installId != null) {
                result.put("install_id", installId);
            }

            String deviceId = getDeviceId();
            if (deviceId != null) {
                result.put("device_id", deviceId);
            }
        } else if (result != null && manager == null && sContext != null) {
            //Manager还没有构造出，可从SP中获取
            SharedPreferences sp = sContext.getSharedPreferences(AppLogConstants.getSPName(), 0);
            String deviceID = sp.getString("device_id", "");

            if (!TextUtils.isEmpty(deviceID)) {
                result.put("device_id", deviceID);
            }

            String installId = sp.getString("install_id", "");
            if (!TextUtils.isEmpty(installId)) {
                result.put("install_id", installId);
            }

            // The stored openudid comes from the device-params SP name, not the main one, and
            // clientudid is not filled on this path.
            String openUDID = sContext.getSharedPreferences(AppLogConstants.getDeviceParamsSpName(), 0).getString("openudid", null);
            if (!TextUtils.isEmpty(openUDID)) {
                result.put("openudid", openUDID);
            }
        }
    }

    public static String getSigHash(Context ctx) {
        return RegistrationHeaderHelper.getSigHash(ctx);
    }

    /**
     * 判断是否已经初始化
     * @return true 已经调用 init ，反之没有。
     */
    public static boolean hasInit() {
        // Reports only that init was entered, not that the instance or controller is ready.
        return sInitGuard;
    }

    public static boolean isChildMode() {
        return sChildMode;
    }

    public static boolean isLocalTest() {
        return sIsLocalTest;
    }

    /**
     * 判断是否为新用户的方法
     *
     * @param context 传入applicationContext
     * @return true: 目前是新用户<br/>
     * false：不是新用户
     */
    public static boolean isNewUserMode(Context context) {
        return DeviceRegisterParameterFactory.isNewUserMode(context);
    }

    /**
     * 是否为游客模式
     *
     * @return false 为否 true 为此模式
     */
    public static boolean isTouristMode() {
        // Set only through setTouristMode; this class does not read it anywhere else.
        return sIsTouristMode;
    }

    public static boolean isDeleteSharedStorage() {
        return sDeleteSharedStorage;
    }

    public static boolean isNeedSharedStorage() {
        return sNeedSharedStorage;
    }

    /**
     * Pause and resume both refresh the same activity timestamp in the controller.
     */
    public static void onPause() {
        RegisterServiceController.onUpdateActivityTime();
    }

    public static void onResume() {
        RegisterServiceController.onUpdateActivityTime();
    }

    /**
     * 切换儿童模式时调用，重置did
     *
     * @param isChildModeOpen
     * @param delayTime       重新获取的延迟时间
     */
    public static void resetDidWhenSwitchChildMode(boolean isChildModeOpen, long delayTime, OnResetListener listener) {
        // The flag is stored even before init. The did reset with its delay and listener runs only
        // when an instance exists.
        sChildMode = isChildModeOpen;
        final DeviceRegisterManager deviceRegisterManager = sInstance;
        if (hasInit() && deviceRegisterManager != null) {
            final RegisterServiceController registerServiceController;
            if ((registerServiceController = deviceRegisterManager.mRegisterService) != null) {
                registerServiceController.resetDidWhenSwitchChildMode(isChildModeOpen, delayTime, listener);
            }
        }
    }

    /**
     * 保存 APP TRACK
     *
     * @param ctx    上下文
     * @param result 请求返回的字符串
     */
    public static void saveAppTrack(Context ctx, String result) {
        final DeviceRegisterManager manager = sInstance;
        // Does nothing before init, so app-track results passed in earlier are not saved.
        if (sInstance != null) {
            manager.mRegisterService.saveAppTrack(ctx, result);
        }
    }

    public static void setAccount(Context ctx, Account account) {
        DeviceRegisterParameterFactory.setAccount(ctx, account);
    }
    
    /**
     * 设置广告相关ID配置，传入 null 时忽略
     */
    public static void setAdIdConfig(IAdIdConfig adIdConfig) {
        // A null config is ignored, which keeps the previous or default config in place.
        if (adIdConfig == null) {
            return;
        }
        sAdIdConfig = adIdConfig;
    }

    /**
     * 设置是否以匿名注册方式注册APP
     *
     * @param anonymous
     */
    public static void setAnonymous(boolean anonymous) {
        AppLogConstants.setAnonymous(anonymous);
    }

    /**
     * 设置反作弊开关
     */
    public static void setAntiCheatingSwitch(boolean open) {
        DeviceRegisterConfig.setAntiCheatingSwitch(open);
    }

    /**
     * 设置替换的AppContext
     *
     * @param appContext
     */
    public static void setAppContext(AppContext appContext) {
        // The same AppContext goes to both the header helper and NetUtil, so registration headers
        // and network calls share one source.
        RegistrationHeaderHelper.setAppContext(appContext);
        NetUtil.setAppContext(appContext);
    }

    /**
     * 设置替换的AID
     *
     * @param appId
     */
    public static void setAppId(int appId) {
        RegistrationHeaderHelper.setAppId(appId);
    }

    /**
     * 设置新用户判定接口{@link IAppTraitCallback}
     */
    public static void setAppTraitCallback(IAppTraitCallback callback) {
        // Stored without a null check, so callers of getAppTraitCallback must handle null.
        sAppTraitCallback = callback;
    }

    /**
     * 设置 app 次版本号
     */
    public static void setAppVersionMinor(String appVersionMinor) {
        // Stored as given, so null replaces the "" default.
        sAppVersionMinor = appVersionMinor;
    }

    /**
     * <p>
     * 设置Channel
     * @param channel
     */
    public static void setChannel(String channel) {
        RegistrationHeaderHelper.setChannel(channel);
    }

    /**
     * 初始化之前设置儿童模式
     *
     * @param isChildModeOpen
     */
    public static void setChildModeBeforeInit(boolean isChildModeOpen) {
        sChildMode = isChildModeOpen;
    }

    public static void setContext(Context context) {
       // Storing only the application context lets the backup getters and getRequestHeader read
       // preferences before init runs.
       sContext = context.getApplicationContext();
    }

    public static void setContextAndUploader(Context context, IMonitorUploader monitorUploader) {
        // Only initialises the monitor; it leaves sContext unchanged.
        AppLogMonitor.initMonitor(context, monitorUploader);
    }

    /**
     * 设置自定义监控
     *
     * @param customMonitor
     */
    public static void setCustomMonitor(ICustomMonitor customMonitor) {
        RegisterServiceController.setCustomMonitor(customMonitor);
    }

    /**
     * 设置自定义版本号
     *
     * @param customVersion
     */
    public static void setCustomVersion(String customVersion) {
        RegistrationHeaderHelper.setCustomVersion(customVersion);
    }

    /**
     * <p>
     * 设置替换的DeviceRegister URL
     * @param urlArray 设备注册URL数组
     */
    public static void setDeviceRegisterURL(String[] urlArray) {
        DeviceRegisterConfig.setDeviceRegisterURL(urlArray);
    }

    /**
     * 设置请求数据是否不上报手机详细信息。注意:错误调用可能导致激活和数据问题。
     *
     * @param forbidReportPhoneDetailInfo true 不上报手机详细信息， false 上报手机详细信息
     */
    public static void setForbidReportPhoneDetailInfo(boolean forbidReportPhoneDetailInfo) {
        RegistrationHeaderHelper.setForbidReportPhoneDetailInfo(forbidReportPhoneDetailInfo);
    }

    public static void setILogDepend(ILogDepend logDepend) {
        RegisterServiceController.setILogDepend(logDepend);
    }

    public static void setInitWithActivity(boolean initWithActivity) {
        sInitWithActivity = initWithActivity;
    }

    /**
     * 设置为Local Test模式，需要在调用 {@link DeviceRegisterManager#init(Context,boolean)} 之前调用才有意义
     *
     * @param isLocalTest 是否是 Local Test 模式
     */
    public static void setLocalTest(boolean isLocalTest) {
        // Read by clearDidAndIid when init has not run, via isLocalTest.
        sIsLocalTest = isLocalTest;
    }

    /**
     * @param activity  上下文
     * @param newUser   变更用户，true：变更为新用户， false：变更为老用户
     */
    public static void setNewUserMode(Context activity, boolean newUser) {
        DeviceRegisterParameterFactory.setNewUserMode(activity, newUser);
    }

    public static void setPreInstallChannelCallback(PreInstallChannelCallback callback) {
        RegisterServiceController.setPreInstallChannelCallback(callback);
    }

    /**
     * <p>
     * 设置 SDK 版本号
     * @param versionName
     */
    public static void setSDKVersion(String versionName) {
        RegistrationHeaderHelper.setSDKVersion(versionName);
    }

    /**
     * 设置分享存储配置
     *
     * @param needSharedStorage 是否使用分享存储，默认 true
     * @param delete            是否删除分享存储，默认 false
     */
    public static void setSharedStorageConfig(boolean needSharedStorage, boolean delete) {
        // Both flags are replaced together, so a caller must pass both values each time.
        sNeedSharedStorage = needSharedStorage;
        sDeleteSharedStorage = delete;
    }

    /**
     * 在游客模式开启时或者关闭时调用
     *
     * @param isTouristModeOpen
     */
    public static void setTouristMode(boolean isTouristModeOpen) {
        sIsTouristMode = isTouristModeOpen;
    }

    /**
     * Called by clearValue; it forwards to the controller's own update attempt.
     */
    private void tryUpdateDeviceId() {
        if (mRegisterService != null) {
            mRegisterService.tryUpdateDeviceId();
        }
    }

    /**
     * 尝试同步等待DeviceId初始化结束。
     * 注意：仅应该在非UI线程中使用该对象
     */
    public static void tryWaitDeviceIdInit() {
        // Passes the stored context, which is null until setContext or init has run.
        RegisterServiceController.tryWaitDeviceInit(sContext);
    }

    /**
     * <p>
     * 主动触发更新设备信息
     */
    public static void updateDeviceInfo() {
        // Does nothing before init, and the log line is written only when the controller was asked
        // to update.
        final DeviceRegisterManager manager = sInstance;
        if (manager != null) {
            manager.mRegisterService.updateDeviceInfo();
            TLog.d("updateDeviceInfo call  device_register");
        }
    }

    /**
     * Instance method, so callers need the manager object itself; this class keeps that object
     * only in the private sInstance field.
     */
    public void stop() {
        this.mRegisterService.stop();
    }
    /**
     * 选择使用 Google AdId
     */
    @Deprecated
    public static void setUseGoogleAdId(boolean useGoogleAdId) {
    }
}
