/*
 * Holds optional Int icon values for the back, close-all, report, share and more buttons; each
 * defaults to null when it is not given.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import androidx.annotation.Keep

@Keep
data class TitleBarIconRes(
    val backIcon: Int? = null,
    val closeAllIcon: Int? = null,
    val reportIcon: Int? = null,
    val shareIcon: Int? = null,
    val moreIcon: Int? = null
)
