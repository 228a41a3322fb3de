/*
 * Gson model bundling several sync lists: tags, people, per-media tag links, change results,
 * assets and spaces. Any list absent from the JSON stays null, so callers must check each one
 * separately.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NSelfSyncData extends NData {
    @SerializedName("tag_list")
    public List<NTag> tag_list;

    @SerializedName("people_list")
    public List<NPeople> people_list;

    @SerializedName("media_tags_list")
    public List<NAssetTags> media_tags_list;

    @SerializedName("results")
    public List<NChangeResp> results;

    @SerializedName("assets")
    public List<NAsset> assets;

    @SerializedName("spaces")
    public List<NSpace> spaces;
}
