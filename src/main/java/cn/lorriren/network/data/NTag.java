/*
 * Holds a tag from a tags response and turns it into the domain Album entity through toAlbum;
 * toString prints a subset of its fields.
 */
package cn.lorriren.network.data;

import cn.lorriren.domain.core.entity.Album;
import cn.lorriren.utils.DateUtils;

import com.google.gson.annotations.SerializedName;

public class NTag extends NData {
    @SerializedName("id")
    public long id;
    @SerializedName("display_name")
    public String display_name;
    @SerializedName("cover_url")
    public String cover_url;
    @SerializedName("type")
    public int type;
    @SerializedName("count")
    public int count;
    @SerializedName("source")
    public int source;
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("modified_time")
    public int modified_time;
    @SerializedName("tag_id_type")
    public int tag_id_type;
    @SerializedName("creator_id")
    public long creator_id;

    /**
     * Builds the Album through Album.create. created_at is parsed from its string form by
     * DateUtils.parse, the argument after display_name is always an empty string, and the boolean
     * argument is true only when type equals 101, so a tag of type 5 yields false.
     */
    public Album toAlbum() {
        return Album.create(id, tag_id_type, DateUtils.parse(created_at), display_name,
                "", deleted, modified_time, type == 101, creator_id);
    }

    /**
     * Prints only id through deleted; modified_time, tag_id_type and creator_id are left out of
     * the text.
     */
    @Override
    public String toString() {
        return new StringBuffer("NTag{")
                .append("id=").append(id)
                .append(", display_name='").append(display_name).append('\'')
                .append(", cover_url='").append(cover_url).append('\'')
                .append(", type=").append(type)
                .append(", count=").append(count)
                .append(", source=").append(source)
                .append(", created_at='").append(created_at).append('\'')
                .append(", deleted=").append(deleted)
                .append('}').toString();
    }
}
