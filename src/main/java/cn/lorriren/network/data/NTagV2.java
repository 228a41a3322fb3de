/*
 * Minimal tag reference built in code from an id and a tag_id_type, serialized under those two
 * keys.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NTagV2 extends NData {

    public NTagV2(long id, int type) {
        this.id = id;
        this.tag_id_type = type;
    }

    @SerializedName("id")
    public long id;
    @SerializedName("tag_id_type")
    public int tag_id_type;
}
