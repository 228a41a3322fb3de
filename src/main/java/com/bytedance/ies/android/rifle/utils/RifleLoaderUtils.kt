/*
 * Turns a Rifle load request, held in a RifleLoaderBuilder, into a loaded container view.
 * loadContainerView binds the view to the core from BulletCoreManager and, when given a release
 * callback, ties that callback to the view leaving the window. It then loads the uri that
 * transformUri builds from the builder's url, packages, params and optional web url hook. It
 * returns a handler that keeps using the same view, builder and context for later loads, events
 * and reloads. registerBusinessContext works apart from this and only fills a context factory from
 * a builder.
 */
package com.bytedance.ies.android.rifle.utils

import android.content.Context
import android.net.Uri
import com.bytedance.ies.android.rifle.RifleImplProviders
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.container.loader.IContainerViewReleaseCallback
import com.bytedance.ies.android.rifle.initializer.BulletCoreManager
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxBehaviorProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IRifleUrlInterceptor
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.bullet.core.kit.bridge.IEvent
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

object RifleLoaderUtils {
    /** The container uri of a page url: its packages (business and built-in) and the url-load hook. */
    @JvmStatic
    fun transformUri(url: String, builder: RifleLoaderBuilder, context: Context): Uri {
        // The package names come from the business package and the built-in bundle;
        // RifleBusinessUtils decides how the two combine.
        val packages = RifleBusinessUtils.getPackageNames(builder.businessPackageName, builder.dependBuiltPackageBundle)
        // The hook is asked for only when the builder wants it; with the flag off or no web
        // provider, null goes on to the uri builder.
        val hook = if (builder.needLoadWebUrlHook) RifleImplProviders.getWebImplProvider()?.getWebKitUrlHook(context) else null
        return BulletUriBuilder.oldToNew(url, packages, builder.params, hook)
    }

    /** Puts the load's business parts where the kits look them up. */
    @JvmStatic
    fun registerBusinessContext(factory: ContextProviderFactory?, builder: RifleLoaderBuilder?) {
        // If either argument is null, nothing at all is registered.
        if (factory == null || builder == null) return
        // Each optional provider is registered under its interface type only when the builder set
        // it.
        builder.bridgeMethodProvider?.let { factory.registerHolder(IBridgeMethodProvider::class.java, it) }
        builder.urlInterceptor?.let { factory.registerHolder(IRifleUrlInterceptor::class.java, it) }
        builder.resourceLoadDepend?.let { factory.registerHolder(IResourceLoadDepend::class.java, it) }
        builder.lynxBehaviorProvider?.let { factory.registerHolder(ILynxBehaviorProvider::class.java, it) }
        // The builder itself is registered every time, keyed by its own class, so its settings can
        // be looked up through the factory.
        factory.registerHolder(RifleLoaderBuilder::class.java, builder)
    }

    /** Binds a container view to the core, loads the page into it, and gives the handle to it. */
    @JvmStatic
    fun loadContainerView(
        context: Context,
        autoReleaseWhenDetached: Boolean,
        containerView: RifleContainerView,
        builder: RifleLoaderBuilder,
        releaseCallback: IContainerViewReleaseCallback?
    ): IRifleContainerHandler {
        // The view is bound to the core and builder here, before the load below that passes the
        // same builder.
        containerView.bind(BulletCoreManager.coreProvider, builder, context)
        containerView.setAutoReleaseWhenDetached(autoReleaseWhenDetached)
        // With no callback, no listener is added.
        releaseCallback?.let { callback ->
            // An auto-released view is released when it leaves the window.
            containerView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {}

                // Leaving the window alone does not fire the callback; the view must also report
                // that it is auto-releasable at that moment, which is checked on each detach.
                override fun onViewDetachedFromWindow(v: android.view.View) {
                    if (containerView.isAutoReleasableWhenDetached) {
                        // The listener removes itself before calling back, so the callback fires
                        // at most once even if the view is attached and detached again.
                        v.removeOnAttachStateChangeListener(this)
                        callback.onRelease()
                    }
                }
            })
        }
        // The first load uses builder.url; later loads through the handler run the same transform
        // on a new url.
        containerView.loadUri(builder, transformUri(builder.url, builder, context))
        return object : IRifleContainerHandler {
            // Read from the view each time, so it gives the view's current reactId.
            override val containerId: String?
                get() = containerView.reactId

            override fun loadNewUrl(urlPathWithQuery: String) =
                containerView.loadUri(builder, transformUri(urlPathWithQuery, builder, context))

            // Each event is wrapped as an IEvent carrying the method name and params and passed
            // straight to the view.
            override fun onEvent(method: String, params: Any?) = containerView.onEvent(object : IEvent {
                override val name: String = method
                override val params: Any? = params
            })

            // Reloads in the view without calling transformUri again.
            override fun reload() = containerView.reLoadUri()
        }
    }
}
