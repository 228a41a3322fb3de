/*
 * Gson model carrying a token and a url returned for one media_id, with absent keys left null or
 * 0.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NAssetToken extends NData {
    // @formatter:off
    @SerializedName("token")
    public String token;

    @SerializedName("url")
    public String url;

    @SerializedName("media_id")
    public long media_id;

    // @formatter:on
}
