/*
 * Converts a guide-video network response into display data in two passes. The first pass turns
 * each category into a tab, adds it to an ordered tab list, and registers it in two maps keyed by
 * category type, giving each type an empty video list. The second pass takes data items of the
 * video-list kind, matches each to one of those lists by its card type, and copies its videos in.
 * The passes must run in this order, because an item whose type got no tab in the first pass is
 * dropped.
 */
package com.bytedance.auto.lite.motor.util;

import android.os.Build;

import com.bytedance.auto.lite.dataentity.motor.display.MotorTabItemInfo;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoItemInfo;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoListInfo;
import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoListData;
import com.bytedance.auto.lite.dataentity.motor.net.MotorVideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class MotorParseUtil {

    /**
     * Only data items with this type value carry a video card; every other item in the data list
     * is ignored.
     */
    private static final int DATA_TYPE_VIDEO_LIST = 1139;

    /**
     * Runs the consumer on each element and does nothing for a null or empty list; on API level N
     * and above it uses List.forEach, and below that a plain loop, with the same outcome either
     * way.
     */
    private static <T> void forEach(List<T> list, Consumer<T> consumer) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.forEach(consumer);
        } else {
            for (T t: list) {
                consumer.accept(t);
            }
        }
    }

    /**
     * The returned object always has a non-null tab list and non-null maps, even when the response
     * has no categories or data; data itself must not be null.
     */
    public static MotorVideoListInfo parseList(MotorGuideVideoListData data) {
        MotorVideoListInfo motorVideoListInfo = new MotorVideoListInfo();
        motorVideoListInfo.tabs = new ArrayList<>();
        motorVideoListInfo.mMapTypeToTab = new HashMap<>();
        motorVideoListInfo.mMapTypeToVideoList = new HashMap<>();

        forEach(data.categoryList, category -> {
            MotorTabItemInfo motorTabItemInfo = new MotorTabItemInfo();
            motorTabItemInfo.type = category.type;
            motorTabItemInfo.title = category.text;
            motorVideoListInfo.tabs.add(motorTabItemInfo);
            motorVideoListInfo.mMapTypeToTab.put(motorTabItemInfo.type, motorTabItemInfo);
            // Creating the list now is what lets the second pass find it. A repeated category type
            // adds a second tab, but the map entries then point to the later tab and a fresh empty
            // list.
            motorVideoListInfo.mMapTypeToVideoList.put(motorTabItemInfo.type, new ArrayList<>());
        });

        forEach(data.dataList, item -> {
            if (item == null) {
                return;
            }
            if (item.type == DATA_TYPE_VIDEO_LIST && item.info != null && item.info.cardContent != null) {
                int type = item.info.cardContent.type;
                // The lookup uses the card type; for example, a card of type 5 fills tab 5's list
                // only if a category of type 5 appeared earlier.
                List<MotorVideoItemInfo> list = motorVideoListInfo.mMapTypeToVideoList.get(type);
                // A card whose type matches no category is skipped, and no new tab is created for
                // it.
                if (list == null) {
                    return;
                }
                forEach(item.info.cardContent.videoList, video -> {
                    if (video == null) {
                        return;
                    }
                    MotorVideoItemInfo videoItemInfo = new MotorVideoItemInfo();
                    videoItemInfo.title = video.title;
                    videoItemInfo.vid = video.vid;
                    videoItemInfo.gid = video.gid;
                    videoItemInfo.duration = video.duration;
                    // A missing cover object or cover URL falls back to an empty string, so url is
                    // never null.
                    if (video.coverUrl != null && video.coverUrl.url != null) {
                        videoItemInfo.url = video.coverUrl.url;
                    } else {
                        videoItemInfo.url = "";
                    }
                    list.add(videoItemInfo);
                });
            }
        });
        return motorVideoListInfo;
    }

}
