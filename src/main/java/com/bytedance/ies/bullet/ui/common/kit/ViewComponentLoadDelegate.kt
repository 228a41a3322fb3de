package com.bytedance.ies.bullet.ui.common.kit

import android.net.Uri
import android.view.View

/**
 * ViewComponent的生命周期代理
 */
interface ViewComponentLoadDelegate<T : View> {
    /**
     * Called when page fails to load
     */
    fun onLoadUriFail(viewComponent: ViewComponent<T>, uri: Uri, throwable: Throwable)

    /**
     * Called when page starts loading
     */
    fun onLoadUriStart(viewComponent: ViewComponent<T>, uri: Uri)

    /**
     * Called when page is loaded successfully
     */
    fun onLoadUriSuccess(viewComponent: ViewComponent<T>, uri: Uri)
}
