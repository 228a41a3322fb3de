/*
 * Extends the kit container with callbacks for creating and adding view components, plus a shared
 * full-size layout default and a fixed debug tag.
 */
package com.bytedance.ies.bullet.ui.common.kit

import android.net.Uri
import android.view.View
import android.view.ViewGroup

interface IKitContainerApi<T : View> : IKitContainer {

    override val viewComponents: List<ViewComponent<out View>>

    fun onViewComponentAddEnd()

    fun onFirstViewComponentAdded(viewComponent: ViewComponent<T>, uri: Uri)

    fun onViewComponentAdded(viewComponent: ViewComponent<T>)

    fun initiateViewComponents(provider: (List<ViewComponent<T>>) -> Unit)

    companion object {
        // Both dimensions are MATCH_PARENT; ViewComponent uses this as its default layout params.
        val DEFAULT_LP = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    val debugViewTag get() = "DebugView"


}
