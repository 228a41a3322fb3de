/*
 * Overlays content with one of four state views (loading, empty, custom or error) above a shared
 * backdrop view, showing at most one at a time. Every show method goes through setStatus, which
 * hides the previous view, lazily inflates the requested one from its layout table and reveals the
 * backdrop; hide() clears everything. Text, color and icon overrides are stored as pending values
 * and pushed into the state view by small replace lambdas, at once if the view exists or on the
 * next show call. Custom views or layouts can replace the defaults per state, and retry taps go to
 * onErrorRetryListener.
 */
package com.bytedance.auto.lite.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.auto.lite.base.R

/**
 * 在加载、空、自定义、错误几种状态视图之间切换
 */
class LoadingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Status codes double as indexes into mStatusViews and mDefaultLayout, so 0 through 3 must
     * stay contiguous; STATUS_NONE lies outside that range and means nothing is shown.
     */
    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_EMPTY = 1
        const val STATUS_CUSTOM = 2
        const val STATUS_ERROR = 3
        private const val STATUS_COUNT = 4
        const val STATUS_NONE = -1
    }

    /**
     * Backdrop that is visible whenever any state is shown and hidden by hide(); it is created on
     * first show or when a background is set.
     */
    private var mLoadingBackground: View? = null
    private val mStatusViews = arrayOfNulls<View>(STATUS_COUNT)
    /**
     * Layouts are inflated on the first show of each state, so changing an entry has no effect
     * once that state's view exists; empty and custom share the same default layout.
     */
    private val mDefaultLayout = arrayOf(
        R.layout.base_first_loading,
        R.layout.base_empty,
        R.layout.base_empty,
        R.layout.base_retry
    )
    /**
     * Index of the visible state view, or STATUS_NONE.
     */
    private var mStatus: Int = STATUS_NONE
    /**
     * Pending overrides: -1 marks no pending resource id and Integer.MAX_VALUE marks no pending
     * color, and each field is reset to its marker once applied.
     */
    private var mLoadingTip = -1
    private var mLoadingTipColor = Integer.MAX_VALUE
    private var mEmptyTip = -1
    private var mEmptyTipColor = Integer.MAX_VALUE
    private var mEmptyIcon = -1
    private var mErrorTip = -1
    private var mErrorTipColor = Integer.MAX_VALUE
    private var mErrorBtnText = -1
    private var mErrorIcon = -1


    var onErrorRetryListener: (() -> Unit)? = null

    /**
     * Each replace lambda applies its value only if the state view exists and has the target
     * child; otherwise the value stays pending, so setDefaultEmptyTip called before the empty view
     * is inflated takes effect at the next showEmpty().
     */
    private val mReplaceLoadingTip: () -> Unit = {
        if (mLoadingTip != -1) {
            mStatusViews[STATUS_LOADING]?.findViewById<TextView?>(R.id.tv_tips)?.apply {
                setText(mLoadingTip)
                mLoadingTip = -1
            }
        }
    }
    private val mReplaceLoadingTipColor: () -> Unit = {
        if (mLoadingTipColor != Integer.MAX_VALUE) {
            mStatusViews[STATUS_LOADING]?.findViewById<TextView?>(R.id.tv_tips)?.apply {
                setTextColor(mLoadingTipColor)
                mLoadingTipColor = Integer.MAX_VALUE
            }
        }
    }
    private val mReplaceEmptyTip: () -> Unit = {
        if (mEmptyTip != -1) {
            mStatusViews[STATUS_EMPTY]?.findViewById<TextView?>(R.id.tv_tips)?.apply {
                setText(mEmptyTip)
                mEmptyTip = -1
            }
        }
    }
    private val mReplaceEmptyTipColor: () -> Unit = {
        if (mEmptyTipColor != Integer.MAX_VALUE) {
            mStatusViews[STATUS_EMPTY]?.findViewById<TextView?>(R.id.tv_tips)?.apply {
                setTextColor(mEmptyTipColor)
                mEmptyTipColor = Integer.MAX_VALUE
            }
        }
    }
    private val mReplaceEmptyIcon: () -> Unit = {
        if (mEmptyIcon != -1) {
            mStatusViews[STATUS_EMPTY]?.findViewById<ImageView?>(R.id.iv_bg)?.apply {
                setImageResource(mEmptyIcon)
                mEmptyIcon = -1
            }
        }
    }

    private val mReplaceErrorTip: () -> Unit = {
        if (mErrorTip != -1) {
            mStatusViews[STATUS_ERROR]?.findViewById<TextView?>(R.id.tv_tips)?.apply {
                setText(mErrorTip)
                mErrorTip = -1
            }
        }
    }
    private val mReplaceErrorTipColor: () -> Unit = {
        if (mErrorTipColor != Integer.MAX_VALUE) {
            mStatusViews[STATUS_ERROR]?.findViewById<TextView?>(R.id.tv_tips)?.apply {
                setTextColor(mErrorTipColor)
                mErrorTipColor = Int.MAX_VALUE
            }
        }
    }
    private val mReplaceErrorIcon: () -> Unit = {
        if (mErrorIcon != -1) {
            mStatusViews[STATUS_ERROR]?.findViewById<ImageView?>(R.id.iv_bg)?.apply {
                setImageResource(mErrorIcon)
                mErrorIcon = -1
            }
        }
    }
    private val mReplaceErrorBtnText: () -> Unit = {
        if (mErrorBtnText != -1) {
            mStatusViews[STATUS_ERROR]?.findViewById<TextView?>(R.id.tv_retry)?.apply {
                setText(mErrorBtnText)
                mErrorBtnText = -1
            }
        }
    }

    /**
     * A replacement inherits the old view's visibility, while a first view is visible only if its
     * state is current; the old view is removed so each state keeps a single view in the
     * hierarchy.
     */
    private fun addStatusView(view: View, index: Int) {
        view.visibility = if (mStatus == index) View.VISIBLE else View.GONE
        mStatusViews[index]?.also {
            removeView(it)
            view.visibility = it.visibility
        }
        addView(view)
        mStatusViews[index] = view
    }

    /**
     * Starts hidden and clickable, so once shown it consumes taps that would otherwise reach views
     * behind it.
     */
    private fun createLoadingView() {
        if (mLoadingBackground == null) {
            mLoadingBackground = View(context).apply {
                visibility = View.GONE
                isClickable = true
                addView(this)
            }
        }
    }

    private fun inflateDefaultView(index: Int) {
        // A backdrop created here gets no background and is not marked clickable.
        if (mLoadingBackground == null) {
            mLoadingBackground = View(context).apply {
                addView(this)
            }
        }
        if (mStatusViews[index] == null) {
            mStatusViews[index] =
                LayoutInflater.from(context).inflate(mDefaultLayout[index], null).also {
                    it.visibility = View.GONE
                    addView(it)
                    if (index == STATUS_ERROR) {
                        // Searches the whole widget, which now holds the new view, for the first
                        // tv_retry; the listener is read at click time, so it may be assigned
                        // later.
                        findViewById<View?>(R.id.tv_retry)?.setOnClickListener {
                            onErrorRetryListener?.invoke()
                        }
                    }
                }
        }
    }

    private fun setStatus(status: Int) {
        // Repeating the current status is a no-op here, but the show methods still run their
        // replace lambdas afterwards.
        if (mStatus == status) {
            return
        }
        if (mStatus in 0..STATUS_ERROR) {
            mStatusViews[mStatus]?.visibility = View.GONE
        }
        // Any code outside 0..3, including STATUS_NONE, hides everything; from STATUS_ERROR,
        // showLoading hides the error view, inflates the loading layout on first use, then shows
        // backdrop and loading view.
        if (status !in 0..STATUS_ERROR) {
            mLoadingBackground?.visibility = View.GONE
            mStatus = STATUS_NONE
            return
        }
        mLoadingBackground?.visibility = View.VISIBLE
        inflateDefaultView(status)
        mStatusViews[status]?.visibility = View.VISIBLE
        mStatus = status
    }

    fun hide() {
        setStatus(STATUS_NONE)
    }

    fun setCustomEmptyView(emptyView: View) {
        addStatusView(emptyView, STATUS_EMPTY)
    }

    /**
     * Used only if the empty view has not yet been inflated or set.
     */
    fun setCustomEmptyView(layout: Int) {
        mDefaultLayout[STATUS_EMPTY] = layout
    }

    /**
     * The retry view is wired separately, since a custom error view need not contain tv_retry.
     */
    fun setCustomErrorView(errorView: View, retryView: View? = null) {
        addStatusView(errorView, STATUS_ERROR)
        retryView?.setOnClickListener { onErrorRetryListener?.invoke() }
    }

    fun setCustomLoadingView(loadingView: View) {
        addStatusView(loadingView, STATUS_LOADING)
    }

    fun setCustomLoadingView(layout: Int) {
        mDefaultLayout[STATUS_LOADING] = layout
    }

    fun setCustomView(layout: Int) {
        mDefaultLayout[STATUS_CUSTOM] = layout
    }


    fun setDefaultEmptyIcon(emptyIcon: Int) {
        mEmptyIcon = emptyIcon
        mReplaceEmptyIcon()
    }

    fun setDefaultEmptyTip(emptyTip: Int) {
        mEmptyTip = emptyTip
        mReplaceEmptyTip()
    }

    fun setDefaultEmptyTipColor(emptyTipColor: Int) {
        mEmptyTipColor = emptyTipColor
        mReplaceEmptyTipColor()
    }

    fun setDefaultErrorBtnText(errorBtnText: Int) {
        mErrorBtnText = errorBtnText
        mReplaceErrorBtnText()
    }

    fun setDefaultErrorIcon(errorIcon: Int) {
        mErrorIcon = errorIcon
        mReplaceErrorIcon()
    }

    fun setDefaultErrorTip(errorTip: Int) {
        mErrorTip = errorTip
        mReplaceErrorTip()
    }

    fun setDefaultErrorTipColor(errorTipColor: Int) {
        mErrorTipColor = errorTipColor
        mReplaceErrorTipColor()
    }

    fun setDefaultLoadingTip(loadingTip: Int) {
        mLoadingTip = loadingTip
        mReplaceLoadingTip()
    }

    fun setDefaultLoadingTipColor(loadingTipColor: Int) {
        mLoadingTipColor = loadingTipColor
        mReplaceLoadingTipColor()
    }

    fun setLoadingBackground(drawable: Drawable) {
        createLoadingView()
        mLoadingBackground?.background = drawable
    }

    /**
     * color is a color resource id resolved through resources, not an ARGB value.
     */
    fun setLoadingBackgroundColor(color: Int) {
        createLoadingView()
        mLoadingBackground?.setBackgroundColor(resources.getColor(color, null))
    }

    fun setLoadingBackgroundResource(resId: Int) {
        createLoadingView()
        mLoadingBackground?.setBackgroundResource(resId)
    }

    /**
     * Returns the view so callers can fill it; it comes from the custom layout, which defaults to
     * the empty layout.
     */
    fun showCustomView(): View? {
        setStatus(STATUS_CUSTOM)
        return mStatusViews[STATUS_CUSTOM]
    }

    /**
     * Overrides run after setStatus so the view they target has been inflated.
     */
    fun showEmpty() {
        setStatus(STATUS_EMPTY)
        mReplaceEmptyTip()
        mReplaceEmptyTipColor()
        mReplaceEmptyIcon()
    }

    fun showError() {
        setStatus(STATUS_ERROR)
        mReplaceErrorTip()
        mReplaceErrorTipColor()
        mReplaceErrorIcon()
        mReplaceErrorBtnText()
    }

    fun showLoading() {
        setStatus(STATUS_LOADING)
        mReplaceLoadingTip()
        mReplaceLoadingTipColor()
    }
}
