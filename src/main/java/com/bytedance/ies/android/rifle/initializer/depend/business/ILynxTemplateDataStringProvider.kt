/*
 * Supplies template data as a required string, plus optional common data that defaults to null.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import androidx.annotation.Keep

@Keep
interface ILynxTemplateDataStringProvider {

    fun getCommonData(): Map<String, Any>? {
        return null
    }

    fun getStringData(): String
}
