/*
 * Hosts a Bullet container view inside a fragment, placing it in a root container that is looked
 * up from the bound core's package registry. `bind(coreProvider, builder)` and `setUri` are
 * expected before `onCreateView`. That method resolves the root container and creates or inflates
 * the `BulletContainerView`, then binds it to the core provider. `onActivityCreated` marks the
 * fragment ready and starts the automatic load. Every load passes this fragment as the
 * `LoadUriDelegate`, so load-progress callbacks come back here and are forwarded to the root
 * container. Lifecycle callbacks are forwarded to the optional fragment delegate and to the
 * activity wrapper.
 */
package com.bytedance.ies.android.rifle.container

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.ies.android.rifle.initializer.depend.business.BaseFragmentDelegate
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.onMonitorRealLoad
import com.bytedance.ies.android.rifle.utils.RifleBusinessUtils
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.bullet.core.BulletCore
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.IPackageRegistry
import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.kit.bridge.IEvent
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.IBulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.IBulletContainer
import com.bytedance.ies.bullet.ui.common.R
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.bullet.ui.common.container.IContainerProviderFactory
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import com.bytedance.ies.bullet.ui.common.utils.ParamsUtil
import com.bytedance.ies.uikit.base.AbsFragment

import org.json.JSONException
import org.json.JSONObject

