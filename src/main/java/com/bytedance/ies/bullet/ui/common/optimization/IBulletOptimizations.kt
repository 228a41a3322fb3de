/*
 * Helpers that put a pre-rendered BulletContainerView in place of another view. replaceBulletView
 * points the receiver at the replaced view's context and releases the replaced view. It then swaps
 * the receiver into the same parent with the same layout params.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.bullet.ui.common.BulletContainerView

fun BulletContainerView?.replaceBulletView(replacedView: BulletContainerView) {
    if (this == null) {
        return
    }
    this.providerFactory.registerHolder(Context::class.java, replacedView.context)
    this.setBaseContext(replacedView.context)
    replacedView.release()
    // The receiver leaves any old parent first, since a view with a parent cannot be added again.
    // Nothing is added if replacedView has no ViewGroup parent.
    this.removeParent()
    replacedView.withParent { parent ->
        parent.removeView(replacedView)
        parent.addView(this, replacedView.layoutParams)
    }
}

fun BulletViewCacheItem.transform(): Event = Event(originSchema, uniqueSchema, cacheType)

fun View.removeParent() {
    withParent { it.removeView(this@removeParent) }
}

fun View.withParent(resolve: (ViewGroup) -> Unit) {
    val viewParent = parent
    if (viewParent is ViewGroup) {
        resolve.invoke(viewParent)
    }
}

fun BulletContainerView.setBaseContext(context: Context) {
    val viewContext = this.context
    if (viewContext != null) {
        if (viewContext is MutableContextWrapper) {
            viewContext.setBaseContext(context)
        }
    }
}
