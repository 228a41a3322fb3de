/*
 * Resets and hides the fragment's status view; no effect once it is null.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.view.View

class ResetStatusRunnable(private val fragment: UserProtocolFragment) : Runnable {
  override fun run() {
    fragment.statusView?.reset()
    fragment.statusView?.visibility = View.GONE
  }
}
