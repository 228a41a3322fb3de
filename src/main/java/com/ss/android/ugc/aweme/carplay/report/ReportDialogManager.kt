/*
 * Removes report dialog fragments by tag and passes a shared result code to dismiss listeners.
 * dismissResult is state kept between calls: callers set it, and dismissDialog hands it to the
 * listener and then resets it to 0. Both click listeners dismiss their dialog and hand the current
 * value on without resetting it.
 */
package com.ss.android.ugc.aweme.carplay.report

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

class ReportDialogManager(
    @JvmField val context: Context,
    @JvmField val fragmentManager: FragmentManager
) {

    /** Where the report shown now was opened from; set when a new dialog is shown. */
    @JvmField
    var reportFrom = 0

    var dismissResult = 0

    fun dismissDialog(tag: String, dismissListener: DismissListener? = null) {
        // When no fragment has this tag, nothing happens and the listener is not called.
        val dialog = fragmentManager.findFragmentByTag(tag) ?: return
        // commit() only schedules the removal, so the fragment may still be attached when the
        // listener runs.
        fragmentManager.beginTransaction().remove(dialog).commit()
        dismissListener?.onDismiss(dismissResult)
        dismissResult = 0
    }

    interface DismissListener {
        fun onDismiss(which: Int)
    }

    class PositiveDismissListener(
        private val manager: ReportDialogManager,
        private val dismissListener: DismissListener?
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            dismissListener?.onDismiss(manager.dismissResult)
        }
    }

    class NegativeDismissListener(
        private val manager: ReportDialogManager,
        private val dismissListener: DismissListener?
    ) :DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            dismissListener?.onDismiss(manager.dismissResult)
        }
    }

}
