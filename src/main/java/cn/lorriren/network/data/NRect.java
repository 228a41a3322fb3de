package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * A face rectangle, edges relative to the image.
 */
public class NRect extends NData {
    // @formatter:off
    @SerializedName("left")
    public float left;

    @SerializedName("top")
    public float top;

    @SerializedName("right")
    public float right;

    @SerializedName("bottom")
    public float bottom;
    // @formatter:on
}
