/*
 * Tab with a name resource, a search type and optional Parcelable state starting null.
 */
package com.bytedance.auto.lite20.search.data

import android.os.Parcelable

data class Tab(
    val nameRes: Int,
    val type: String = "",
    var state: Parcelable? = null
)
