/*
 * Singleton that uploads shake events with location and nearby Wi-Fi/BLE data, and keeps a scan
 * task running in step with foreground state. A shake request is queued on the network IO
 * executor. If the last successful full upload is more recent than the configured interval, only a
 * light refresh with business name, extra and timestamp is sent. Otherwise a location is fetched
 * from the shared client, or skipped if that fails, and sent with subdivision, Wi-Fi and BLE data
 * taken from the scan task's static arrays. Results reach the caller's callback on the main
 * thread.
 */
package com.bytedance.bdlocation.module.bluetooth;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.LocationUtil;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.utils.Logger;
import com.bytedance.bdlocation.netwok.ServerApi;
import com.bytedance.bdlocation.netwok.model.LocationInfo;
import com.bytedance.bdlocation.netwok.model.PlaceInfo;
import com.bytedance.bdlocation.netwok.model.ShakeUploadInfo;
import com.bytedance.bdlocation.utils.AppExecutors;
import com.bytedance.bpea.basics.BPEAException;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.bpea.entry.api.location.sdk.LocationSDKEntry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * 获取位置信息和震动信息任务
 */
public class BDShakeCollectService {
    private static final String TAG = "UG_LOCATION_SHAKE";

    /**
     * Lazily created by getInstance; all callers share its location client, scan task and
     * last-upload time.
     */
    private static BDShakeCollectService collectService;

    //是否开启扫描任务
    private boolean isStartScanTask = false;

    /**
     * Time of the last successful full upload; refreshes and failures leave it as it is, so the
     * interval check measures from the last full upload. Starting at 0 sends the first request
     * down the full-upload path.
     */
    private long mLastShakeUploadTime = 0;

    private BDShakeScanTask shakeScanTask;

    private BDLocationClient mClient;

    /**
     * Configures the single location client with a 10000 ms timeout and the configured GPS cache
     * time, shares it with the scan task, and hooks foreground/background changes.
     */
    public BDShakeCollectService() {
        mClient = new BDLocationClient(TAG);
        mClient.setTriggerType(1);
        mClient.setGeocodeMode(2);
        mClient.setLegitimate(true);
        mClient.setMaxCacheTime(BDShakeConfig.getGpsCacheTime());
        mClient.setUpload(false);
        mClient.setLocationTimeOut(10000L);
        mClient.setLocationMode(2);
        mClient.setLocateAccuracy(0);
        shakeScanTask = new BDShakeScanTask();
        shakeScanTask.setLocationClient(mClient);

        registerBackgroundCallback();
    }

    /**
     * Reports the light refresh to the callback on the main thread; failures use error code 56,
     * the same as full uploads.
     */
    private void executeShakeRefresh(String busiName, JSONObject extra, ShakeUploadCallback callback) {
        boolean success = refreshShake(busiName, extra);
        if (success) {
            Logger.d("BDShakeTask", "BDShakeCollectService refreshShakeInfo success");
            shakeSuccess(callback);
        } else {
            Logger.d("BDShakeTask", "BDShakeCollectService refreshShakeInfo error");
            shakeError(new BDLocationException("refresh shake info error", TAG, "56"), callback);
        }
    }

    /**
     * Hands over the scan task's static BLE array only while Bluetooth is on; null leaves the
     * upload's BLE field empty.
     */
    private JsonArray getBleInfos() {
        if (shakeScanTask.isBlueToothEnabled()) {
            return BDShakeScanTask.mBleInfos;
        }
        return null;
    }

    private LocationInfo getGpsInfo(BDLocation location) {
        return LocationUtil.bdLocationToLocationInfo(location, BDLocationConfig.isUploadGPS());
    }

    /**
     * Double-checked locking: the lock is only taken while the instance is still null, so later
     * calls return without synchronizing.
     */
    public static BDShakeCollectService getInstance() {

        if (collectService == null) {
            synchronized (BDShakeCollectService.class) {
                if (collectService == null) {
                    collectService = new BDShakeCollectService();
                }
            }
        }
        return collectService;
    }

