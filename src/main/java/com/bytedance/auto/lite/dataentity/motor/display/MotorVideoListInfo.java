/*
 * Display container mapping integer type keys to video lists and to tabs, plus a tab list;
 * toString writes all three as JSON.
 */
package com.bytedance.auto.lite.dataentity.motor.display;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class MotorVideoListInfo {

    public Map<Integer, List<MotorVideoItemInfo>> mMapTypeToVideoList;
    public Map<Integer, MotorTabItemInfo> mMapTypeToTab;
    public List<MotorTabItemInfo> tabs;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
