/*
 * Gson model with two string-keyed maps: locations mapping to NLocation entries, and id_to_hash
 * mapping ids to hash strings.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NLocations extends NData {
    // @formatter:off
    @SerializedName("locations")
    public Map<String, NLocation> locations;

    @SerializedName("id_to_hash")
    public Map<String, String> id_to_hash;

    // @formatter:on
}
