/*
 * A popup window that shows a RecyclerView list, with a title row only when a non-empty title is
 * given, and dismisses itself after a set idle time with no touch. Instances come only from
 * Builder, which fixes the title and size, and the caller then attaches a list adapter through
 * assignAdapter. The idle countdown starts in showAtLocation, stops on each touch down, starts
 * again from the full time on touch up, and is cancelled on dismiss.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.immerse.R

class SlidePopupWindow private constructor(
    val context: Context,
    val title: String?,
    width: Int,
    height: Int
) : PopupWindow(context) {
    private lateinit var popupRv: RecyclerView
    private var titleTx: TextView? = null
    /**
     * One-shot timer: the tick interval equals the total time, so only onFinish matters.
     */
    private val idleTimer: CountDownTimer

    init {
        isOutsideTouchable = true
        setWidth(width)
        setHeight(height)
        isFocusable = true
        animationStyle = R.style.uishell_popup_window
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.base_black_80))
        initView()

        idleTimer = object : CountDownTimer(MAX_IDLE_TIME, MAX_IDLE_TIME) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    class Builder(val context: Context) {
        var text: String? = null

        /**
         * Defaults used when the builder's setters are not called: the width wraps the content and
         * the height fills the parent.
         */
        private var preferWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var preferHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT

        fun setText(text: String?) = apply {
            this.text = text
        }

        fun setWidth(width: Int) = apply {
            this.preferWidth = width
        }

        fun setHeight(height: Int) = apply {
            this.preferHeight = height
        }

        fun build(): SlidePopupWindow {
            return SlidePopupWindow(context, text, preferWidth, preferHeight)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // A null or empty title selects the layout without a title row.
        val contentView = inflater.inflate(if (TextUtils.isEmpty(title)) {
            R.layout.immerse_simple_list_popup
        } else {
            R.layout.immerse_simple_list_title_popup
        }, null, false)
        this.contentView = contentView
        popupRv = contentView.findViewById<RecyclerView>(R.id.popup_rv)!!
        // Nullable because the no-title layout may have no view with this id.
        titleTx = contentView.findViewById(R.id.popup_title)

        popupRv.layoutManager = LinearLayoutManager(context)
        titleTx?.isVisible = !TextUtils.isEmpty(title)
        titleTx?.text = title

        setOnDismissListener {
            idleTimer.cancel()
        }
        // Returns false so every touch still reaches the list; the interceptor only resets the
        // countdown, for example a tap at 4 s restarts it and dismisses 5 s after the finger
        // lifts.
        setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                idleTimer.cancel()
            } else if (event.action == MotionEvent.ACTION_UP) {
                idleTimer.start()
            }
            false
        }
    }

    fun <Binding : ViewDataBinding, Data> assignAdapter(adapter: RecyclerView.Adapter<BaseListHolder<Binding, Data>>) {
        popupRv.adapter = adapter
    }

    /**
     * Only this show method is overridden, so the countdown starts only when the popup is shown
     * this way.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        idleTimer.start()
    }

    companion object {
        /**
         * Idle time in milliseconds.
         */
        const val MAX_IDLE_TIME = 5000L
    }

}
