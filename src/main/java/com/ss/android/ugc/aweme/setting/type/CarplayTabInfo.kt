/*
 * Holds a tab's definition, title and default flag; @Keep keeps the class from being removed or
 * renamed during shrinking.
 */
package com.ss.android.ugc.aweme.setting.type

import androidx.annotation.Keep

@Keep
class CarplayTabInfo {
    constructor(tabDef: String, tabTitle: String, isDefault: Boolean) {
        this.tabDef = tabDef
        this.tabTitle = tabTitle
        this.isDefault = isDefault
    }

    var tabDef: String = ""
    var tabTitle: String = ""
    var isDefault = false
}
