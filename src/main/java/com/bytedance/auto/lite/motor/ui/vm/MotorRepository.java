/*
 * Provides the two sources of the motor intro data as Observables without choosing a scheduler, so
 * callers pick one. The cache source reads a stored MotorVideoListInfo under fixed keys; the
 * network source calls guideVideoList with the common request parameters, unwraps the response
 * data and parses it into the same type.
 */
package com.bytedance.auto.lite.motor.ui.vm;

import androidx.annotation.NonNull;

import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoListInfo;
import com.bytedance.auto.lite.dataentity.motor.net.BaseResponseMotor;
import com.bytedance.auto.lite.motor.util.MotorParseUtil;
import com.bytedance.auto.lite.network.apiservice.ApiServer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MotorRepository {

    @NonNull
    private static Map<String, Object> getNecessaryParam() {
        // Shared extra parameters are merged in by ApiUtils.addStoneParams, and the map it returns
        // is the one sent.
        Map<String, Object> map = new HashMap<>();
        map.put("partner", "geely");
        map.put("vehicle_type", com.bytedance.cube.launch.DeviceUtils.getVehicleType());
        return ApiUtils.addStoneParams(map);
    }

    /**
     * 用于从缓存加载介绍视频列表信息。
     * @return 描述视频列表信息的 MotorVideoListInfo 对象。
     */
    public static Observable<MotorVideoListInfo> loadIntroFromCache() {
        return CacheUtils.getCachedContent(CACHE_KEY_EKAR_GUIDE, CACHE_ID, MotorVideoListInfo.class).toObservable();
    }

    /**
     * 用于从服务器加载介绍视频列表信息。
     * @return 描述视频列表信息的 MotorVideoListInfo 对象。
     */
    public static Observable<MotorVideoListInfo> loadIntroFromNet() {

        return ApiServer.getInstance()
                .getServer()
                .guideVideoList(getNecessaryParam())
                .map(BaseResponseMotor::getData)
                .map(MotorParseUtil::parseList);
    }

    /**
     * Must equal the keys MotorManualViewModel writes the cache with, or cached reads find
     * nothing.
     */
    private static final String CACHE_ID = "0";
    private static final String CACHE_KEY_EKAR_GUIDE = "motor_intro";

}
