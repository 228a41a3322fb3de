/*
 * Hosts one kit page full screen. onCreate builds a BulletContainerView and frames it either in a
 * root container or in a plain column with an optional title bar. It then starts loading the
 * intent's uri with the intent's extras. The root container is looked up from the core's package
 * registries; once found, it gets the load callbacks this activity receives as the view's delegate
 * and joins the activity wrapper as a lifecycle delegate. Every lifecycle callback runs the
 * framework's handling first and then goes to the wrapper, which fans it out to its delegates.
 */
package com.bytedance.ies.bullet.ui.common

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.bytedance.ies.bullet.core.BulletCore
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.loader.BulletLoaderParamsBundle
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.bullet.ui.common.container.IContainerProviderFactory
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent

/**
 * A screen that shows one kit page: the uri in the intent's data, the params in its extras. The
 * root container of the page's package (or of the default package) frames the page; the screen's
 * lifecycle goes to the delegates registered on [activityWrapper].
 */
abstract class AbsBulletContainerActivity : AppCompatActivity(), IBulletContainer.LoadUriDelegate {
    /**
     * Assigned in onCreate, so showLoading, hideLoading and onDestroy must not run before
     * onCreate.
     */
    protected lateinit var bulletContainerView: BulletContainerView
    val activityWrapper: IBulletActivityWrapper by lazy { BulletActivityWrapper(this) }
    protected var rootContainer: IBulletRootContainer? = null

    /**
     * With a null provider the view stays unbound and no root container is found, so the page goes
     * into the plain column and the loader rejects the load as unbound.
     */
    abstract fun getBulletCoreProvider(): IBulletCore.IBulletCoreProvider?

    open fun configRootContainer(rootContainer: IBulletRootContainer) {
        // This registration happens inside onCreate, before activityWrapper.onCreate runs, which
        // is what lets the root container's delegate receive onCreate.
        this.rootContainer = rootContainer
        activityWrapper.registerDelegate(rootContainer.provideActivityDelegate())
    }

    open fun provideLoadingView(): View? = null

    /**
     * Only the margins and gravity of these params are used, because setLoadingView always sizes
     * the loading view to match the container.
     */
    open fun provideLoadingViewLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    open fun provideTitleBar(parent: ViewGroup, uri: Uri): View? = null

    open fun shouldStatusBarUseDarkFontByDefault(): Boolean = true

    open fun showLoading() = bulletContainerView.dispatchShowLoading()

    open fun hideLoading() = bulletContainerView.dispatchHideLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            shouldStatusBarUseDarkFontByDefault()
        // A missing intent or missing data gives Uri.EMPTY. The screen is still built, but the
        // load at the end of onCreate is skipped.
        val uri = intent?.data ?: Uri.EMPTY
        val coreProvider = getBulletCoreProvider()
        bulletContainerView = BulletContainerView(this)
        coreProvider?.let { bulletContainerView.bind(it) }
        // The wrapper goes into the view's factory before the load, because each load copies that
        // factory for the kit.
        bulletContainerView.setActivityWrapper(activityWrapper)
        findRootContainer(coreProvider?.provideCore(), uri)?.let { configRootContainer(it) }
        val root = rootContainer
        if (root != null) {
            setContentView(root.provideRootContainer(this))
            root.provideBulletContainer().addView(bulletContainerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // Without a root container the screen is a vertical column: the title bar (if any)
            // sits on top, and the container takes all remaining height through zero height and
            // weight 1.
            val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            provideTitleBar(content, uri)?.let { content.addView(it) }
            content.addView(bulletContainerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            setContentView(content)
        }
        provideLoadingView()?.let {
            val lp = provideLoadingViewLayoutParams()
            bulletContainerView.setLoadingView(it, lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin, lp.gravity)
        }
        // Runs after the views are in place and the root container's delegate is registered, so
        // delegates see a built screen.
        activityWrapper.onCreate(this, savedInstanceState)
        if (uri != Uri.EMPTY) {
            // Passing this as the delegate routes every load step to the root container. The
            // root's context provider factory is merged into the view's factory; it is null when
            // no root was found.
            bulletContainerView.loadUri(uri, intent?.extras, root?.provideContextProviderFactory(this), this)
        }
    }

    private fun findRootContainer(core: IBulletCore?, uri: Uri): IBulletRootContainer? {
        // Returns null when the core isn't a BulletCore or when any link in the
        // registry-to-provider chain is missing.
        val bulletCore = core as? BulletCore ?: return null
        // Packages are read only from uris with the loader scheme. For example, with packages [a,
        // b] where only b is registered, b's registry is used; with neither registered, the
        // default registry is used.
        val packages = if (uri.scheme == BulletLoaderParamsBundle.SCHEME) {
            BulletLoaderParamsBundle().apply { parse(Uri::class.java, uri) }.packages.value.orEmpty()
        } else emptyList()
        val registry = packages.firstNotNullOfOrNull { bulletCore.packageRegistryMap[it] } ?: bulletCore.defaultPackageRegistry
        // The provider is invoked with the core's context provider factory, not the view's.
        return registry?.contextProviderFactory?.provideInstance(IContainerProviderFactory::class.java)
            ?.rootContainerProvider?.invoke(bulletCore.contextProviderFactory)
    }

    /**
     * Each load callback only forwards to the root container; without one these callbacks do
     * nothing.
     */
    override fun onLoadStart(uri: Uri) {
        rootContainer?.onLoadStart(uri)
    }

    override fun onLoadParamsSuccess(instance: IKitInstanceApi, uri: Uri, param: ParamsBundle) {
        rootContainer?.onLoadParamsSuccess(instance, uri, param)
    }

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: IKitInstanceApi, preRender: Boolean) {
        rootContainer?.onLoadKitInstanceSuccess(viewComponents, uri, instance, preRender)
    }

    override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi) {
        rootContainer?.onLoadUriSuccess(view, uri, instance)
    }

    override fun onLoadFail(uri: Uri, e: Throwable) {
        rootContainer?.onLoadFail(uri, e)
    }

    override fun onStart() {
        super.onStart()
        activityWrapper.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        activityWrapper.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        activityWrapper.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        activityWrapper.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The wrapper clears its delegates after dispatching onDestroy; the container view then
        // releases its kit instances and views.
        activityWrapper.onDestroy(this)
        bulletContainerView.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        activityWrapper.onWindowFocusChanged(this, hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activityWrapper.onConfigurationChanged(this, newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityWrapper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activityWrapper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activityWrapper.onSaveInstanceState(this, outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        activityWrapper.onRestoreInstanceState(this, savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super runs, and so the default back handling happens, only when no delegate intercepts
        // the press.
        if (!activityWrapper.shouldInterceptBackPressedEvent(this)) {
            super.onBackPressed()
        }
    }
}
