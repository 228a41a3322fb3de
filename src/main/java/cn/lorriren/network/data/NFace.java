/*
 * Gson model for one detected face: age, real_face_prob and quality as floats, a bounding NRect
 * and a float feature vector; NAssetFaces groups these per asset.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NFace extends NData {
    // @formatter:off
    @SerializedName("age")
    public float age;

    @SerializedName("rect")
    public NRect rect;

    @SerializedName("real_face_prob")
    public float real_face_prob;

    @SerializedName("quality")
    public float quality;

    @SerializedName("feature")
    public float[] feature;

    // @formatter:on
}
