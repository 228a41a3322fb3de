/*
 * Gson model linking a media_id to lists of people ids and tag ids; unlike most models here it
 * does not extend NData.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NAssetTags {
    // @formatter:off
    @SerializedName("peoples")
    public List<Long> peoples;

    @SerializedName("tags")
    public List<Long> tags;

    @SerializedName("media_id")
    public long media_id;

    // @formatter:on

    @Override
    public String toString() {
        // The label is NMediaTags and the fields run together without commas, e.g.
        // NMediaTags{peoples=[1]tags=[2]media_id=3}.
        return "NMediaTags{" + "peoples=" + peoples + "tags=" + tags + "media_id=" + media_id + '}';
    }
}
