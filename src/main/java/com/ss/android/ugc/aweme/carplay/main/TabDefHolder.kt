/*
 * Process-wide holder of the selected tab's tabDef string, empty until a page sets it.
 */
package com.ss.android.ugc.aweme.carplay.main

object TabDefHolder {
    private var currentTabDef = "" // type: recommend, follow, nearby, teen
    @JvmStatic
    fun getCurrentTabDef(): String = currentTabDef

    fun setCurrentTabDef(type: String) {
        currentTabDef = type
    }
}
