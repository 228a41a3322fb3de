/*
 * A Bullet container view that passes each load lifecycle callback on to a
 * RifleCommonRootContainer, which it picks from the Bullet core's package registries. The
 * three-argument bind must be called before loading. It stores the core provider, builds and
 * configures the root container, wraps the host Activity, and registers the root container in the
 * view's provider factory. loadUri skips a repeat of the current URL unless the builder allows it,
 * and it can install a default loading view. onShow and onDismiss bind and unbind downloads on the
 * root container, and release tears it down.
 */
package com.bytedance.ies.android.rifle.container

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.utils.RifleBusinessUtils
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.bullet.core.BulletCore
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.ui.common.BaseBulletActivityDelegate
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.IBulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.bullet.ui.common.container.IContainerProviderFactory
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle
import com.bytedance.ies.bullet.ui.common.view.SSWebView

class RifleContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BulletContainerView(context, attrs, defStyleAttr), IContainerBehavior {

    /**
     * Set in initActivityWrapper from the wrapper's activity, and only when a root container
     * exists.
     */
    var activity: Activity? = null
    /**
     * The last URL passed to loadUri; loadUri compares against it to drop repeated loads.
     */
    private var curUrl: String? = null
    /**
     * Stays null if bind was not called or neither registry yields a RifleCommonRootContainer;
     * every use is a safe call, so the view still loads without it.
     */
    private var rootContainer: RifleCommonRootContainer? = null
    /**
     * Stored by the setActivityWrapper override below, so the base class and this field hold the
     * same wrapper.
     */
    private var activityWrapper: IBulletActivityWrapper? = null
    /**
     * Captured in onLoadParamsSuccess and read only for the log line in onLoadUriSuccess.
     */
    private var commonParamsBundle: CommonParamsBundle? = null
    /**
     * Replaced whenever a web kit instance loads; it becomes null if that kit's view is not an
     * SSWebView, and it is left unchanged for non-web kits.
     */
    var webView: SSWebView? = null
    /**
     * initRootContainer reads this, so bind must store it first.
     */
    private var bulletCoreProvider: IBulletCore.IBulletCoreProvider? = null


    init {
        // Starts as release-on-detach; setAutoReleaseWhenDetached(false) moves release to the
        // Activity's onDestroy instead.
        setAutoReleasableWhenDetached(true)
    }

    private fun initActivityWrapper() {
        // Creates a wrapper only when none is set and the view's context is itself an Activity;
        // otherwise the wrapper stays null and the steps below do nothing.
        activityWrapper ?: run {
            val activity = context
            if (activity is Activity) {
                activityWrapper = BulletActivityWrapper(activity)
            }
        }
        activityWrapper?.let {
            // Goes through the override, which hands the wrapper to the base class.
            setActivityWrapper(it)
        }
        rootContainer?.let {
            activityWrapper?.let {
                // Copies the wrapper's activity, which may be null, into this view and into the
                // root container in one step.
                activity = it.activity?.apply {
                    rootContainer?.setActivity(this)
                }
            }
            // Registering the root container's delegate lets it receive the wrapper's Activity
            // lifecycle callbacks.
            val delegate = it.provideActivityDelegate()
            activityWrapper?.registerDelegate(delegate)
        }
    }

    private fun initRootContainer(context: Context, config: RifleLoaderBuilder) {
        // May be null; a null name skips the package lookup and goes straight to the default
        // registry.
        val packageName = RifleBusinessUtils.getPackageName(config.businessPackageName, config.dependBuiltPackageBundle)
        (this.bulletCoreProvider?.provideCore() as? BulletCore)
                ?.let { core ->
                    val defaultRootContainer = packageName?.let {
                        // Tries the business package's own registry first; a missing registry,
                        // factory or provider falls through to the default registry below.
                        val packageRegistry = core.packageRegistryMap[it]
                        packageRegistry?.contextProviderFactory
                                ?.provideInstance(IContainerProviderFactory::class.java)
                                ?.rootContainerProvider
                                ?.invoke(core.contextProviderFactory)
                    }
                    // Kept only if it is a RifleCommonRootContainer; any other root container type
                    // leaves rootContainer null.
                    rootContainer = (defaultRootContainer
                            ?: core.defaultPackageRegistry?.contextProviderFactory
                                    ?.provideInstance(IContainerProviderFactory::class.java)
                                    ?.rootContainerProvider
                                    ?.invoke(core.contextProviderFactory)) as? RifleCommonRootContainer
                }
        // hasTitleBar is always true here; the parent is null while the view is not attached to a
        // ViewGroup.
        rootContainer?.config(context, config, true, parent as? ViewGroup)

        // Gives the root container a back reference to this view through IContainerBehavior.
        rootContainer?.containerBehavior = this
    }

    override fun bind(coreProvider: IBulletCore.IBulletCoreProvider) {
        super.bind(coreProvider)
        this.bulletCoreProvider = coreProvider
    }


    /**
     * Records any loading view already set, so loadUri does not install the default one on top of
     * it.
     */
    private var mLoadingView: View? = null
    override fun setLoadingView(
        loadingView: View,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        gravity: Int
    ) {
        mLoadingView = loadingView
        super.setLoadingView(loadingView, x, y, width, height, gravity)
    }

