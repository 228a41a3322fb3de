/*
 * Holds process-wide references to dependencies supplied by the host, copied from a RifleBuilder
 * in one call to initDepend. Each property starts null and stays null until initDepend runs, so
 * readers must handle null both before initialization and when the builder left a value unset.
 */
package com.bytedance.ies.android.rifle.initializer.depend

import com.bytedance.ies.android.rifle.initializer.RifleBuilder
import com.bytedance.ies.android.rifle.initializer.depend.global.IBridgeSettingsDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IChooseMediaDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IReportDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.ISettingDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IShareDepend

object RifleHostDependManager {

    var globalOfflineDepend: IGlobalOfflineDepend? = null
        private set

    var deepLinkHandlerActivityClassName: String? = null
        private set

    var reportDepend: IReportDepend? = null
        private set

    var shareDepend: IShareDepend? = null
        private set

    var settingDepend: ISettingDepend? = null
        private set

    /**
     * Unlike the other properties, this one has a public setter, so code outside this object can
     * replace it after initDepend.
     */
    var bridgeSettingsDepend: IBridgeSettingsDepend? = null

    var chooseMediaDepend: IChooseMediaDepend? = null
        private set

    /**
     * Every property is overwritten, including with null, so a second call replaces all earlier
     * values instead of merging them.
     */
    fun initDepend(rifleBuilder: RifleBuilder) {
        globalOfflineDepend = rifleBuilder.getOfflineDepend()
        deepLinkHandlerActivityClassName = rifleBuilder.deepLinkHandlerActivityClassName
        reportDepend = rifleBuilder.reportDepend
        shareDepend = rifleBuilder.shareDepend
        settingDepend = rifleBuilder.settingDepend
        bridgeSettingsDepend = rifleBuilder.bridgeSettingsDepend
        chooseMediaDepend = rifleBuilder.chooseMediaDepend
    }
}
