/*
 * Provides small Android helpers: GET query strings from maps, Bundle and URI-query maps, Base64
 * text, saving and restoring RecyclerView scroll, deep-link lookup, coroutine waiting on an
 * Observable, and Boolean-driven View visibility. getCurrentPosition returns the pair that
 * restorePosition takes back.
 */
@file:JvmName("ExtKt")

package com.bytedance.auto.lite.base.ext

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.auto.lite.base.util.LogUtils
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitSingle

fun Map<String, Any>.asGetUrlParams(logTag: String = "GetUrlParams", logParams: Boolean = false): String {
    var params = "?"
    this.map { "${it.key}=${it.value}&" }.forEach {
        params += it
    }
    // 去掉最后一个&字符
    params = params.substring(0, params.length - 1)
    if (logParams) {
        LogUtils.d(logTag, "Params:\n$params")
    }
    return params
}

@SuppressLint("NewApi")
fun String.base64Encode(): String {
    // Base64.DEFAULT wraps lines at 76 characters and appends a newline.
    return Base64.encodeToString(this.toByteArray(), Base64.DEFAULT)
}

@SuppressLint("NewApi")
fun String.base64Decode(): String {
    return Base64.decode(this, Base64.DEFAULT).let { String(it) }
}

/**
 * Returns a string representation of the receiver [Uri]#getQueryParameter().
 */
operator fun Uri.get(key: String): String? {
    // Reparses the whole query on each call; booleans come back as "true"/"false", and a missing
    // key gives null.
    val params = toParamsMap()
    return params[key]?.toString()
}

fun Bundle.toMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    this.keySet().forEach { key ->
        val value = this[key] ?: return@forEach
        map[key] = value
    }
    return map
}

/**
 * [Uri] should be in the format of aa://bb/cc?key1=value1&key2=value2&key3=value3
 * will return a key-value Map (with key1->value1, key2->value2)
 */
fun Uri.toParamsMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    this.queryParameterNames.forEach {
        var value: Any? = this.getQueryParameter(it) ?: ""
        // Only exact "true" and "false" become Boolean; ?a=true&b=1 yields a->true and b->"1".
        when (value) {
            "true" -> {
                value = true
            }
            "false" -> {
                value = false
            }
        }
        value?.let { v -> map[it] = v }
    }
    return map
}

fun RecyclerView.getCurrentPosition(): Pair<Int, Int> {
    // Uses the first attached child, giving its adapter position and its top offset in pixels;
    // with no layout manager or no children the result is 0 to 0.
    layoutManager?.let {
        with(it){
            getChildAt(0)?.let{ view ->
                return getPosition(view) to view.top
            }
        }
    }
    return 0 to 0
}

fun RecyclerView.restorePosition(positionPair: Pair<Int, Int>) {
    layoutManager?.let {
        // GridLayoutManager extends LinearLayoutManager, so both branches act alike; other
        // managers are ignored.
        when (it) {
            is GridLayoutManager -> {
                it.scrollToPositionWithOffset(positionPair.first, positionPair.second)
            }
            is LinearLayoutManager -> {
                it.scrollToPositionWithOffset(positionPair.first, positionPair.second)
            }
            is StaggeredGridLayoutManager -> {
                it.scrollToPositionWithOffset(positionPair.first, positionPair.second)
            }
        }
    }
}

fun Bundle.getLinkOrNull(): Uri? {
    // Navigation stores the deep-link Intent under this key; a missing or non-Intent value gives
    // null.
    return this.get("android-support-nav:controller:deepLinkIntent")?.let {
        return (it as? Intent)?.data
    }
}

/**
 * Suspends until the Observable delivers its single value, rethrowing any error.
 */
suspend inline fun <T> Observable<T>.suspend(): T = awaitSingle()

/**
 * vg and gv are inverses of each other, as are iv and vi.
 */
fun View.vg(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.iv(isInvisible: Boolean) {
    this.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.gv(isGone: Boolean) {
    this.visibility = if (isGone) View.GONE else View.VISIBLE
}

fun View.vi(invisible: Boolean) {
    this.visibility = if (invisible) View.VISIBLE else View.INVISIBLE
}
