/*
 * Cancel action of the logout dialog: only dismisses the dialog, nothing else.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.content.DialogInterface

object LogoutCancelListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    dialog?.dismiss()
  }
}
