package com.bytedance.ies.bullet.ui.common.kit

import android.view.View

/** A kit instance that shows views. */
interface IKitContainer {
    val viewComponents: List<ViewComponent<out View>>

    val firstViewComponent: ViewComponent<out View>?
}
