// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): what
// a shake upload or refresh sends (Gson writes the fields).
package com.bytedance.bdlocation.netwok.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ShakeUploadInfo {
    public String busiName;
    public JsonObject extra;
    public long timeStamp;
    public long subdivisionId;
    public LocationInfo locationInfo;
    public JsonArray wifiInfo;
    public JsonArray bleInfo;
}