class RifleContainerFragment : AbsFragment(), IBulletContainer,
    IBulletContainer.LoadUriDelegate, IContainerBehavior {


    /**
     * Set by `bind(coreProvider, builder)`. It supplies the package name used to pick the root
     * container, and the params and provider factory used by the automatic load. While it is null,
     * `onCreateView` does not resolve a root container itself.
     */
    private var rifleLoaderBuilder: RifleLoaderBuilder? = null

    /**
     * Target of `loadUri(Boolean)`. While it is null, that method loads nothing.
     */
    internal var uri: Uri? = null
    private var bulletCoreProvider: IBulletCore.IBulletCoreProvider? = null
    internal var fragmentDelegate: BaseFragmentDelegate? = null
    internal var activityWrapper: IBulletActivityWrapper? = null
    private var loadingView: View? = null
    private var rootContainer: RifleCommonRootContainer? = null
    /**
     * Becomes true in `onActivityCreated`. `loadUri(Boolean)` calls `loadUriInner` only once this
     * is true.
     */
    private var onActivityCreated: Boolean = false
    /**
     * Assigned only in `onCreateView`. Every method that delegates to it throws
     * `UninitializedPropertyAccessException` if called before the view exists.
     */
    private lateinit var bulletContainerView: BulletContainerView

    /**
     * Read by `onActivityCreated`. When it is true there, the automatic load is skipped.
     */
    internal var disableAutoLoadUriAfterActivityCreated: Boolean = false

    /**
     * 如果宿主没有将 WrapperDelegate 注册到Activity 这里提供一个兜底实现
     */
    private fun initActivityWrapper() {
        // A wrapper supplied through `setActivityWrapper` is kept. Otherwise the current activity
        // is wrapped, and the field stays null if the fragment has no activity.
        if (activityWrapper == null) {
            activityWrapper = activity?.let { BulletActivityWrapper(it) }
        }

        // Runs on each call, so activity events sent to the wrapper also reach the root
        // container's delegate. It does nothing until a root container has been resolved.
        rootContainer?.let { activityWrapper?.registerDelegate(it.provideActivityDelegate()) }
    }

    private fun initBulletContainerView(view: BulletContainerView) {
        // Without a core provider the view is left unbound and gets neither the root container nor
        // the activity wrapper. `bind` therefore has to come before `onCreateView`.
        bulletCoreProvider?.let {
            view.bind(it)

            rootContainer?.let {
                // Registers the root container under the `IBulletRootContainer` type in the view's
                // provider factory, so code running in the view can look it up by that interface.
                view.providerFactory.registerWeakHolder(
                    IBulletRootContainer::class.java,
                    it
                )
            }

            activityWrapper?.let { view.setActivityWrapper(it) }
        }
    }

    private fun initRootContainer(context: Context, builder: RifleLoaderBuilder) {

        // The package name may be null. The lookup below tries that package's registry first. If
        // the name is null or that lookup yields no container, it uses the default registry's
        // container provider. Both providers are invoked with the core's own provider factory.
        val packageName =
            RifleBusinessUtils.getPackageName(
                builder.businessPackageName,
                builder.dependBuiltPackageBundle
            )

        (bulletCoreProvider?.provideCore() as? BulletCore)?.let { core ->
            val container = packageName?.let {
                (core.packageRegistryMap[packageName] as? IPackageRegistry)
                    ?.contextProviderFactory?.provideInstance(
                        IContainerProviderFactory::class.java
                    )?.rootContainerProvider?.invoke(core.contextProviderFactory)
            } ?: (core.defaultPackageRegistry?.contextProviderFactory?.provideInstance(
                IContainerProviderFactory::class.java
            )?.rootContainerProvider?.invoke(core.contextProviderFactory))

            // Overwrites any earlier value. A provider that returns some other container type
            // leaves this null, which sends `onCreateView` to the default layout.
            rootContainer = container as? RifleCommonRootContainer
        }

        rootContainer?.config(context, builder, false)
        // Gives the root container a reference back to this fragment through `IContainerBehavior`.
        rootContainer?.containerBehavior = this
    }

    private fun loadUriInner(uri: Uri, bundle: Bundle?, factory: ContextProviderFactory?) {
        // The monitor hook runs before the business context is registered and before the view
        // starts loading.
        factory?.onMonitorRealLoad()

        RifleLoaderUtils.registerBusinessContext(
            factory,
            rifleLoaderBuilder
        )

        // Passing `this` as the delegate routes `onLoadStart`, `onLoadParamsSuccess`,
        // `onLoadUriSuccess` and `onLoadFail` back into this class.
        bulletContainerView.loadUri(uri, bundle, factory, this)
    }

    private fun updateLoadingView() {
        // Applies the view stored by `setLoadingView`. This method is only called from
        // `onCreateView`.
        loadingView?.let { bulletContainerView.setLoadingView(it) }
    }

    override fun bind(coreProvider: IBulletCore.IBulletCoreProvider) {
        this.bulletCoreProvider = coreProvider
    }

    /**
     * Lets a caller resolve the root container before the view exists. When a builder is bound,
     * `onCreateView` resolves it again anyway.
     */
    internal fun checkRootContainer(context: Context, rifleLoaderBuilder: RifleLoaderBuilder) {
        if (rootContainer == null) {
            initRootContainer(context, rifleLoaderBuilder)
        }
    }

    override fun <T : IKitApi<*, *, *, *>> getByApiClass(clazz: Class<out T>): IKitInstanceApi? {
        return bulletContainerView.getByApiClass(clazz)
    }

    override fun getBySessionId(sessionId: String): IKitInstanceApi? {
        return bulletContainerView.getBySessionId(sessionId)
    }

    override fun <T : IKitInstanceApi> getByType(clazz: Class<out T>): T? {
        return bulletContainerView.getByType(clazz)
    }

    override fun <T : ParamsBundle> getParamsBeforeLoad(
        uri: Uri?,
        bundle: Bundle?,
        params: T
    ): T {
        // The parsed object is what gets returned. The root container then receives the same
        // `params` instance, so changes it makes to that object are visible in the result.
        return ParamsUtil.getParsedParams(uri, bundle, params).also {
            rootContainer?.getParamsBeforeLoad(uri, bundle, params)
        }
    }

    override fun getProviderFactory(): ContextProviderFactory? {
        return bulletContainerView.providerFactory
    }

    override fun getReactId(): String? {
        return bulletContainerView.reactId
    }

    override fun hideLoading() {
        // Any exception is printed and swallowed. This includes calls made before
        // `bulletContainerView` is initialized.
        try {
            bulletContainerView.dispatchHideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadUri(
        uri: Uri,
        bundle: Bundle?,
        delegate: IBulletContainer.LoadUriDelegate?
    ) {

        loadUriInner(uri, bundle, null)

    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Set before `loadUri` below, because `loadUri(Boolean)` only loads once this flag is
        // true.
        onActivityCreated = true
        fragmentDelegate?.onActivityCreated(bundle)

        // The wrapper's `onCreate` is driven from here, once an activity is available.
        activity?.let { activityWrapper?.onCreate(it, bundle) }

        loadUri(disableAutoLoadUriAfterActivityCreated)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        fragmentDelegate?.onActivityResult(requestCode, resultCode, intent)

        activity?.let {
            activityWrapper?.onActivityResult(it, requestCode, resultCode, intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentDelegate?.onAttach(context)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        fragmentDelegate?.onConfigurationChanged(configuration)
        activity?.let {
            activityWrapper?.onConfigurationChanged(it, configuration)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        fragmentDelegate?.onCreate(bundle)
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDelegate?.onCreateView(inflater, container, savedInstanceState)


        // The root-container layout needs an attached activity and a resolved root container.
        // Otherwise the default layout below is used.
        activity?.let {
            // Re-resolves on every view creation when a builder is bound, replacing a container
            // set earlier by `checkRootContainer`.
            rifleLoaderBuilder?.let { builder -> initRootContainer(it, builder) }
            // Runs after the root container is resolved, so `initActivityWrapper` can register its
            // activity delegate.
            initActivityWrapper()

            rootContainer?.let { rootContainer ->
                val rootGroup = rootContainer.provideRootContainer(it)
                bulletContainerView = BulletContainerView(it)

                initBulletContainerView(bulletContainerView)
                updateLoadingView()

                rootContainer.provideBulletContainer().apply {
                    this.addView(bulletContainerView)
                }

                return rootGroup
            }
        }
        // Default layout for when there is no activity or no root container. The container view
        // then receives no root container registration.
        val view = inflater.inflate(
            R.layout.bullet_fragment_base_container,
            container,
            false
        )
        // The `!!` throws if the layout has no view with this id.
        bulletContainerView = view.findViewById<BulletContainerView>(R.id.bullet_container_view)!!
        initBulletContainerView(bulletContainerView)
        updateLoadingView()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentDelegate?.onDestroy()

        activity?.let {
            activityWrapper?.onDestroy(it)
        }

        // `release` uses `bulletContainerView`, so destroying a fragment whose view was never
        // created throws here.
        release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentDelegate?.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        fragmentDelegate?.onDetach()
    }

    override fun onEvent(event: IEvent) {
        bulletContainerView.onEvent(event)
    }

    override fun onLoadFail(uri: Uri, e: Throwable) {
        Log.d("bullet", "fragment onLoadFail")
        rootContainer?.onLoadFail(uri, e)
    }

    override fun onLoadKitInstanceSuccess(
        viewComponents: List<ViewComponent<out View>>,
        uri: Uri,
        instance: IKitInstanceApi,
        isContainerRoot: Boolean
    ) {
        Log.d("bullet", "fragment onLoadKitInstanceSuccess")
        rootContainer?.onLoadKitInstanceSuccess(viewComponents, uri, instance, isContainerRoot)
    }

    override fun onLoadParamsSuccess(instance: IKitInstanceApi, uri: Uri, param: ParamsBundle) {
        Log.d("bullet", "fragment onLoadParamsSuccess")
        rootContainer?.onLoadParamsSuccess(instance, uri, param)
        // `bindDownload` is called only after the root container has handled the params.
        rootContainer?.bindDownload()
    }

    override fun onLoadStart(uri: Uri) {
        Log.d("bullet", "fragment onLoadStart")
        rootContainer?.onLoadStart(uri)
    }

    override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi) {
        Log.d("bullet", "fragment onLoadUriSuccess")
        rootContainer?.onLoadUriSuccess(view, uri, instance)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        fragmentDelegate?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        fragmentDelegate?.onPause()

        activity?.let {
            activityWrapper?.onPause(it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragmentDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)

        activity?.let {
            activityWrapper?.onRequestPermissionsResult(it, requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        fragmentDelegate?.onResume()

        activity?.let {
            activityWrapper?.onResume(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentDelegate?.onSaveInstanceState(outState)
        activity?.let {
            activityWrapper?.onSaveInstanceState(it, outState)
        }
    }

    override fun onStart() {
        super.onStart()
        fragmentDelegate?.onStart()
        activity?.let {
            activityWrapper?.onStart(it)
        }
    }

    override fun onStop() {
        super.onStop()
        fragmentDelegate?.onStop()

        activity?.let {
            activityWrapper?.onStop(it)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        fragmentDelegate?.onViewCreated(view, bundle)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        fragmentDelegate?.onViewStateRestored(bundle)
        activity?.let {
            activityWrapper?.onRestoreInstanceState(it, bundle)
        }
    }

    override fun reLoadUri() {
        bulletContainerView.reLoadUri()
    }

    override fun release() {
        // The root container is notified before the container view is released.
        rootContainer?.onContainerRelease()

        bulletContainerView.release()
    }

    override fun reload(factory: ContextProviderFactory?, delegate: IBulletContainer.LoadUriDelegate?) {
        bulletContainerView.reload(factory, delegate)
    }

    @Throws(JSONException::class)
    override fun reportCustomEvent(
        serviceName: String,
        triggerFrom: String,
        metric: JSONObject?,
        category: JSONObject?,
        extra: JSONObject?
    ) {
        bulletContainerView.reportCustomEvent(serviceName, triggerFrom, metric, category, extra)
    }

    override fun setActivityWrapper(activityWrapper: IBulletActivityWrapper) {
        this.activityWrapper = activityWrapper
    }

    fun setFragmentDelegate(delegate: BaseFragmentDelegate) {
        this.fragmentDelegate = delegate
    }

    override fun setLoadingView(
        loadingView: View,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int,
        gravity: Int
    ) {
        // Only the view itself is stored here. `updateLoadingView` reads it during `onCreateView`.
        this.loadingView = loadingView
    }

    fun setUri(uri: Uri) {
        this.uri = uri
    }

    override fun showLoading() {
        try {
            bulletContainerView.dispatchShowLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Call this before `onCreateView`, so that root container resolution and view binding can see
     * both the core provider and the builder.
     */
    fun bind(
        coreProvider: IBulletCore.IBulletCoreProvider,
        rifleLoaderBuilder: RifleLoaderBuilder
    ) {
        bind(coreProvider)
        this.rifleLoaderBuilder = rifleLoaderBuilder
    }

    /**
     * Example: with a builder bound, `uri` set, `disableAutoLoad` false and `onActivityCreated`
     * true, this loads `uri` with the builder's params and provider factory. If there is no
     * builder or `uri` is null, nothing happens. Before `onActivityCreated`, the else branch below
     * sets `disableAutoLoadUriAfterActivityCreated` to false.
     */
    fun loadUri(disableAutoLoad: Boolean) {
        rifleLoaderBuilder?.run {
            this@RifleContainerFragment.uri?.let {
                // Because `run` is inline, this `return` leaves `loadUri` itself, not just the
                // lambda.
                if (disableAutoLoad) return
                if (onActivityCreated) {
                    loadUriInner(it, params, contextProviderFactory)
                } else {
                    disableAutoLoadUriAfterActivityCreated = false
                }
            }
        }
    }

}
