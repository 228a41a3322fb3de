/*
 * Adds WebKit-specific setters to the common URI parameter builder, which starts from a copy
 * builder of the given Uri. Each setter writes one value into a slot of the bundle and returns the
 * builder typed as T, so calls chain.
 */
package com.bytedance.ies.bullet.kit.web.param

import android.net.Uri
import com.bytedance.ies.bullet.ui.common.params.CommonParamsUriBuilder

/**
 * WebKit页面参数构造器
 *
 * */
abstract class WebKitParamsBuilder<T : WebKitParamsBuilder<T, S>,
        S : WebKitParamsBundle>(uri: Uri) : CommonParamsUriBuilder<T, S>(uri.buildUpon()) {

    /**
     * The unchecked cast holds as long as each subclass names itself as T, as
     * BaseWebKitParamsBuilder does.
     */
    fun setIgnoreCachePolicy(ignoreCachePolicy: Int): T = (this as T).also {
        paramsBundle.ignoreCachePolicy.value = ignoreCachePolicy
    }

    fun setHideSystemVideoPoster(hideSystemVideoPoster: Boolean): T = (this as T).also {
        paramsBundle.hideSystemVideoPoster.value = hideSystemVideoPoster
    }

    fun setTitleBarStyle(titleBarStyle: Int): T = (this as T).also {
        paramsBundle.titleBarStyle.value = titleBarStyle
    }

    fun enableUseImmersiveMode(enable: Boolean): T = (this as T).also {
        paramsBundle.shouldUseImmersiveMode.value = enable
    }

    fun enableUseWebTitle(enable: Boolean): T = (this as T).also {
        paramsBundle.useWebTitle.value = enable
    }
}
