/*
 * Loads guide-video details for a video. getDetail adds the video's group id as "gid" to the
 * shared parameters and calls guideVideoDetail. parse then scans the returned data list for an
 * outline and a vehicle type. The result is a VideoItemWrapper whose VideoItem carries the video's
 * vid and group id, a fixed author and the outline text, with the vehicle-type text kept beside
 * it.
 */
package com.bytedance.auto.lite.video.motor;

import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.dataentity.motor.net.BaseResponseMotor;
import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.bytedance.auto.lite.dataentity.motor.net.info.OutlineData;
import com.bytedance.auto.lite.dataentity.motor.net.info.OutlineInfo;
import com.bytedance.auto.lite.dataentity.motor.net.info.VehicleTypeData;
import com.bytedance.auto.lite.dataentity.motor.net.info.VehicleTypeInfo;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.common.utility.Lists;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotorVideoRepository {
    /**
     * Reads video.groupId before any request is made, so the video must be non-null.
     */
    public static Observable<MotorVideoRepository.VideoItemWrapper> getDetail(Video video) {
        Map<String, Object> necessaryParam = getNecessaryParam();
        necessaryParam.put("gid", video.groupId);
        return ApiServer.getInstance()
                .getServer()
                .guideVideoDetail(necessaryParam)
                .map(BaseResponseMotor::getData)
                .map(motorGuideVideoDetailData -> parse(video, motorGuideVideoDetailData));
    }

    /**
     * Sends a fixed partner value and the vehicle type from DeviceUtils, then passes the map
     * through ApiUtils.addStoneParams.
     */
    private static Map<String, Object> getNecessaryParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("partner", "geely");
        map.put("vehicle_type", com.bytedance.cube.launch.DeviceUtils.getVehicleType());
        return ApiUtils.addStoneParams(map);
    }

    /**
     * Missing data leaves both strings empty. If several outline or vehicle-type entries appear,
     * the last one with content overwrites the earlier ones.
     */
    private static VideoItemWrapper parse(Video video, MotorGuideVideoDetailData motorGuideVideoDetailData) {
        String content = "";
        String vehicleType = "";
        if (motorGuideVideoDetailData != null && !Lists.isEmpty(motorGuideVideoDetailData.dataList)) {
            for (MotorGuideVideoDetailData.Data data : motorGuideVideoDetailData.dataList) {
                if (data instanceof OutlineData) {
                    OutlineInfo outlineInfo = ((OutlineData) data).info;
                    if (outlineInfo != null) {
                        List<String> dataList = outlineInfo.dataList;
                        if (!Lists.isEmpty(dataList)) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < dataList.size(); i++) {
                                builder.append(dataList.get(i)).append("\n");
                            }
                            // Each outline line is followed by a newline, and trim removes the
                            // last one, so ["A", "B"] becomes "A\nB".
                            content = builder.toString().trim();
                        }
                    }
                } else if (data instanceof VehicleTypeData) {
                    VehicleTypeInfo typeInfo = ((VehicleTypeData) data).info;
                    // Joins title and series name with a full-width colon, so "车型" and "X" give
                    // "车型：X".
                    vehicleType = typeInfo.title + "：" + typeInfo.seriesName;
                }
            }
        }
        VideoItemWrapper wrapper = VideoItemWrapper.create(vehicleType);
        // The setters chain on the same VideoItem, so every value lands on the wrapper's item.
        wrapper.item.setVideoType(10)
                .setVid(video.vid)
                .setGroupId(video.groupId)
                .setMotorAuthor("@懂车帝视频说明书")
                .setMotorContent(content);
        return wrapper;
    }

    /**
     * Pairs a VideoItem, created along with the wrapper and never replaced, with the vehicle-type
     * text.
     */
    public static final class VideoItemWrapper {
        public final VideoItem item = new VideoItem();
        public String vehicleType;

        private static VideoItemWrapper create(String vehicleType) {
            VideoItemWrapper wrapper = new VideoItemWrapper();
            wrapper.vehicleType = vehicleType;
            return wrapper;
        }
    }
}
