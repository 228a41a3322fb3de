/*
 * Collects view and window helpers: hiding the soft keyboard, tinting status bars and vector
 * icons, walking a Context to its Activity, measuring the screen, and showing loading views,
 * dialogs and toasts. Loading views, dialogs and toasts first ask the host style UI depend from
 * BaseRuntime. They fall back to platform or default widgets when that depend is absent or returns
 * null. Screen size is cached in two shared fields, which either measuring method fills together.
 */
package com.bytedance.ies.android.rifle.utils

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.base.runtime.depend.DialogBuilder
import com.bytedance.ies.android.rifle.views.DefaultContainerLoadingView
import com.bytedance.ies.uikit.statusbar.StatusBarUtils


@Suppress("UNUSED_PARAMETER")
internal object RifleViewUtils {
    /**
     * -1 marks not yet measured. Both fields are written by whichever size getter runs first, and
     * any positive value is then returned on every later call, whatever context is passed.
     */
    private var screenWidth = -1
    private var screenHeight = -1

    /**
     * The default view is the focused view of the Activity's decor at call time, so callers with
     * an Activity context need not pass one. A non-Activity context without a view does nothing.
     */
    fun hideKeyBoard(context: Context?, view: View? = if (context is Activity) context.window?.decorView?.findFocus() else null) {
        if (context == null || view == null) return

        try {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Focus is cleared even when hiding the keyboard threw.
        view.clearFocus()
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun setLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var visibility = activity.window.decorView.systemUiVisibility
            // OR-ing keeps the existing UI flags and only adds the light status bar flag, which
            // asks for dark status bar icons.
            visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.decorView.systemUiVisibility = visibility
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setStatusBarColor(activity: Activity, color: Int) {
        // Lollipop and later set the window colour directly, KitKat goes through StatusBarUtils,
        // and older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.statusBarColor = color
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setColor(activity, color)
        }
    }

    /**
     * color is a colour resource id, resolved through resources before tinting.
     */
    fun buildSVGDrawableByColor(context: Context, resourceId: Int, color: Int): Drawable? {
        var svgDrawable: Drawable? = null
        try {
            svgDrawable = VectorDrawableCompat.create(context.resources, resourceId, context.theme)
            svgDrawable?.setTint(context.resources.getColor(color))
        } catch (e: Exception) {
            e.printStackTrace()

            svgDrawable = ResourcesCompat.getDrawable(context.resources, resourceId, context.theme)
            svgDrawable?.let { DrawableCompat.setTint(it, context.resources.getColor(color)) }
        }

        return svgDrawable
    }

    /**
     * Walks the baseContext chain of ContextWrappers until an Activity is found. For example, an
     * Activity wrapped in a ContextThemeWrapper is found on the second step. Any context that is
     * neither an Activity nor a ContextWrapper ends the search with a log and null.
     */
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) {
                return current
            }

