/*
 * Consumes every long click by returning true, so nothing else reacts.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.view.View

object EmptyLongClickListener : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    return true
  }
}
