/*
 * Lazily built singleton that initializes the SDK monitor once with device, channel, version and
 * package common params. It then sends duration reports to the SDK when the settings flag allows.
 * onEvent and ensureNotReachHere keep the inherited no-op behaviour.
 */
package cn.lorriren.utils.monitor;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.property.AppSettings;

public final class SdkMonitorReporter extends NoopMonitorReporter {
    private static SdkMonitorReporter instance;
    private SdkMonitorReporter() {}

    public static MonitorReporter getInstance() {
        if (instance == null) {
            synchronized (SdkMonitorReporter.class) {
                if (instance == null) {
                    instance = new SdkMonitorReporter();
                    // initSdk runs inside the lock only on first creation, so the SDK is
                    // initialized once.
                    instance.initSdk();
                }
            }
        }
        return instance;
    }

    /**
     * The same id is passed to init and is used to fetch the SDK instance in reportDuration.
     */
    private static String appId = "YOUR_AID";

    private void initSdk() {
        // 第一个参数应为Application，第二个参数为申请的aid， 第三个参数为配置的common 参数，第四个参数是导出session id方法
        JSONObject commonParams = new JSONObject();
        try {
            commonParams.put("device_id", AppSettings.getInstance().getDeviceId());
            commonParams.put("channel", AppSettings.getInstance().getSourceFrom());
            commonParams.put("app_version", "3.6.9-r33-quit_account");
            commonParams.put("update_version_code", 3609);
            commonParams.put("package_name", AppContext.getContext().getPackageName());

        } catch (JSONException e) {
            // On a JSON failure the keys already put remain, and the SDK is still initialized
            // below.
            e.printStackTrace();
        }
        SDKMonitorUtils.init(AppContext.getContext(), appId, commonParams, CommonParams.INSTANCE);
    }

    @Override
    public void reportDuration(String eventName, JSONObject params, JSONObject metrics) {
        // Checked on each call, so toggling the setting takes effect without re-initializing the
        // SDK.
        if (AppSettings.getInstance().isEventMonitorEnable()) {
            SDKMonitorUtils.getInstance(appId).monitorDuration(eventName, params, metrics);
        }
    }
}
