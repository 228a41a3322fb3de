/*
 * Holds a validation result: the media_bloom_md5 string and the max_media_id number.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NValidateResult extends NData {
    @SerializedName("media_bloom_md5")
    public String media_bloom_md5;
    @SerializedName("max_media_id")
    public long max_media_id;

    /**
     * Unlike the other dumps, this one leaves the string unquoted, so a null value prints as
     * media_bloom_md5=null.
     */
    @Override
    public String toString() {
        return new StringBuffer("NValidateResult{")
                .append("media_bloom_md5=").append(media_bloom_md5)
                .append(", max_media_id=").append(max_media_id)
                .append('}').toString();
    }
}
