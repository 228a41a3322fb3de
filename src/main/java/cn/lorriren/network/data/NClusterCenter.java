/*
 * Gson model for one cluster center stored as a float array; NPeople lists these.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NClusterCenter {
    @SerializedName("center")
    public float[] center;

}
