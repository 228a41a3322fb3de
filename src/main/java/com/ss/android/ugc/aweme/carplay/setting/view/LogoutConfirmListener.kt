/*
 * Confirm action of the logout dialog: with a network, logs an event, registers the fragment for
 * the account refresh result and starts logout. Without a network it returns and leaves the dialog
 * open.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.content.DialogInterface
import com.ss.android.account.session.AccountManager
import com.ss.android.common.lib.MobClickCombiner

class LogoutConfirmListener(private val fragment: CarPlaySettingFragment) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    if (!com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(fragment.requireContext())) return
    MobClickCombiner.onEvent(fragment.context, "log_out_popup", "confirm")
    AccountManager.getInstance().addListener(fragment)
    AccountManager.getInstance().logout()
    fragment.logoutDialog?.dismiss()
    fragment.logoutDialog = null
  }
}
