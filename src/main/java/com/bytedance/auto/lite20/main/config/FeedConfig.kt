/*
 * Manages one reusable popup, shown below an anchor view, whose single action reports
 * TYPE_UNINTERESTING to the caller. The popup and its binding are built on the first show and kept
 * until clear() dismisses them and drops both. The click listener is created only once but reads
 * currentCallback, so each show call changes who gets notified.
 */
package com.bytedance.auto.lite20.main.config

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeFeedMoreFunctionLayoutBinding

class FeedConfig {
    private var popWnd: PopupWindow? = null
    private var binding: HomeFeedMoreFunctionLayoutBinding? = null
    /**
     * Replaced on every show, even when the popup is already visible.
     */
    private var currentCallback: ((type: Int) -> Unit)? = null

    fun clear() {
        popWnd?.run {
            if (isShowing) {
                dismiss()
            }
        }
        popWnd = null
        binding = null
    }

    fun show(activity: Activity, anchorView: View, callback: (type: Int) -> Unit) {
        currentCallback = callback
        // After clear() the popup is null again, so the next show inflates a fresh binding and
        // listener.
        if (popWnd == null) {
            binding = HomeFeedMoreFunctionLayoutBinding.inflate(
                LayoutInflater.from(activity),
                null,
                false
            )
            binding?.run {
                second.setOnClickListener {
                    popWnd?.dismiss()
                    currentCallback?.invoke(TYPE_UNINTERESTING)
                }
                popWnd = PopupWindow(activity).apply {
                    contentView = root
                    isFocusable = true
                    isOutsideTouchable = true
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }
        // While the popup is visible, a repeated show only swaps the callback and returns.
        if (popWnd?.isShowing == true) {
            return
        }

        val res = activity.resources
        val popWidth = res.getDimensionPixelSize(R.dimen.home_feed_more_width)
        val btnWidth = anchorView.measuredWidth / 2
        val margin = res.getDimensionPixelSize(R.dimen.base_dp12)
        // With popWidth 300, an anchor measured 80 wide (btnWidth 40) and margin 12, x is 248.
        // Shifting the popup 248 left places its right edge 52 px from the anchor's left edge,
        // which is the anchor's centre plus the margin.
        var x = popWidth - btnWidth - margin

        popWnd?.setBackgroundDrawable(null)
        popWnd?.showAsDropDown(anchorView, -x, 0)
    }

    companion object {
        private const val TAG = "FeedConfig"
        const val TYPE_PREFERENCE = 1
        const val TYPE_UNINTERESTING = 2
    }
}
