/*
 * Stateless singleton click listener that dismisses the clicked dialog when one is given.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
