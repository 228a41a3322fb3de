/*
 * Gates event uploads on device registration. onEvent drops events until AppLog has both a server
 * device id and an install id. The constructor registers a listener so that registration changes,
 * local loads and remote config updates retry that check. It also checks once right away in case
 * the ids already exist.
 */
package com.bytedance.ug.cloud;

import android.text.TextUtils;

import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.DeviceRegisterManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

class HttpEventUploader implements IEventUploader {

    /**
     * Once set true it is never reset, so later loss of the ids does not stop uploads.
     */
    private AtomicBoolean mStarted = new AtomicBoolean();

    HttpEventUploader() {
        DeviceRegisterManager.addOnDeviceConfigUpdateListener(
                new DeviceRegisterManager.OnDeviceConfigUpdateListener() {
                    @Override
                    public void onDeviceRegistrationInfoChanged(String oldDeviceId,
                            String newDeviceId) {
                        tryStartUpload();
                    }

                    @Override
                    public void onDidLoadLocally(boolean isFirstSession) {
                        tryStartUpload();
                    }

                    @Override
                    public void onRemoteConfigUpdate(boolean success, boolean newConfig) {
                        tryStartUpload();
                    }
                });
        tryStartUpload();
    }

    private void notifyUploadActions() {

    }

    private void tryStartUpload() {
        if (!TextUtils.isEmpty(AppLog.getServerDeviceId()) && !TextUtils
                .isEmpty(AppLog.getInstallId())) {
            mStarted.set(true);
            notifyUploadActions();
        }
    }

    @Override
    public void onEvent(String event, JSONObject jsonObject) {
        // Events that arrive before the start condition is met are discarded, not queued for
        // later.
        if (!mStarted.get()) {
            return;
        }
        upload(event, jsonObject);
    }

    private void upload(String event, JSONObject jsonObject) {

    }

}
