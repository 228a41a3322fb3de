/*
 * Package-private Gson model for media width, height, orientation, a location string and duration;
 * keys absent from the JSON leave 0 or null.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

class NMediaMeta {

    // region define json

    // @formatter:off

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("orientation")
    public int orientation;

    @SerializedName("location")
    public String location;


    @SerializedName("duration")
    public int duration;

    // @formatter:on

    // endregion define json

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NMediaMeta{");
        sb.append("width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", orientation=").append(orientation);
        // Only location is quoted, being the sole string field, and a null value prints as 'null';
        // sample output: NMediaMeta{width=4, height=3, orientation=0, location='x', duration=0}.
        sb.append(", location='").append(location).append('\'');
        sb.append(", duration=").append(duration);
        sb.append('}');
        return sb.toString();
    }
}
