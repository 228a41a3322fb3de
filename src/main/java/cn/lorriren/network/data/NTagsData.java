/*
 * Wraps the tags array of a tags response.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NTagsData extends NData {
    @SerializedName("tags")
    public List<NTag> tags;

    /**
     * Relies on List.toString, which calls NTag.toString on each element, so the output nests one
     * dump per tag; a null list prints as tags=null.
     */
    @Override
    public String toString() {
        return new StringBuffer("NTagsData{")
                .append("tags=").append(tags)
                .append('}').toString();
    }
}
