/*
 * For the VIN brand flavors plus the extra VIN brand, this task registers a listener at
 * BOOT_FINISH and waits for AwemeApplication to invoke it. It then adds an aweme_iot_id custom
 * parameter through NetUtil and calls the car status check API.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.aweme.CarBrand;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.api.CarplayCheckStatusApi;
import com.ss.android.ugc.aweme.lego.Flavor;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * 上报 aweme_iot_id 并检查车机状态
 */
public final class VinCodeTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public final Flavor getFlavor() {
        return CarBrand.VIN_BRANDS.plus(CarBrand.EXTRA_VIN_BRAND);
    }

    @Override
    public final void run(Context context) {
        AwemeApplication.getInstance().registerDidAvailableListener(this::reportVinCode);
    }

    private void reportVinCode(String appId, String channel) {
        AwemeApplication.getApplication();
        String result = "";
        Logger.i("VIN_Code", "VIN result: " + result);
        // When result is empty, the device id is reported as aweme_iot_id; a non-empty result
        // would set an empty value instead.
        NetUtil.addCustomParams("aweme_iot_id", TextUtils.isEmpty(result) ? AwemeApplication.getInstance().getDeviceId() : "");

        try {
            // Errors from the status check are only printed, so a failing check does not propagate
            // out of the listener.
            CarplayCheckStatusApi.iotCheckStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