    private long getSubdivisionId(BDLocation location) {
        long id = 0;
        if (location == null) {
            return id;
        }
        if (location.getLocationResult() != null) {
            PlaceInfo[] placeInfoArray = location.getLocationResult().subdivisions;
            if (placeInfoArray != null && placeInfoArray.length > 0) {
                // Uses the first subdivision's geoNameID; 0 means no location, no result or no
                // subdivisions.
                id = (long) placeInfoArray[0].geoNameID;
            }
        }
        return id;
    }

    private JsonArray getWifiInfos() {
        if (shakeScanTask.isWifiEnabled()) {
            return BDShakeScanTask.mWifiInfos;
        }
        return null;
    }

    /**
     * Sends only business name, extra and timestamp, with no location, Wi-Fi or BLE data. Its
     * server call differs from shakeUpload's only in passing true as the second argument. Any
     * exception yields false.
     */
    private boolean refreshShake(String busiName, JSONObject extra) {
        try {
            ShakeUploadInfo request = new ShakeUploadInfo();
            request.busiName = busiName;
            if (extra != null) {
                Gson gson = new Gson();
                // Gson parses the org.json object's string form into its own JsonObject tree; a
                // parse failure is caught and yields false.
                request.extra = gson.fromJson(extra.toString(), JsonObject.class);
            }
            request.timeStamp = System.currentTimeMillis();
            Logger.d("BDShakeTask", "BDShakeCollectService try to refreshShake");
            return ServerApi.uploadShakeInfo(request, true, 1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("BDShakeTask", "BDShakeCollectService try to refreshShake error:" + e);
        }
        return false;
    }

    /**
     * Ignores changes unless a scan task was started; while it is started, entering background
     * stops the scan and returning to foreground restarts it.
     */
    private void registerBackgroundCallback() {
        try {
            BDLocationConfig.getAppBackgroundProvider()
                    .addCallback(isBackground -> {
                        if (!isStartScanTask) {
                            return;
                        }
                        if (isBackground) {
                            Logger.i("enter background");
                            shakeScanTask.stopScan();
                        } else {
                            Logger.i("enter foreground");
                            shakeScanTask.startScan();
                        }
                    });
        } catch (Exception e) {
            Logger.e("", e);
        }
    }

    /**
     * Location-derived fields are filled only for a non-null location. Wi-Fi and BLE are each
     * gated by config and by the radio being on. Any exception yields false.
     */
    private boolean shakeUpload(String busiName, BDLocation location, JSONObject extra) {
        try {
            ShakeUploadInfo uploadInfo = new ShakeUploadInfo();
            uploadInfo.busiName = busiName;
            if (location != null) {
                uploadInfo.subdivisionId = getSubdivisionId(location);
                uploadInfo.locationInfo = getGpsInfo(location);
            }
            if (BDShakeConfig.isShakeUploadWifi()) {
                uploadInfo.wifiInfo = getWifiInfos();
            }
            if (BDShakeConfig.isShakeUploadBle()) {
                uploadInfo.bleInfo = getBleInfos();
            }
            uploadInfo.timeStamp = System.currentTimeMillis();
            if (extra != null) {
                Gson gson = new Gson();
                uploadInfo.extra = gson.fromJson(extra.toString(), JsonObject.class);
            }
            Logger.d("BDShakeTask", "BDShakeCollectService try to upload");
            return ServerApi.uploadShakeInfo(uploadInfo, false, 1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("BDShakeTask", "BDShakeCollectService try to upload error:" + e);
        }
        return false;
    }

    /**
     * 执行震动数据上传
     */
    public void executeShakeUpload(String busiName, BDLocation location, JSONObject extra, ShakeUploadCallback callback) {
        boolean success = shakeUpload(busiName, location, extra);
        if (success) {
            // Only a successful full upload restarts the interval, so after a failure the next
            // request tries a full upload again.
            mLastShakeUploadTime = System.currentTimeMillis();
            Logger.d("BDShakeTask", "BDShakeCollectService uploadShakeInfo success");
            shakeSuccess(callback);
        } else {
            Logger.d("BDShakeTask", "BDShakeCollectService uploadShakeInfo error");
            shakeError(new BDLocationException("upload shake info error", TAG, "56"), callback);
        }
    }

    /**
     * 震动错误回调
     */
    public void shakeError(BDLocationException exception, ShakeUploadCallback shakeinfocollectcallback) {
        // The callback always runs on the main looper, whichever thread called; a null callback
        // throws when the posted task runs there.
        Handler handlerMain = new Handler(Looper.getMainLooper());
        handlerMain.post(() -> shakeinfocollectcallback.onError(exception));
    }

    /**
     * 震动上传成功回调
     */
    public void shakeSuccess(ShakeUploadCallback shakeinfocollectcallback) {
        Handler handlerMain = new Handler(Looper.getMainLooper());
        handlerMain.post(() -> shakeinfocollectcallback.onSuccess());
    }

    /**
     * 开启扫描任务
     */
    public synchronized boolean startScanTask() {
        // Refuses in background and returns false without setting the flag; the background
        // callback then has no task to resume.
        if (BDShakeConfig.isBackground()) {
            return false;
        }
        isStartScanTask = true;
        return shakeScanTask.startScan();
    }

    /**
     * synchronized only covers queuing the task; the interval decision and upload run later on the
     * network IO executor.
     */
    public synchronized void startShakeUpload(String busiName, JSONObject extra, ShakeUploadCallback callback) {
        Logger.d("BDShakeTask", "BDShakeCollectService startShakeUpload");
        AppExecutors.getInstance()
                .networkIO()
                .execute(() -> {
                    long now = System.currentTimeMillis();
                    long interval = now - mLastShakeUploadTime;
                    // Example: with an interval of 60000 ms and the last full upload 30000 ms ago,
                    // only a refresh is sent; after 70000 ms a full upload is made.
                    if (interval < BDShakeConfig.getShakeUploadInterval()) {
                        Logger.d("BDShakeTask", "BDShakeCollectService refresh data");
                        executeShakeRefresh(busiName, extra, callback);
                    } else {
                        try {
                            Logger.d("BDShakeTask", "BDShakeCollectService upload data");
                            // Widens the allowed cache age by 15000 ms for this lookup; nothing
                            // here sets it back, so the client keeps the wider value for later
                            // lookups.
                            mClient.setMaxCacheTime(BDShakeConfig.getGpsCacheTime()
                                    + 15000L);
                            executeShakeUpload(busiName, mClient.getLocation(), extra, callback);
                        } catch (BDLocationException e) {
                            e.printStackTrace();
                            Logger.d("BDShakeTask", "BDShakeCollectService getLocation error");
                            // A failed location lookup still uploads, just without location or
                            // subdivision.
                            executeShakeUpload(busiName, null, extra, callback);
                        }
                    }
                });
    }

    /**
     * 关闭扫描任务
     */
    public synchronized void stopScanTask() {
        // Clearing the flag first stops the background callback from restarting the scan.
        isStartScanTask = false;
        shakeScanTask.stopScan();
    }

    /**
     * Same flow as the overload without a certificate, but the certificate is checked first and
     * then used for the location lookup.
     */
    public synchronized void startShakeUpload(Cert cert, String busiName, JSONObject extra, ShakeUploadCallback callback) {
        Logger.d("BDShakeTask", "BDShakeCollectService startShakeUpload");
        try {
            LocationSDKEntry.Companion
                    .checkAndTranslateCert(cert, "startShakeUpload");
            AppExecutors.getInstance()
                    .networkIO()
                    .execute(() -> {
                        long now = System.currentTimeMillis();
                        long interval = now - mLastShakeUploadTime;
                        if (interval < BDShakeConfig.getShakeUploadInterval()) {
                            Logger.d("BDShakeTask", "BDShakeCollectService refresh data");
                            executeShakeRefresh(busiName, extra, callback);
                        } else {
                            try {
                                Logger.d("BDShakeTask", "BDShakeCollectService upload data");
                                // Unlike the overload without a certificate, this path leaves the
                                // client's cache time unchanged.
                                executeShakeUpload(busiName, mClient.getLocationCert(cert), extra, callback);
                            } catch (BDLocationException e) {
                                e.printStackTrace();
                                Logger.d("BDShakeTask", "BDShakeCollectService getLocation error");
                                executeShakeUpload(busiName, null, extra, callback);
                            }
                        }
                    });
        } catch (BPEAException e) {
            e.printStackTrace();
            Logger.d("BDShakeTask", "BDShakeCollectService uploadShakeInfo check cert error");
            shakeError(new BDLocationException("upload shake info check cert error", TAG, "58"), callback);
        }
    }
}
