/*
 * A stateless shared click listener that dismisses its dialog.
 */
package com.bytedance.ies.android.rifle.container

import android.content.DialogInterface

internal object RifleCommonRootContainerOnLoadParamsSuccessDismissListener: DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed; a null dialog is skipped.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
