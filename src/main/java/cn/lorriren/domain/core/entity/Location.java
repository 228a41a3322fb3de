/*
 * Holds a reverse-geocoded place as plain public string fields and builds display text from them.
 * A Location counts as valid only when its id differs from the unknown marker, which the
 * no-argument constructor and the shared UNKNOWN_LOCATION keep.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

import java.util.List;

public class Location {
    public final static String UNKNOWN_GEO_LOCATION = "unknown_geo_location";
    /**
     * Built by the no-argument constructor, so its id stays UNKNOWN_GEO_LOCATION and isValid()
     * returns false.
     */
    public static final Location UNKNOWN_LOCATION = new Location();
    public static final String FAKE_ID = "fake";
    public String id = UNKNOWN_GEO_LOCATION;

    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public List<String> business = null;

    public Location(String id, String country, String province, String city,
                    String district, String street, List<String> business) {
        this.id = id;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.business = business;
    }

    private void append(StringBuilder sb, String text) {
        // Skips null and empty strings, so missing parts add nothing to the output.
        if (!TextUtils.isEmpty(text)) {
            sb.append(text);
        }
    }

    /**
     * Parts are concatenated with no separator. Country is dropped when it is exactly "中国", and
     * city is dropped when it equals province; for example, province "A", city "A", district "B"
     * and street "C" give "ABC".
     */
    public String formatString() {
        StringBuilder sb = new StringBuilder();
        if (!"中国".equals(country)) {
            append(sb, country);
        }
        append(sb, province);
        if (!TextUtils.equals(province, city)) {
            append(sb, city);
        }

        append(sb, district);
        append(sb, street);
        // Every business entry is appended in list order; a null list adds nothing.
        if (business != null) {
            for (String biz : business) {
                append(sb, biz);
            }
        }
        return sb.toString();
    }

    public List<String> getBusiness() {
        return business;
    }

    public String getCity() {
        return city;
    }

    public String getCorrectCity() {
        // When country is "中国" the city is returned; for any other country, province is returned
        // instead.
        if ("中国".equals(country)) {
            return city;
        } else {
            return province;
        }

    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        String area = "";
        // An empty business list falls through to street, then to district when street is empty.
        if (business != null && business.size() > 0) {
            area = business.get(0);
        } else if (!TextUtils.isEmpty(street)) {
            area = street;
        } else {
            area = district;
        }
        // Unlike formatString, the city is always prefixed, even when it is empty or equals the
        // province.
        return city + area;
    }

    public boolean isValid() {
        return !UNKNOWN_GEO_LOCATION.equals(id);
    }

    @Override
    public String toString() {
        return new StringBuffer("Location{")
                .append("id='").append(id).append('\'')
                .append(", country='").append(country).append('\'')
                .append(", province='").append(province).append('\'')
                .append(", city='").append(city).append('\'')
                .append(", district='").append(district).append('\'')
                .append(", street='").append(street).append('\'')
                .append(", business=").append(business)
                .append('}').toString();
    }

    public Location() {
    }
}