    override fun hideLoading() {
        dispatchHideLoading()
    }

    fun loadUri(rifleLoaderBuilder: RifleLoaderBuilder, uri: Uri) {
        // Example: with isLoadSameUrl false and curUrl "a", loading "a" returns at once, while
        // loading "b" proceeds and sets curUrl to "b".
        if (!rifleLoaderBuilder.isLoadSameUrl) {
            if (curUrl == uri.toString()) {
                return
            }
        }
        curUrl = uri.toString()
        if (mLoadingView == null) {
            // show the container loading view
            if (rifleLoaderBuilder.needContainerLoading) {
                // The setLoadingView override also stores the view in mLoadingView, so this
                // happens at most once per container.
                setLoadingView(RifleViewUtils.getContainerLoadingView(context).apply {
                    mLoadingView = this
                })
            }
        }
        // The builder's context provider factory first receives the business context, then goes to
        // the base loadUri together with the builder's params.
        super.loadUri(uri, rifleLoaderBuilder.params, rifleLoaderBuilder.contextProviderFactory.apply {
            RifleLoaderUtils.registerBusinessContext(this, rifleLoaderBuilder)
        }, null)
    }

    fun onDismiss() {
        // The counterpart of onShow; release also unbinds.
        rootContainer?.unbindDownload()
    }


    override fun onLoadFail(uri: Uri, e: Throwable) {
        super.onLoadFail(uri, e)
        // Each load callback runs the base handling first and then forwards the same arguments to
        // the root container.
        rootContainer?.onLoadFail(uri, e)
    }

    override fun onLoadKitInstanceSuccess(
        viewComponents: List<ViewComponent<out View>>,
        uri: Uri,
        instance: IKitInstanceApi,
        preRender: Boolean
    ) {
        super.onLoadKitInstanceSuccess(viewComponents, uri, instance, preRender)
        (instance as? IWebKitContainerApi)?.let {
            webView = it.view as? SSWebView
        }
        rootContainer?.onLoadKitInstanceSuccess(viewComponents, uri, instance, preRender)
    }

    override fun onLoadParamsSuccess(instance: IKitInstanceApi, uri: Uri, param: ParamsBundle) {
        super.onLoadParamsSuccess(instance, uri, param)
        // The bundle is kept for the background-color log in onLoadUriSuccess.
        commonParamsBundle = param as CommonParamsBundle
        rootContainer?.onLoadParamsSuccess(instance, uri, param)
    }


    override fun onLoadStart(uri: Uri) {
        super.onLoadStart(uri)
        rootContainer?.onLoadStart(uri)
    }


    override fun onLoadUriSuccess(
        view: View,
        uri: Uri,
        instance: IKitInstanceApi
    ) {
        RifleLogger.d("RifleContainerView", "${commonParamsBundle?.backgroundColor?.value}")
        super.onLoadUriSuccess(view, uri, instance)
        // Runs after the base success handling, so the container ends up with a transparent
        // background.
        setBackgroundColor(Color.TRANSPARENT)
        rootContainer?.onLoadUriSuccess(view, uri, instance)
    }

    fun onShow() {
        rootContainer?.bindDownload()
    }

    override fun release() {
        // Base release runs first, then the root container is told of the release and its
        // downloads are unbound.
        super.release()
        rootContainer?.onContainerRelease()
        rootContainer?.unbindDownload()
    }

    override fun setActivityWrapper(activityWrapper: IBulletActivityWrapper) {
        super.setActivityWrapper(activityWrapper)
        this.activityWrapper = activityWrapper
    }

    /**
     * A thin alias that only changes the base flag and registers no delegate.
     */
    fun setIsAutoReleasableWhenDetached(enable: Boolean) {
        setAutoReleasableWhenDetached(enable)
    }

    fun setAutoReleaseWhenDetached(value: Boolean) {
        setAutoReleasableWhenDetached(value)
        // With auto-release off, release is tied to the Activity's destruction instead; this needs
        // activityWrapper to be set already, as bind does, or no delegate is registered.
        if (!isAutoReleasableWhenDetached) {
            activityWrapper?.registerDelegate(object : BaseBulletActivityDelegate() {
                override fun onDestroy(activity: Activity) {
                    this@RifleContainerView.release()
                }
            })
        }
    }

    /**
     * 与 initRootContainer 一起被调用
     */
    fun bind(
            coreProvider: IBulletCore.IBulletCoreProvider,
            rifleLoaderBuilder: RifleLoaderBuilder,
            context: Context
    ) {

        // Must run first, because it stores the core provider that initRootContainer reads.
        bind(coreProvider)

        // init container
        initRootContainer(context, rifleLoaderBuilder)
        // Runs after initRootContainer, so the root container exists to receive the activity and
        // register its delegate.
        initActivityWrapper()
        rootContainer?.let {
            // Makes the root container available from the view's provider factory under
            // IBulletRootContainer as a weak holder.
            providerFactory.registerWeakHolder(IBulletRootContainer::class.java, it)
        }
    }

}
