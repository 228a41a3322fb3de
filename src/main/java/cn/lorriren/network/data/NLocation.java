/*
 * Gson model for one location entry. Its six fields map to JSON keys of the same names, and
 * toLocation copies them into a domain Location under an id supplied by the caller.
 */
package cn.lorriren.network.data;

import cn.lorriren.domain.core.entity.Location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One reverse-geocoded place of the /v1/locations answer, keyed by its location hash.
 */
public class NLocation extends NData {
    // @formatter:off
    @SerializedName("country")
    public String country;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("district")
    public String district;

    @SerializedName("street")
    public String street;

    /**
     * Without an initializer this stays null when the key is absent, and toLocation passes it
     * through as is.
     */
    @SerializedName("business")
    public List<String> business;
    // @formatter:on

    public Location toLocation(String id) {
        // The id is not read from JSON, so the caller must supply it; it goes first, ahead of the
        // fields from country to business.
        return new Location(id, country, province, city, district, street, business);
    }
}
