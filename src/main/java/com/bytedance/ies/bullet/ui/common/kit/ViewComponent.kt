/*
 * Wraps a kit's view with its layout params and a set of load delegates, fanning each load start,
 * success and failure event out to every registered delegate.
 */
package com.bytedance.ies.bullet.ui.common.kit

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.bullet.core.common.YieldError

/**
 * ViewComponent是产物视图的代理对象，包括View本身和他的生命周期回调
 */
class ViewComponent<T : View>(
    val view: T,
    val lp: ViewGroup.LayoutParams? = IKitContainerApi.DEFAULT_LP
) {
    /**
     * A set, so registering one delegate twice keeps a single entry; delegates returns a copy, so
     * a delegate may unregister itself during dispatch.
     */
    private val localDelegates = mutableSetOf<ViewComponentLoadDelegate<T>>()
    val delegates: List<ViewComponentLoadDelegate<T>> get() = localDelegates.toList()

    fun onLoadUriFail(uri: Uri, e: Throwable) {
        // A YieldError from one delegate is swallowed and the next still runs; any other exception
        // stops the loop and propagates.
        delegates.forEach {
            try {
                it.onLoadUriFail(this, uri, e)
            } catch (ignore: YieldError) {
            }
        }
    }

    fun onLoadUriStart(uri: Uri) {
        delegates.forEach {
            try {
                it.onLoadUriStart(this, uri)
            } catch (ignore: YieldError) {
            }
        }
    }

    fun onLoadUriSuccess(uri: Uri) {
        delegates.forEach {
            try {
                it.onLoadUriSuccess(this, uri)
            } catch (ignore: YieldError) {
            }
        }
    }

    fun registerDelegate(delegate: ViewComponentLoadDelegate<T>) {
        localDelegates.add(delegate)
    }

    fun unregisterDelegate(delegate: ViewComponentLoadDelegate<T>) {
        localDelegates.remove(delegate)
    }
}
