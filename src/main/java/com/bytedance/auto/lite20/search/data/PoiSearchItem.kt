/*
 * Represents a point-of-interest search result parsed from JSON and turns its fields into display
 * strings. Callers must call setCityAndDistrict with the current city code before reading
 * cityAndDistrict, which otherwise stays empty; getPoiCategoryAndCost needs no setup.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PoiSearchItem(
        @Expose
        @SerializedName("poi_id")
        val poiId : Long = 0L,
        @Expose
        @SerializedName("poi_name")
        val poiName: String = "",
        @Expose
        @SerializedName("city")
        val city: String = "",
        @Expose
        @SerializedName("city_code")
        val cityCode: String = "",
        @Expose
        @SerializedName("district")
        val district: String = "",
        @Expose
        @SerializedName("distance")
        val distance: String = "",
        @Expose
        @SerializedName("cost")
        val cost : String = "",
        @Expose
        @SerializedName("main_pic")
        val mainPic : String = "",
        @Expose
        @SerializedName("cover_pic")
        val coverPic : String = "",
        @Expose
        @SerializedName("type")
        val poiCategory: String = "",
) : ResultItem() {
        override val itemType = ItemType.POI.itemType

        /**
         * Only setCityAndDistrict writes this, because the setter is private.
         */
        var cityAndDistrict = ""
                private set

        fun getPoiCategoryAndCost(): String {
                // A cost of "0" counts as missing. Example: category "Cafe" with cost "35" gives
                // "Cafe/人均￥35"; an empty category gives "人均￥35"; cost "0" gives just "Cafe".
                return if (poiCategory.isNotEmpty() && cost.isNotEmpty() && cost != "0") {
                        "$poiCategory/人均￥$cost"
                } else if (cost.isNotEmpty() && cost != "0") {
                        "人均￥$cost"
                } else {
                        poiCategory
                }
        }

        fun setCityAndDistrict(poiCityCode: String) {
                // Within the same city the city name is dropped: matching codes show the district,
                // or the city if the district is empty; otherwise "city·district", or whichever
                // part exists.
                cityAndDistrict = if (poiCityCode == cityCode) {
                        if (district.isNotEmpty()) district else city
                } else if (city.isNotEmpty() && district.isNotEmpty()) {
                        "$city·$district"
                } else if (city.isNotEmpty()) {
                        city
                } else if (district.isNotEmpty()) {
                        district
                } else {
                        ""
                }
        }
}
