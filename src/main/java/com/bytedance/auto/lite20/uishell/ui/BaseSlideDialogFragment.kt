/*
 * Base dialog that appears as a panel on the right edge, WIDTH_PERCENT of the screen wide and full
 * height. onCreateDialog shows the window while it cannot take focus, copies the activity's system
 * UI visibility onto it, and only then allows focus. onStart sets gravity, size, animation, a
 * transparent undimmed background and cancel-on-outside-touch. onViewCreated paints the content
 * view with backgroundResId. Subclasses change the width or background by overriding windowWidth
 * and backgroundResId.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.R
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 右侧弹出 Dialog
 */
open class BaseSlideDialogFragment : DialogFragment() {

    /**
     * Computed once on first access and needs an attached context. For example, a 1920 px wide
     * screen gives (1920 * 0.46).toInt() = 883 px.
     */
    open val windowWidth: Int by lazy { (ScreenUtils.getScreenSize(requireContext())[0] * WIDTH_PERCENT).toInt() }
    open val backgroundResId = R.color.dialog_fragment_content_bg

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        LogUtils.d(TAG, "onCreateDialog onCreateDialog222: ${dialog.window!!.decorView}")

        //1：先设置为不可获取焦点
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        //2：dialog先显示
        dialog.show()
        // This copy runs after show() but before focus is allowed, so the dialog's decor view gets
        // the activity's system UI flags, such as fullscreen, before it can take focus.
        dialog.window?.decorView?.systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
        //3：清除不可获取焦点的Flag
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart decorView:" + dialog?.window?.decorView)
        dialog?.setCanceledOnTouchOutside(true)
        // Window attributes are applied here, after the dialog exists. Top-end gravity with
        // MATCH_PARENT height pins the panel to the right edge, and clearing the dim flag leaves
        // the content behind undimmed.
        dialog?.window?.apply {
            setGravity(Gravity.TOP or Gravity.END)
            setLayout(windowWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.uishell_popup_window)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            //设置此窗口的状态栏window flag的padding值
            val hasFullScreenFlag =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN
            LogUtils.d(TAG, "hasFullScreenFlag " + hasFullScreenFlag)
            val resources = resources
            // The top padding is 0 when the decor view carries SYSTEM_UI_FLAG_FULLSCREEN (the
            // masked value is non-zero) and global_padding_top otherwise. The bottom padding is
            // always global_padding_bottom.
            decorView.setPadding(
                0,
                if (hasFullScreenFlag > 0) 0 else resources.getDimensionPixelSize(R.dimen.global_padding_top),
                0,
                resources.getDimensionPixelSize(R.dimen.global_padding_bottom)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colour goes on the content view because onStart makes the window background
        // transparent.
        view.setBackgroundResource(backgroundResId)
    }

    companion object {
        private const val TAG = "BaseSlideDialogFragment"

        // dialog content width percent
        const val WIDTH_PERCENT = 0.460f
    }
}
