/*
 * Supplies the default NetworkTimeout of 15, 15 and 60, matching the data class defaults; the
 * result is typed Any to fit the interface.
 */
package com.ss.android.ugc.aweme.setting.type

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider

class NetworkTimeoutProvider : IDefaultValueProvider<Any> {
    override fun create(): Any {
        return createDefault()
    }

    companion object {
        @JvmStatic
        fun createDefault(): NetworkTimeout {
            return NetworkTimeout(15, 15, 60)
        }
    }
}
