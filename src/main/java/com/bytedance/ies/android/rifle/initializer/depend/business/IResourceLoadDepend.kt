/*
 * Describes the offline resource settings a host provides: host prefixes, gecko host and key, root
 * directory and local info, plus an optional loading strategy that defaults to null.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import androidx.annotation.Keep
import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy

@Keep
interface IResourceLoadDepend {

    val offlineHostPrefix: List<String>

    val geckoHost: String

    val geckoAccessKey: String

    val offlineRootDir: String

    val geckoLocalInfo: String

    val resourceLoadStrategy: IResourceLoadStrategy?
        get() = null
}
