/*
 * Collects common container UI options (colors, title text, and flags for the status bar, nav bar,
 * loading, error, back and close controls) into the paramsBundle inherited from
 * FallbackParamsUriBuilder. Each setter assigns its argument to the matching field's value and
 * returns the same builder typed as T. Because of this, calls chain in any order. Nothing here
 * reads or validates the values.
 */
package com.bytedance.ies.bullet.ui.common.params

import android.net.Uri
import com.bytedance.ies.bullet.core.kit.FallbackParamsUriBuilder

/**
 * T is the self type: a subclass passes itself as T, so every setter returns that subclass and
 * chaining keeps its own methods in reach. S narrows the bundle to a CommonParamsBundle subtype.
 * The Uri.Builder goes straight to the superclass constructor.
 */
abstract class CommonParamsUriBuilder<T : CommonParamsUriBuilder<T, S>, S : CommonParamsBundle>(
    uriBuilder: Uri.Builder
) : FallbackParamsUriBuilder<T, S>(uriBuilder) {
    /**
     * The cast to T is unchecked and holds only when the concrete class is T itself. A mismatch
     * shows up as a ClassCastException where the result is used, not inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    fun setBackgroundColor(backgroundColor: UIColor): T {
        paramsBundle.backgroundColor.value = backgroundColor
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun disableHardwareAccelerate(disableHardwareAccelerate: Boolean): T {
        paramsBundle.disableHardwareAccelerate.value = disableHardwareAccelerate
        return this as T
    }

    /**
     * Takes a UIColor, the Int-wrapping data class declared alongside, rather than a raw Int.
     */
    @Suppress("UNCHECKED_CAST")
    fun setLoadingBgColor(color: UIColor): T {
        paramsBundle.loadingBgColor.value = color
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setNavBarColor(color: UIColor): T {
        paramsBundle.navBarColor.value = color
        return this as T
    }

    /**
     * The method name enableBottomOut maps to the needBottomOut field.
     */
    @Suppress("UNCHECKED_CAST")
    fun enableBottomOut(needBottomOut: Boolean): T {
        paramsBundle.needBottomOut.value = needBottomOut
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setContainerColor(containerColor: UIColor): T {
        paramsBundle.containerColor.value = containerColor
        return this as T
    }

    /**
     * The field is spelled shouldFullScreen, with a capital S, unlike the method name.
     */
    @Suppress("UNCHECKED_CAST")
    fun setShouldFullscreen(shouldFullscreen: Boolean): T {
        paramsBundle.shouldFullScreen.value = shouldFullscreen
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShouldHideLoading(shouldHideLoading: Boolean): T {
        paramsBundle.shouldHideLoading.value = shouldHideLoading
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShouldHideNavBar(shouldHideNavBar: Boolean): T {
        paramsBundle.shouldHideNavBar.value = shouldHideNavBar
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShouldHideStatusBar(shouldHideStatusBar: Boolean): T {
        paramsBundle.shouldHideStatusBar.value = shouldHideStatusBar
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShouldUseStatusBarPadding(shouldUseStatusBarPadding: Boolean): T {
        paramsBundle.shouldUseStatusBarPadding.value = shouldUseStatusBarPadding
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShowBack(showBack: Boolean): T {
        paramsBundle.showBack.value = showBack
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShowCloseAll(showCloseAll: Boolean): T {
        paramsBundle.showCloseAll.value = showCloseAll
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShowDebugTitle(showDebugTitle: Boolean): T {
        paramsBundle.showDebugTitle.value = showDebugTitle
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShowError(showError: Boolean): T {
        paramsBundle.showError.value = showError
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setShowLoading(showLoading: Boolean): T {
        paramsBundle.showLoading.value = showLoading
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setStatusBarColor(color: UIColor): T {
        paramsBundle.statusBarColor.value = color
        return this as T
    }

    /**
     * Any String is assigned as given, including an empty one, with no trimming or length check.
     */
    @Suppress("UNCHECKED_CAST")
    fun setTitle(title: String): T {
        paramsBundle.title.value = title
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setTitleTextColor(color: UIColor): T {
        paramsBundle.titleTextColor.value = color
        return this as T
    }

    /**
     * Maps to useDarkFont. Calling it again with another value just reassigns the field.
     */
    @Suppress("UNCHECKED_CAST")
    fun enableUseDarkFont(useDarkFont: Boolean): T {
        paramsBundle.useDarkFont.value = useDarkFont
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setTopBarColor(color: UIColor): T {
        paramsBundle.topBarColor.value = color
        return this as T
    }

}
