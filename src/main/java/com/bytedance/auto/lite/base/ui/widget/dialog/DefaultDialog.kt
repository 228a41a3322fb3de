/*
 * Wraps an Android Dialog that is built lazily from the constructor properties on first use.
 * Changing title, message, button texts or actions after the first show, dismiss or isShowing call
 * therefore has no effect. Every button dismisses the dialog, and a supplied action runs before
 * the dismissal. show() sets the window's gravity, size and background after showing it.
 */
package com.bytedance.auto.lite.base.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bytedance.auto.lite.base.R
import com.bytedance.auto.lite.base.databinding.BaseDefaultDialogBinding

class DefaultDialog(
    private val context: Activity,
    var title: String = "",
    var message: String? = null,
    var leftTextRes: Int = R.string.dialog_ok,
    var rightTextRes: Int = R.string.dialog_cancel,
    var leftAction: (() -> Unit)? = null,
    var rightAction: (() -> Unit)? = null,
    var enableRightBtn: Boolean = false,
) {

    /**
     * Width in density-independent pixels, converted in show(): at density 2.0 it becomes 2 * 300
     * + 0.5 = 600.5, truncated to 600 px.
     */
    private val windowWidth = 300

    private lateinit var viewBinding: BaseDefaultDialogBinding

    /**
     * Built once on first access; calling dismiss() or isShowing() before show() also builds it.
     */
    private val dialog by lazy {
        Dialog(context).apply {
            viewBinding = BaseDefaultDialogBinding.inflate(layoutInflater)
            setContentView(viewBinding.root)
            // Back key and outside touches do not close it, only the buttons.
            setCancelable(false)
            viewBinding.title.text = title

            // A null or empty message leaves the message view at whatever visibility the layout
            // gives it.
            message?.takeIf { it.isNotEmpty() }?.let {
                viewBinding.message.visibility = View.VISIBLE
                viewBinding.message.text = it
            }
            viewBinding.leftBtn.apply {
                setText(leftTextRes)
                // This plain dismiss listener is replaced below when leftAction is set.
                setOnClickListener { this@DefaultDialog.dismiss() }
            }
            viewBinding.rightBtn.apply {
                // When hidden, its text and listener are still set.
                visibility = if (enableRightBtn) View.VISIBLE else View.GONE
                setText(rightTextRes)
                setOnClickListener { this@DefaultDialog.dismiss() }
            }
            leftAction?.let { action ->
                viewBinding.leftBtn.setOnClickListener {
                    action.invoke()
                    this@DefaultDialog.dismiss()
                }
            }
            rightAction?.let { action ->
                viewBinding.rightBtn.setOnClickListener {
                    action.invoke()
                    this@DefaultDialog.dismiss()
                }
            }
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing() = dialog.isShowing

    fun show() {
        dialog.show()
        dialog.window?.apply {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                // Adding 0.5 before toInt rounds to the nearest pixel instead of truncating.
                width = (context.resources.displayMetrics.density * windowWidth + 0.5f).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
