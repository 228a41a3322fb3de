/*
 * Merges several Location values into one summary location that names up to two values per address
 * level, as "A和B" or "A和B等". Each instance keeps, for each level from country to street, a list of
 * the values seen so far, plus a separate list of business lists. mergeWithTopLevelLocation wraps
 * plain Locations, appends the new side's values into the old side's lists, and builds a result
 * whose text fields are the joined strings. Once a level is empty or holds more than one value,
 * every finer level and the business are blanked.
 */
package cn.lorriren.domain.core.entity

import android.os.SystemClock

class MergeableLocation : Location {
    private val businesses = mutableListOf<Business>()
    /**
     * Holds five lists (FIELD_COUNT - 1), indexed COUNTRY through STREET; business values live in
     * businesses instead.
     */
    private val iterableField = ArrayList<MutableList<String>>(FIELD_COUNT - 1)

    constructor() : super() {
        initIterableFieldByObjectField()
    }

    /**
     * Wraps a plain Location so that its fields seed the per-level lists.
     */
    private constructor(location: Location) : super(
        location.id,
        location.country,
        location.province,
        location.city,
        location.district,
        location.street,
        location.business
    ) {
        initIterableFieldByObjectField()
    }

    /**
     * Builds the merge result: the id is empty, the text fields are the merged strings, and the
     * given lists are reused as is.
     */
    private constructor(
        country: String?, province: String?, city: String?,
        district: String?, street: String?, business: Business?,
        iterableFieldList: List<MutableList<String>>,
        businessList: List<Business>
    ) : super(
        "",
        country, province, city, district, street,
        business?.business
    ) {
        // addAll stores the list objects themselves, so the result shares its lists with the
        // merged-into location.
        iterableField.addAll(iterableFieldList)
        businesses.addAll(businessList)
    }

    /**
     * A null field is seeded as "", so an unknown level is later treated like an ambiguous one by
     * mergeToStr. A business is added only when one is present.
     */
    private fun initIterableFieldByObjectField() {
        repeat(FIELD_COUNT - 1) {
            iterableField.add(mutableListOf())
        }
        countries.add(country ?: "")
        provinces.add(province ?: "")
        cities.add(city ?: "")
        districts.add(district ?: "")
        streets.add(street ?: "")
        business?.let {
            businesses.add(Business(it))
        }
    }

    private val countries: MutableList<String>
        get() = iterableField[COUNTRY]
    private val provinces: MutableList<String>
        get() = iterableField[PROVINCE]
    private val cities: MutableList<String>
        get() = iterableField[CITY]
    private val districts: MutableList<String>
        get() = iterableField[DISTRICT]
    private val streets: MutableList<String>
        get() = iterableField[STREET]

    /**
     * Gives value equality over the wrapped list, so contains() in mergeToListAndDistinct drops
     * equal business lists.
     */
    private class Business(val business: List<String>) {
        override fun equals(other: Any?): Boolean {
            val bus = other as? Business
            // For a non-Business argument this falls back to identity equality, which is false.
            return bus?.let { business == it.business } ?: super.equals(other)
        }

        override fun hashCode(): Int {
            return business.hashCode()
        }
    }

