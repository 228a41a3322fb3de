/*
 * A Gson-mapped place record with a default for each field, plus two display strings derived from
 * it. poiCategoryAndCost is rebuilt on every read from poiCategory and cost. cityAndDistrict stays
 * empty until setCityAndDistrict is given a reference city code.
 */
package com.bytedance.auto.lite.dataentity.poi

import com.google.gson.annotations.SerializedName

data class PoiItem(
    @SerializedName("poi_id")
    val poiId: Long = 0L,
    @SerializedName("poi_name")
    val poiName: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("city_code")
    val cityCode: String = "",
    @SerializedName("district")
    val district: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("main_pic")
    val mainPic: String = "",
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("rating")
    val rating: String = "",
    @SerializedName("cost")
    val cost: String = "",
    @SerializedName("distance")
    val distance: String = "",
    @SerializedName("rank")
    val rank: String = "",
    @SerializedName("type")
    val poiCategory: String = "",
    @SerializedName("is_favorite")
    val isFavorite: Boolean = false,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("latitude")
    val latitude: Double = 0.0
) {

    // 城市与区县
    var cityAndDistrict = ""
        /**
         * Only setCityAndDistrict changes this. It is declared outside the constructor, so equals,
         * hashCode and copy ignore it.
         */
        private set


    /**
     * poi类型和价格
     * 拼接逻辑：
     * (1)类型和价格都为空：poi类型
     * (2)类型为空，价格有:
     * (2.1)价格为0：poi类型
     * (2.2)价格有实数:人均￥+cost
     * (3)类型有，价格有
     * (3.1)价格为0：只展示poi类型
     * (3.2)价格有=>类型名称+/+人均￥+cost
     * @return String
     */
    val poiCategoryAndCost: String
        get() {
            // Only the exact string "0" counts as no price. For example, type "Cafe" with cost
            // "35" gives "Cafe/人均￥35", with cost "0" it gives "Cafe", and an empty type with cost
            // "0" gives "".
            return when {
                poiCategory.isNotEmpty() -> {
                    if (cost.isNotEmpty() && cost != "0") {
                        "$poiCategory/人均￥$cost"
                    } else {
                        poiCategory
                    }
                }
                cost.isNotEmpty() -> {
                    if (cost != "0") {
                        "人均￥$cost"
                    } else {
                        ""
                    }
                }
                else -> {
                    ""
                }
            }
        }



    /**
     * When the codes match, the city is left out and the district shows, falling back to the city.
     * Otherwise both are joined with a middle dot, so city A and district B give "A·B", and an
     * empty part is dropped.
     */
    fun setCityAndDistrict(poiCityCode: String) {
        this.cityAndDistrict = when {
            poiCityCode == cityCode -> if (district.isNotEmpty()) district else city
            city.isNotEmpty() && district.isNotEmpty() -> "$city·$district"
            city.isNotEmpty() -> city
            district.isNotEmpty() -> district
            else -> ""
        }
    }

}
