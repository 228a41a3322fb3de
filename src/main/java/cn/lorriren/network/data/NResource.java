package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * The stored file of an asset: content md5 and byte size.
 */
public class NResource extends NData {
    // @formatter:off
    @SerializedName("md5")
    public String md5;

    @SerializedName("size")
    public long size;
    // @formatter:on
}
