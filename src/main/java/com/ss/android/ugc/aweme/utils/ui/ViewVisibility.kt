/*
 * False maps to GONE, not INVISIBLE, so hidden views take no layout space.
 */
package com.ss.android.ugc.aweme.utils.ui

import android.view.View

fun View.setVisible(visible: Boolean) {
    if (visible) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}
