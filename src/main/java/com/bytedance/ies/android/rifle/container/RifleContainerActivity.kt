/*
 * Hosts a Bullet container screen, configured from the two companion fields that a launcher fills
 * in before starting it. onCreate reads the strategy's delegate, lets the base class build the
 * screen, then clears both fields, so each launch uses the values set just before it. The root
 * container is cast and configured with the loader builder. A pop-gesture event observer, stored
 * in a map so onDestroy can unregister it, sets the back flag that onKeyDown checks. Loaded params
 * decide the slide transitions, the status bar color and whether custom toasts appear, and those
 * toasts follow the activity lifecycle.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.common.utility.ICustomToast
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.BulletCoreManager
import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback
import com.bytedance.ies.android.rifle.initializer.bridge.PopGestureControlEventMsg
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.utils.RifleEventCenter
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.AbsBulletContainerActivity
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle
import com.bytedance.ies.uikit.toast.PopupToast

class RifleContainerActivity : AbsBulletContainerActivity(), ICustomToast,
    IActivityResult, IActivityBehavior {

    /**
     * Only one listener is held; each call to setActivityResultListener replaces the previous one.
     */
    private var mActivityResultListener: ActivityResultListener? = null
    private var mCustomToast: PopupToast? = null
    private var param: CommonParamsBundle? = null
    private var rifleCommonRootContainer: RifleCommonRootContainer? = null
    /**
     * Set by pop-gesture events; while false, onKeyDown swallows the back key.
     */
    private var mShouldBack = true
    private var mBackAnimRes = 0

    /**
     * Keeps each event observer registered in onCreate, keyed by its event type, so onDestroy can
     * unregister the same instance; a second callback for a type replaces the first in the map.
     */
    private val callbackRefList: HashMap<EventType, OnEventCallback<IEventMsg>> by lazy {
        HashMap<EventType, OnEventCallback<IEventMsg>>()
    }

    /**
     * Read once when the activity is constructed and returned unchanged by getBulletCoreProvider.
     */
    private val bulletCoreProvider: IBulletCore.IBulletCoreProvider = BulletCoreManager.coreProvider

    override fun configRootContainer(rootContainer: IBulletRootContainer) {
        super.configRootContainer(rootContainer)
        // A safe cast: if the container is of another type this stays null and every later call on
        // it is skipped.
        rifleCommonRootContainer = rootContainer as? RifleCommonRootContainer
        rifleCommonRootContainer?.containerBehavior = this
        // The business context is registered before config runs, and both steps are skipped when
        // no loader builder is set.
        rifleLoaderBuilder?.let {
            RifleLoaderUtils.registerBusinessContext(it.contextProviderFactory, it)
            rifleCommonRootContainer?.config(this, it, false)
        }
    }

    /**
     * provide loading view of container
     */
    override fun provideLoadingView(): View? {
        if (rifleLoaderBuilder?.needContainerLoading == true) {
            return RifleViewUtils.getContainerLoadingView(this).apply {
                // consume touches while the loading view is shown
                setOnTouchListener { _, _ -> true }
            }
        }
        return null
    }

    override fun provideLoadingViewLayoutParams(): FrameLayout.LayoutParams {
        // The loading view fills the container.
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun provideTitleBar(parent: ViewGroup, uri: Uri): View? {
        return null
    }

    override fun shouldStatusBarUseDarkFontByDefault(): Boolean {
        // Dark status bar text is used only when the host skin type equals "white"; a missing host
        // context or skin type falls back to the base class default.
        return BaseRuntime.getHostContextDepend()?.skinType?.let {
            it.equals("white")
        } ?: super.shouldStatusBarUseDarkFontByDefault()
    }

    /**
     * 检查是否可以显示toast，这个页面有可能处于finishing状态
     */
    private fun checkIfCanShowToast(): Boolean {
        if (isFinishing) return false
        // The toast is created on first use, so one that was never shown gets no lifecycle calls,
        // and none is created while the activity is finishing.
        if (mCustomToast == null) {
            mCustomToast = PopupToast(this)
            mCustomToast?.hideSystemUI(false)
        }
        return true
    }

    override fun showCustomToast(text: String, xOffset: Int, yOffset: Int) {
        if (!checkIfCanShowToast()) return
        mCustomToast?.showToast(text, xOffset, yOffset)
    }

    override fun showCustomToast(text: String) {
        if (!checkIfCanShowToast()) return
        mCustomToast?.showToast(text)
    }

    override fun showCustomToast(duration: Int, text: String, xOffset: Int, yOffset: Int) {
        if (!checkIfCanShowToast()) return
        mCustomToast?.showToast(duration, text, xOffset, yOffset)
    }

    override fun showCustomToast(duration: Int, text: String) {
        if (!checkIfCanShowToast()) return
        mCustomToast?.showToast(duration, text)
    }

    override fun showCustomLongToast(duration: Int, text: String) {
        if (!checkIfCanShowToast()) return
        mCustomToast?.showLongToast(duration, text)
    }

    override fun dismissCustomToast() {
        // Does not create a toast, so dismissing before any toast was shown does nothing.
        mCustomToast?.hidePopupToast()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first, then the single registered listener gets the
        // same values.
        super.onActivityResult(requestCode, resultCode, data)
        mActivityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setActivityResultListener(listener: ActivityResultListener) {
        mActivityResultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The strategy's delegate must be registered before super.onCreate runs, so it takes part
        // in creation.
        containerActivityStrategy?.activityDelegate?.let {
            activityWrapper.registerDelegate(it)
        }
        super.onCreate(savedInstanceState)
        // Clearing the static fields here stops a later instance from reusing this launch's
        // builder or strategy.
        rifleLoaderBuilder = null
        containerActivityStrategy = null
        val callback = object : OnEventCallback<IEventMsg> {
            override fun onCallback(eventMsg: IEventMsg) {
                if (eventMsg is PopGestureControlEventMsg) {
                    setBackPressedBehavior(eventMsg.allowClosed, eventMsg.animRes)
                }
            }
        }
        // The map entry is stored before registering, so onDestroy can always find and unregister
        // this callback.
        callbackRefList[EventType.POP_GESTURE_CONTROL] = callback
        RifleEventCenter.instance.registerEventObserver(
            EventType.POP_GESTURE_CONTROL,
            callback
        )
    }

    override fun onResume() {
        super.onResume()
        mCustomToast?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCustomToast?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCustomToast?.onDestroy()
        rifleCommonRootContainer?.onContainerRelease()
        // Unregisters every stored observer, then empties the map so no callback still points at
        // this destroyed activity.
        for ((k, v) in callbackRefList) {
            RifleEventCenter.instance.unRegisterEventObserver(k, v)
        }
        callbackRefList.clear()
    }

    override fun finish() {
        RifleViewUtils.hideKeyBoard(this)
        super.finish()
        // If params never loaded, param is null, needBottomOut reads as not true, and the
        // slide-out-right exit still plays.
        if (param?.needBottomOut?.value != true) {
            super.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun getBulletCoreProvider(): IBulletCore.IBulletCoreProvider? {
        return bulletCoreProvider
    }

    override fun showLoading() {
        // Any exception from the container view is printed and swallowed, so a loading request
        // never crashes the screen.
        try {
            bulletContainerView.dispatchShowLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            bulletContainerView.dispatchHideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: IKitInstanceApi, fromCache: Boolean) {
        super.onLoadKitInstanceSuccess(viewComponents, uri, instance, fromCache)
        // Only when the configured status bar color equals -2 is it replaced by the TextQuaternary
        // color in light mode.
        if (param?.statusBarColor?.value?.color == -2) {
            RifleViewUtils.setStatusBarColorWithLightMode(
                this,
                RifleViewUtils.getColor(this, R.color.TextQuaternary)
            )
        }
    }

    override fun onLoadParamsSuccess(instance: IKitInstanceApi, uri: Uri, param: ParamsBundle) {
        super.onLoadParamsSuccess(instance, uri, param)
        // Other bundle types leave this.param as it was and skip the enter animation.
        if (param !is CommonParamsBundle) return
        this.param = param
        // The slide-in-right enter animation is skipped when needBottomOut is true; null counts as
        // false.
        if (param.needBottomOut.value != true) {
            super.overridePendingTransition(R.anim.rifle_slide_in_right, R.anim.rifle_slide_out_left)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks the key as handled, so the base class never sees the back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mShouldBack) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun setBackPressedBehavior(shouldBack: Boolean, backAnimRes: Int) {
        mShouldBack = shouldBack
        mBackAnimRes = backAnimRes
    }

    companion object {
        /**
         * Shared by all instances and meant to be written before the activity starts; onCreate
         * sets both to null.
         */
        var rifleLoaderBuilder: RifleLoaderBuilder? = null
        var containerActivityStrategy: ContainerActivityStrategy? = null
    }
}
