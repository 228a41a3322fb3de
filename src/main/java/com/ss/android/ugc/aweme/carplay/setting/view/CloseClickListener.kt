/*
 * Closes the whole hosting activity when clicked, if the fragment is still attached.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.view.View

class CloseClickListener(private val fragment: UserProtocolFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.activity?.finish()
  }
}
