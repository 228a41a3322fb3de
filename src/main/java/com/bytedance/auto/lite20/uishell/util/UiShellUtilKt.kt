/*
 * Top-level helpers for the UI shell: building and reading query-string ids, formatting play
 * counts, rewriting deeplinks into internal links, keyboard and system-bar control, and resetting
 * edit text. observeIfMatch filters player LiveData events by the repo that PlayCore is playing at
 * the moment each event arrives, not when the observer was added. showPermissionDialog runs a
 * chain of steps: the dialog choice is reported, then the system permission request runs, then
 * Preference is updated and the callback is called.
 */
@file:JvmName("UiShellUtilKt")

package com.bytedance.auto.lite20.uishell.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.ui20.DialogHelper
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.requestSystemPermissions
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.data.AlbumInfo
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.cube.launch.applog.EventReporter

private const val COLLECTION_TYPE_ALBUM = "album"

/**
 * Each map entry becomes a query parameter through toString, in the map's iteration order; for
 * example path "repo" with {id=5} gives "repo?id=5", and an empty map leaves the parsed path
 * unchanged.
 */
fun createRepoId(path: String = "repo", params: Map<String, Any>): String {
    val builder = Uri.parse(path).buildUpon()
    params.forEach {
        builder.appendQueryParameter(it.key, it.value.toString())
    }

    return builder.build().toString()
}

fun formatPlayCount(playCount: Long): String {
    // Counts from 10000 upward are divided by 10000 and shown with one decimal; for example 123456
    // becomes 12.3456 and then "12.3万". format uses the default locale, so the decimal separator
    // follows it.
    return if (playCount < 10000) {
        playCount.toString()
    } else {
        "%.1f".format(playCount / 10000f) + "万"
    }
}

fun getInternLink(uriStr: String): String {
    // Only URIs with a listed prefix are rewritten, and replace changes every occurrence of the
    // substring; any other input falls back to the main link.
    return if (isLegalUri(uriStr)) {
        uriStr.replace("byted://deeplink", "byted://link")
    } else {
        "byted://link/main"
    }
}

fun hideSoftInputWindow(context: Activity) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The decor view's window token is used, so this works whichever view currently has focus in
    // the activity.
    inputMethodManager.hideSoftInputFromWindow(
        context.window.decorView.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

fun hideSoftInputWindowOnClickOutside(root: View, context: Activity) {
    // This sets a new click listener on root, which replaces any listener it already had.
    root.setOnClickListener {
        hideSoftInputWindow(context)
    }
}

private fun isLegalUri(uriStr: String): Boolean {
    return uriStr.startsWith("byted://deeplink/main") ||
            uriStr.startsWith("byted://deeplink/immerse") ||
            uriStr.startsWith("byted://deeplink/personal") ||
            uriStr.startsWith("byted://deeplink/search") ||
            uriStr.startsWith("byted://deeplink/hot_immerse") ||
            uriStr.startsWith("byted://deeplink/poi/detail")
}

fun <T> LiveData<PlayerEventWrapper<T>>.observeIfMatch(owner: LifecycleOwner? = null,
                                                       onChanged: (T?) -> Unit) {
    // With no owner, the observer is not bound to any lifecycle and receives events in every
    // state.
    if (owner == null) {
        observeForever {
            // Events for a repo other than the one currently playing are dropped; a matching event
            // may still pass null data.
            if (PlayCore.mediaListMgr.repo.repoId == it.repoId) {
                return@observeForever onChanged(it.data)
            }
        }
    } else {
        observe(owner) {
            if (PlayCore.mediaListMgr.repo.repoId == it.repoId) {
                return@observe onChanged(it.data)
            }
        }
    }
}

fun parseParamsFromUri(uriStr: String): Map<String, String> {
    val uri = Uri.parse(uriStr)
    return parseParamsFromUri(uri)
}

fun parseParamsFromUri(uri: Uri): Map<String, String> {
    val resMap = LinkedHashMap<String, String>()
    val uriParams = uri.queryParameterNames
    // getQueryParameter returns the first decoded value for a key, so a repeated key keeps only
    // that value; LinkedHashMap keeps the URI's key order.
    for (key in uriParams) {
        resMap[key] = uri.getQueryParameter(key) ?: ""
    }
    return resMap
}

fun resetEditText(editText: EditText, text: String, seletionPost: Int = -1) {
    editText.setText(text)
    // A negative or out-of-range position puts the cursor at the end; for example text "abc" with
    // position 5 gives selection 3.
    val selection = if (seletionPost < 0 || seletionPost >= text.length)
        text.length
    else seletionPost
    editText.setSelection(selection)

}

fun setNavigationBarVisible(activity: Activity, isFullScreen: Boolean) {
    LogUtils.d("BaseSlideDialogFragment", "setNavigationBarVisible isFullScreen:$isFullScreen")
    // Passing 0 clears every system UI flag, which brings the bars back.
    activity.window.decorView.systemUiVisibility = if (isFullScreen) (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
            ) else 0
}

/**
 * The button shows only when collectionId is non-empty and the type is exactly "album".
 */
fun shouldShowSubscribeButton(info: AlbumInfo?): Boolean {
    return info != null && !TextUtils.isEmpty(info.collectionId) &&
            info.collectionType == COLLECTION_TYPE_ALBUM
}

/**
 * Shows the GPS permission dialog; on the positive button (1) the system location
 * permissions are requested and the result is passed to [callback].
 */
fun showPermissionDialog(
    fragment: BaseFragment,
    dimBackground: Boolean = false,
    callback: ((enable: Boolean) -> Unit)? = null
): Dialog =
    DialogHelper.show(
        fragment.requireActivity(),
        dimBackground,
        {
            with(fragment.requireContext()) {
                title = applicationContext.getString(R.string.dialog_title_gps)
                textBtnPositive = applicationContext.getString(R.string.dialog_positive_gps)
                textBtnNegative = applicationContext.getString(R.string.dialog_negative_gps)
            }
        },
        { _, which ->
            EventReporter.report("popup") {
                it.put("content", "GPS")
                // Only button 1 is reported as action 1; every other button is reported as 0.
                it.put("action", if (which == 1) 1 else 0)
            }
            if (which == 1) {
                fragment.requestSystemPermissions(Preference.gpsPermissions, {
                    // Permission counts as granted only when no entry is false, so an empty result
                    // map also enables GPS.
                    if (!it.containsValue(false)) {
                        Preference.enableGps(true)
                        callback?.invoke(true)
                    } else {
                        ToastUtils.show("未授予系统权限", fragment.context)
                        callback?.invoke(false)

                    }
                })
            } else {
                callback?.invoke(false)
            }
            false
        }
    )
