/*
 * Base kit instance that owns the created view components, reports where resources were loaded
 * from, and turns activity pause and resume into background and foreground events. Construction
 * registers a resource callback with the provider factory, onInstanceLaunched registers an
 * activity delegate with the activity wrapper, and unmount removes that delegate and clears the
 * components. Two atomic flags gate dispatch: foreground and background events are sent only once
 * the front-end JS runtime is ready, and a resume that happened earlier is replayed when
 * onFeJsRuntimeReady is called.
 */
package com.bytedance.ies.bullet.ui.common.kit

import android.app.Activity
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.distribution.IResourceCallback
import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.BaseBulletActivityDelegate
import com.bytedance.ies.bullet.ui.common.IBulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.container.IBulletEventInterceptor
import java.util.concurrent.atomic.AtomicBoolean

abstract class KitContainerApi<T : View> constructor(
    kitApi: IKitApi<*, *, *, *>,
    sessionInfo: SessionInfo,
    packageNames: List<String>,
    kitPackageRegistryBundle: IKitPackageRegistryBundle,
    providerFactory: ContextProviderFactory
) : KitInstanceApi(kitApi, sessionInfo, packageNames, kitPackageRegistryBundle, providerFactory),
    IKitContainerApi<T> {
    /**
     * Maps the loader's source name to a report type; for example "asset" is reported as
     * "buildIn", and null or any unlisted name as "offline". Results with a null uri are dropped.
     */
    val childResourceCallback: IResourceCallback = object : IResourceCallback {
        override fun onResourceResult(uri: Uri?, from: String?) {
            // The form without a version reports version "0".
            onResourceResult(uri, from, "0")
        }

        override fun onResourceResult(uri: Uri?, from: String?, version: String) {
            if (uri != null) {
                val type: String = when (from) {
                    "gecko" -> {
                        "gecko"
                    }
                    "cdn" -> {
                        "cdn"
                    }
                    "asset" -> {
                        "buildIn"
                    }
                    "cdnCache" -> {
                        "cdnCache"
                    }
                    else -> {
                        "offline"
                    }
                }

                reportResourceInfo(uri, from, type, version)
            }
        }
    }

    init {
        // Works because childResourceCallback is declared above this block and so is already
        // initialized; moving the block above that property would register null.
        providerFactory.registerHolder(IResourceCallback::class.java, childResourceCallback)
    }

    private val eventInterceptor: IBulletEventInterceptor? get() = providerFactory.provideInstance(IBulletEventInterceptor::class.java)
    private val addedViewComponents: ArrayList<ViewComponent<T>> = ArrayList()
    private var isResuming = AtomicBoolean(false)
    private var isJsRuntimeReady = AtomicBoolean(false)
    private var activityDelegate: BaseBulletActivityDelegate? = null
    /**
     * compareAndSet(true, true) succeeds only when the value is true and leaves it unchanged, so
     * it acts as a read of the flag.
     */
    private fun AtomicBoolean.isTrue() = compareAndSet(true, true)

    override val firstViewComponent: ViewComponent<T>?
        get() = addedViewComponents.firstOrNull()
    val activityWrapper: IBulletActivityWrapper? get() = providerFactory.provideInstance(IBulletActivityWrapper::class.java)

    final override val viewComponents: List<ViewComponent<T>>
        get() = addedViewComponents

    /**
     * Replaces the stored list with the newly created components before calling provider, so
     * firstViewComponent and viewComponents already reflect them inside the callback.
     */
    final override fun initiateViewComponents(provider: (List<ViewComponent<T>>) -> Unit) {
        createViewComponents {
            addedViewComponents.apply {
                clear()
                addAll(it)
            }
            provider(it)
        }
    }

    abstract fun createViewComponents(provider: (List<ViewComponent<T>>) -> Unit)

    open fun reportResourceInfo(
        uri: Uri?,
        from: String?,
        type: String?,
        version: String? = "0"
    ) {
    }

    override fun interceptUpdateProps() {

    }

    override fun onEnterBackground() {
        // A missing interceptor counts as not intercepting, so the background work runs.
        if (eventInterceptor?.shouldInterceptBackgroundEvent() == true) {
            printLog("onHide is intercepted")
        } else {
            printLog("onHide success")
            doEnterBackground()
        }
    }

    override fun onEnterForeground() {
        if (eventInterceptor?.shouldInterceptForegroundEvent() == true) {
            printLog("onShow is intercepted")
        } else {
            printLog("onShow success")
            doEnterForeground()
        }
    }

    abstract fun doEnterBackground(activity: Activity? = null)

    abstract fun doEnterForeground(activity: Activity? = null)

    override val debugViewTag: String
        get() = super<IKitContainerApi>.debugViewTag

    fun onFeJsRuntimeReady() {
        // Marks the runtime ready; if the activity is already resumed, the foreground event it
        // missed is sent now.
        isJsRuntimeReady.getAndSet(true)
        if (isResuming.isTrue()) {
            onEnterForeground()
        }
    }

    override fun onFirstViewComponentAdded(viewComponent: ViewComponent<T>, uri: Uri) {
        attachViewState(viewComponent.view)
    }

    /**
     * For example, resume followed by runtime readiness gives one foreground call, from
     * onFeJsRuntimeReady; a pause before readiness records the state but sends nothing.
     */
    override fun onInstanceLaunched() {
        val delegate = object : BaseBulletActivityDelegate() {

            override fun onPause(activity: Activity) {
                isResuming.getAndSet(false)
                if (isJsRuntimeReady.isTrue()) {
                    onEnterBackground()
                }
            }

            override fun onResume(activity: Activity) {
                isResuming.getAndSet(true)
                if (isJsRuntimeReady.isTrue()) {
                    onEnterForeground()
                }
            }
        }
        activityDelegate = delegate
        activityWrapper?.registerDelegate(delegate)
    }

    override fun unmount(e: Throwable?) {
        // The delegate is unregistered first so no further pause or resume reaches this instance
        // during teardown; components are cleared only after the superclass unmount.
        activityDelegate?.let { activityWrapper?.unregisterDelegate(it) }
        activityDelegate = null
        super.unmount(e)
        addedViewComponents.clear()
    }
}
