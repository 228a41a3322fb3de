/*
 * Holds a city name with its location ids and cover; count is kept outside data-class equality.
 */
package cn.lorriren.domain.core.entity

data class CityGroupedLocation(val name: String, val locationIds: Set<String>, val cover: AssetEntry) {
    var count = 0
}
