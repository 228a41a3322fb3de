/*
 * Steps the protocol page back through web history; once history is empty, clears child fragments
 * of its parent instead.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.view.View

class BackClickListener(private val fragment: UserProtocolFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    if (fragment.webView?.canGoBack() == true) {
      fragment.webView?.goBack()
    } else {
      fragment.clearChildFragments(fragment.parentFragment)
    }
  }
}
