/*
 * Implements IBulletContainer.LoadUriDelegate with empty bodies, so a listener for URI loading can
 * extend it and override only the events it cares about.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.IBulletContainer
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent

open class BaseUriLoadDelegate : IBulletContainer.LoadUriDelegate {

    override fun onLoadStart(uri: Uri) {}

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: IKitInstanceApi, reused: Boolean) {}

    override fun onLoadParamsSuccess(instance: IKitInstanceApi, uri: Uri, param: ParamsBundle) {}

    /**
     * A load error passed here is dropped unless a subclass handles it.
     */
    override fun onLoadFail(uri: Uri, e: Throwable) {}

    override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi) {}
}
