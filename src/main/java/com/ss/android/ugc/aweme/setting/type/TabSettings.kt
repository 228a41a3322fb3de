/*
 * A holder of plain string tab fields, each empty by default; reserved is private.
 */
package com.ss.android.ugc.aweme.setting.type

class TabSettings {
    var title: String = ""
    var subtitle: String = ""
    var url: String = ""
    var icon: String = ""
    var label: String = ""
    var color: String = ""
    private var reserved: String = ""
    var extra: String = ""

    companion object
}
