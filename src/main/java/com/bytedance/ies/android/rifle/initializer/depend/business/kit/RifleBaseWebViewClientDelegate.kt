/*
 * Open web view client delegate that adds an onUrlInterceptWithAppInstall hook, which does nothing
 * unless a subclass overrides it.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business.kit

import com.bytedance.ies.bullet.kit.web.export.BaseWebViewClientDelegate

open class RifleBaseWebViewClientDelegate: BaseWebViewClientDelegate() {
    open fun onUrlInterceptWithAppInstall() {

    }
}
