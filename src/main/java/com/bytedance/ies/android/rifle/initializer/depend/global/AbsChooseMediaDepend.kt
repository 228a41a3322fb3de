/*
 * Partial IChooseMediaDepend: image preview is an optional no-op hook, and the chooser stays
 * abstract.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global

import android.view.View

abstract class AbsChooseMediaDepend : IChooseMediaDepend {

    open fun openPreviewImage(view: View, imageUri: String) {
    }
}