    companion object {
        const val COUNTRY = 0
        const val PROVINCE = 1
        const val CITY = 2
        const val DISTRICT = 3
        const val STREET = 4
        const val BUSINESS = 5
        const val FIELD_COUNT = BUSINESS + 1

        /**
         * Appends unseen values until the list holds three. For example, to=[A] and from=[B,C,D]
         * gives [A,B,C]. The third slot lets callers tell "more than two" from exactly two.
         */
        private fun <T> mergeToListAndDistinct(to: MutableList<T>, from: List<T>) {
            from.forEach {
                if (to.size < 3 && !to.contains(it)) {
                    to.add(it)
                }
            }
        }

        private fun mergeToStrRegardEmptyAsLocation(lst: List<String>): Pair<String, Boolean> {
            var has = false
            val mergeLst = if (lst.contains("")) {
                has = true
                ArrayList(lst.filter { it != "" })
            } else {
                lst
            }
            return when (mergeLst.size) {
                1 -> Pair(lst[0], has)
                2 -> Pair(lst[0] + "和" + lst[1], true)
                3 -> Pair(lst[0] + "和" + lst[1] + "等", true)
                else -> Pair("", true)
            }
        }

        /**
         * Any "" gives ("", true). One value gives (value, false). Two give "A和B" and three give
         * "A和B等", both with true. An empty list gives ("", true). true means the level is not a
         * single known value.
         */
        private fun mergeToStr(lst: List<String>): Pair<String, Boolean> {
            if (lst.contains("")) {
                return Pair("", true)
            }
            return when (lst.size) {
                1 -> Pair(lst[0], false)
                2 -> Pair(lst[0] + "和" + lst[1], true)
                3 -> Pair(lst[0] + "和" + lst[1] + "等", true)
                else -> Pair("", true)
            }
        }

        /**
         * List plus String appends an element, so [x] and [y] become [x, "和", y]. An empty list
         * gives null.
         */
        private fun mergeBusiness(list: List<Business>): Pair<Business?, Boolean> {
            return when (list.size) {
                1 -> Pair(list[0], false)
                2 -> Pair(Business((list[0].business + "和" + list[1].business) as MutableList<String>), true)
                3 -> Pair(Business((list[0].business + "和" + list[1].business + "等") as MutableList<String>), true)
                else -> Pair(null, true)
            }
        }

        /**
         * When both inputs are null, a fresh empty MergeableLocation is returned. When only one is
         * null, the other is returned unwrapped.
         */
        fun mergeWithTopLevelLocation(old: Location?, new: Location?): Location? {
            if (old == null && new == null) {
                return MergeableLocation()
            }
            if (old == null) {
                return new
            }
            if (new == null) {
                return old
            }
            // When old is already a MergeableLocation, its lists are grown in place.
            val mergeableLocation = (old as? MergeableLocation) ?: MergeableLocation(old)
            val needMergeLocation = (new as? MergeableLocation) ?: MergeableLocation(new)
            SystemClock.elapsedRealtimeNanos()
            for (i in 0 until FIELD_COUNT - 1) {
                mergeToListAndDistinct(mergeableLocation.iterableField[i], needMergeLocation.iterableField[i])
            }
            mergeToListAndDistinct(mergeableLocation.businesses, needMergeLocation.businesses)

            val tempResultArr: ArrayList<Any?> = ArrayList()
            for (i in 0 until FIELD_COUNT) {
                tempResultArr.add(null)
            }
            // compress turns true at the first level that is ambiguous or empty. For example,
            // countries [X] and provinces [P,Q] give country "X", province "P和Q", and "" for city,
            // district and street.
            var compress = false
            for (i in 0 until FIELD_COUNT - 1) {
                if (compress) {
                    tempResultArr[i] = ""
                } else {
                    val mergeRet = mergeToStr(mergeableLocation.iterableField[i])
                    if (!compress && !mergeRet.second) {
                        compress = false
                    } else {
                        compress = true
                    }
                    tempResultArr[i] = mergeRet.first
                }
            }
            // The business is kept only when all five levels resolved to one known value.
            if (!compress) {
                tempResultArr[BUSINESS] = mergeBusiness(mergeableLocation.businesses).first
            } else {
                tempResultArr[BUSINESS] = null
            }
            // The result shares old's lists, so passing it back as old keeps accumulating values
            // up to three per level.
            return MergeableLocation(
                tempResultArr[COUNTRY] as String?, tempResultArr[PROVINCE] as String?, tempResultArr[CITY] as String?,
                tempResultArr[DISTRICT] as String?, tempResultArr[STREET] as String?,
                tempResultArr[BUSINESS] as Business?, mergeableLocation.iterableField, mergeableLocation.businesses
            )
        }
    }
}