            if (current !is ContextWrapper) {
                RifleLogger.e("RifleViewUtils", "find non-ContextWrapper in view: $context")
                return null
            }
            current = current.baseContext
        }
        return null
    }

    fun getColor(context: Context, resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    fun getContainerLoadingView(context: Context): View {
        val uiDepend = BaseRuntime.getHostStyleUIDepend()
        // The host's loading view wins; DefaultContainerLoadingView covers a missing depend or a
        // null result.
        return if (uiDepend != null) {
            uiDepend.getContainerLoadingView(context) ?: DefaultContainerLoadingView(context)
        } else {
            DefaultContainerLoadingView(context)
        }
    }

    /**
     * The real size includes system decorations on JB MR1 and later. If either reported dimension
     * is 0, both are taken from display metrics instead. When the result is still not positive,
     * the next call measures again.
     */
    fun getScreenHeight(context: Context): Int {
        if (screenHeight > 0) {
            return screenHeight
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outPoint = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.defaultDisplay.getRealSize(outPoint)
        } else {
            wm.defaultDisplay.getSize(outPoint)
        }
        screenWidth = outPoint.x
        screenHeight = outPoint.y
        if (screenWidth == 0 || screenHeight == 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
            screenHeight = context.resources.displayMetrics.heightPixels
        }
        return screenHeight
    }

    /**
     * Same measurement as getScreenHeight, returning the width half of the shared cache.
     */
    fun getScreenWidth(context: Context): Int {
        if (screenWidth > 0) {
            return screenWidth
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outPoint = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.defaultDisplay.getRealSize(outPoint)
        } else {
            wm.defaultDisplay.getSize(outPoint)
        }
        screenWidth = outPoint.x
        screenHeight = outPoint.y
        if (screenWidth == 0 || screenHeight == 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
            screenHeight = context.resources.displayMetrics.heightPixels
        }
        return screenWidth
    }

    /**
     * True from API 21, the level at which setStatusBarColor sets the window colour directly.
     */
    val isSupportImmersion: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun setSVGDrawableByColor(context: Context, imageView: ImageView, resourceId: Int, color: Int) {
        val drawable = buildSVGDrawableByColor(context, resourceId, color) ?: return

        imageView.setImageDrawable(drawable)
    }

    /**
     * Applies the colour and then adds the light flag; the flag step does nothing below API 23.
     */
    fun setStatusBarColorWithLightMode(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
        setLightStatusBar(activity)
    }

    fun setVisibility(view: View?, visibility: Int) {
        if (view == null) {
            return
        }
        // Returning when unchanged also skips the alpha reset below.
        if (view.visibility == visibility) {
            return
        }

        // Float.MIN_VALUE is the smallest positive float, so this catches an alpha of 0 or less.
        // It restores full opacity so that a view being shown does not stay see-through.
        if (visibility == View.VISIBLE && view.alpha < Float.MIN_VALUE) {
            view.alpha = 1f
        }
        view.visibility = visibility
    }

    /**
     * The host depend may build its own dialog. When it is missing or returns null, a platform
     * AlertDialog is built from the same builder fields and shown at once, so the returned dialog
     * is already visible.
     */
    fun showDialog(dialogBuilder: DialogBuilder): Dialog {
        val uiDepend = BaseRuntime.getHostStyleUIDepend()
        return if (uiDepend != null) {
            uiDepend.showDialog(dialogBuilder) ?: AlertDialog.Builder(dialogBuilder.context)
                .setTitle(dialogBuilder.title)
                .setMessage(dialogBuilder.message)
                .setPositiveButton(dialogBuilder.positiveBtnText, dialogBuilder.positiveClickListener)
                .setNegativeButton(dialogBuilder.negativeBtnText, dialogBuilder.negativeClickListener)
                .setOnCancelListener(dialogBuilder.cancelListener)
                .show()
        } else {
            AlertDialog.Builder(dialogBuilder.context)
                .setTitle(dialogBuilder.title)
                .setMessage(dialogBuilder.message)
                .setPositiveButton(dialogBuilder.positiveBtnText, dialogBuilder.positiveClickListener)
                .setNegativeButton(dialogBuilder.negativeBtnText, dialogBuilder.negativeClickListener)
                .setOnCancelListener(dialogBuilder.cancelListener)
                .show()
        }
    }

    /**
     * A non-null result from the host depend counts as shown. Only otherwise is a platform Toast
     * used, which is the only place duration matters.
     */
    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        val uiDepend = BaseRuntime.getHostStyleUIDepend()
        val toast = uiDepend?.showToast(context, message)

        if (toast == null) {
            Toast.makeText(context, message, duration).show()
        }
    }

    /**
     * Resolves the string resource with the given context and delegates to the text variant.
     */
    fun showToast(context: Context, messageResId: Int, duration: Int = Toast.LENGTH_SHORT) {
        val message = context.getString(messageResId)
        showToast(context, message, duration)
    }
}
