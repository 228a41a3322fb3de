/*
 * Performs one pre-render. It builds a BulletContainerView bound to the core provider, wraps it in
 * a PRE_RENDER cache item and loads originSchema into it. The load delegate reports the outcome
 * once: true on onLoadUriSuccess, false on onLoadFail. It ignores the other load events. Because
 * the class is a function type, an instance can be passed directly as preRenderOp to
 * BulletViewPreRenderPool.preRender.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.IBulletContainer
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import java.util.concurrent.atomic.AtomicBoolean

class DefaultPreRenderOperation(
    val context: Context,
    private val coreProvider: IBulletCore.IBulletCoreProvider
) : (Uri, Uri, (Boolean, BulletViewCacheItem) -> Unit) -> Unit {

    override fun invoke(
        originSchema: Uri,
        uniqueSchema: Uri,
        callback: (Boolean, BulletViewCacheItem) -> Unit
    ) {
        // Building the view on a MutableContextWrapper lets setBaseContext later switch its base
        // context once the view is placed elsewhere.
        val bulletContainerView = BulletContainerView(MutableContextWrapper(context)).apply {
            bind(coreProvider)
        }

        // The item is created before the load starts, so both outcomes hand the same object and
        // view to the callback.
        val cacheItem =
            BulletViewCacheItem(
                originSchema,
                uniqueSchema,
                bulletContainerView,
                BulletViewCacheType.PRE_RENDER
            )
        bulletContainerView.loadUri(
            originSchema,
            null,
            null,
            object : IBulletContainer.LoadUriDelegate {
                // Ensures the callback is reported only once
                private val hasCallback = AtomicBoolean(false)

                override fun onLoadFail(uri: Uri, e: Throwable) {
                    // compareAndSet lets only the first load result reach the callback; a later
                    // success or failure is ignored.
                    if (hasCallback.compareAndSet(false, true)) {
                        callback(false, cacheItem)
                    }
                }

                override fun onLoadKitInstanceSuccess(
                    viewComponents: List<ViewComponent<out View>>,
                    uri: Uri,
                    instance: IKitInstanceApi,
                    fromCache: Boolean
                ) {

                }

                override fun onLoadParamsSuccess(
                    instance: IKitInstanceApi,
                    uri: Uri,
                    param: ParamsBundle
                ) {

                }

                override fun onLoadStart(uri: Uri) {
                }

                override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi) {
                    if (hasCallback.compareAndSet(false, true)) {
                        callback(true, cacheItem)
                    }
                }
            }
        )
    }
}
