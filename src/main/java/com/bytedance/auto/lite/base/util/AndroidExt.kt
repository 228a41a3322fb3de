/*
 * View and Context helpers for click debouncing through a per-view timestamp tag, TextView
 * compound drawables, and an installed-package check.
 */
package com.bytedance.auto.lite.base.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.auto.lite.base.R

fun View.setDebounceOnClickListener(interval: Int=500, onClickListener: View.OnClickListener) = setOnClickListener {
    if (debounce(interval)) {
        onClickListener.onClick(it)
    }
}

fun View.debounce(interval: Int): Boolean{
    val now = System.currentTimeMillis()
    val lastClick = getTag(R.id.last_click_time) as? Long ?: 0L
    // With interval 500, clicks at 1000 and 1501 pass but a click at 1300 is dropped, because
    // rejected clicks never move the stored timestamp.
    if (now - lastClick > interval) {
        setTag(R.id.last_click_time, now)
        return true
    }
    return false
}

fun TextView.setDrawable(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0){
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

fun Context.isPackageInstalled(pkgName: String): Boolean {
    var installed = false
    if (pkgName.isNotEmpty()){
        // getPackageInfo throws when the package is missing, and runCatching swallows that, so
        // installed stays false.
        kotlin.runCatching {
            installed = packageManager.getPackageInfo(pkgName, 0) != null
        }
    }
    LogUtils.d("Context", "$pkgName installed: $installed")
    return installed
}
