/*
 * Overlays a content area with at most one state view at a time: loading, empty, or one of three
 * error variants. setBuilder installs the Builder's views as hidden children, in a list indexed by
 * status value. The show methods make the container visible and call setStatus, which hides the
 * previous view and reveals the new one. The hasLoadSuccess flag, set through setLoadSucceed or
 * reset(Boolean), keeps errors and fallback empty states from covering content that already
 * loaded.
 */
package com.bytedance.ies.android.rifle.views.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ies.android.rifle.views.DefaultContainerLoadingView
import java.util.ArrayList

class RifleStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IRifleStatusView {

    private var mForceDarkTheme = false
    private var mColorMode: Int = -1

    /**
     * Once true, showError resets instead of showing the error view and showEmpty(true) does
     * nothing, so loaded content stays uncovered.
     */
    private var hasLoadSuccess = false

    // A status value doubles as the index of its view in this list
    private val statusViews = ArrayList<View>(5)

    private var status = IRifleStatusView.STATUS_NONE

    /**
     * Collects up to five state views and gives each MATCH_PARENT layout params so it fills the
     * container; setBuilder copies them in.
     */
    class Builder(private val context: Context) {
        var loadingView: View? = null
        var emptyView: View? = null
        var errorView: View? = null
        var errorView2: View? = null
        var errorView3: View? = null

        fun useDefaultLoadingView(): Builder = setLoadingView(createDefaultLoadingView())

        fun setEmptyView(emptyView: View): Builder {
            this.emptyView = emptyView
            this.emptyView?.layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return this
        }

        fun setErrorView(view: View): Builder {
            this.errorView = view
            this.errorView?.layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return this
        }

        fun setErrorView2(view: View): Builder {
            this.errorView2 = view
            this.errorView2?.layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return this
        }

        fun setErrorView3(view: View): Builder {
            this.errorView3 = view
            this.errorView3?.layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return this
        }

        fun setLoadingView(loadingView: View): Builder {
            this.loadingView = loadingView
            this.loadingView?.layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return this
        }

        private fun createDefaultLoadingView(): View =
                DefaultContainerLoadingView(context)
                        .apply {
                            layoutParams =
                                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        }


        companion object {
            fun createDefaultBuilder(context: Context): Builder =
                    Builder(context).useDefaultLoadingView()
        }
    }

    override fun isLoading() = status == IRifleStatusView.STATUS_LOADING

    override fun isReset() = status == IRifleStatusView.STATUS_NONE

    override fun isShowingEmpty() = status == IRifleStatusView.STATUS_EMPTY

    override fun isShowingError() = status == IRifleStatusView.STATUS_ERROR

    override fun isShowingError2() = status == IRifleStatusView.STATUS_ERROR2

    override fun isShowingError3() = status == IRifleStatusView.STATUS_ERROR3

    fun newBuilder(): Builder {
        return Builder(context).apply {
            // Reads indices 0 to 4 directly, so this throws when setBuilder installed fewer than
            // five views.
            loadingView = statusViews[0]
            emptyView = statusViews[1]
            errorView = statusViews[2]
            errorView2 = statusViews[3]
            errorView3 = statusViews[4]
        }
    }

    /**
     * Returns null for any value outside the list, such as a negative status, so callers can hide
     * or show without range checks.
     */
    fun getStatusView(status: Int) =
        if (status in 0..(statusViews.size - 1)) {
            statusViews[status]
        } else {
            null
        }

    fun hasLoadSuccess() = hasLoadSuccess

    override fun reset() {
        if (status == IRifleStatusView.STATUS_NONE) {
            return
        }
        getStatusView(status)?.visibility = View.INVISIBLE
        visibility = View.INVISIBLE
        status = IRifleStatusView.STATUS_NONE
    }

    fun setBuilder(builder: Builder?) {
        // A null builder falls back to the default one, which holds only the loading view.
        val tempBuilder = builder ?: Builder.createDefaultBuilder(context)
        statusViews.clear()
        // Only non-null views are added, in loading, empty, error, error2, error3 order; a missing
        // view shifts every later view down one index, e.g. with no empty view the error view
        // lands at index 1.
        tempBuilder.loadingView?.run { statusViews.add(this) }
        tempBuilder.emptyView?.run { statusViews.add(this) }
        tempBuilder.errorView?.run { statusViews.add(this) }
        tempBuilder.errorView2?.run { statusViews.add(this) }
        tempBuilder.errorView3?.run { statusViews.add(this) }

        // Earlier state views are detached before the new ones are added as hidden children;
        // setStatus later reveals one.
        removeAllViews()
        statusViews.forEach {
            it.visibility = View.INVISIBLE
            this@RifleStatusView.addView(it)
        }
    }

    fun setLoadSucceed() {
        hasLoadSuccess = true
    }

    override fun setStatus(status: Int) {
        // A repeated status returns early, which is why the show methods set the container visible
        // themselves before calling here.
        if (this.status == status) {
            return
        }

        getStatusView(this.status)?.visibility = View.INVISIBLE
        // A non-negative status shows the container and its view, e.g. moving from 0 to 2 hides
        // statusViews[0] and shows statusViews[2]; a negative one hides the whole container.
        if (status >= 0) {
            visibility = View.VISIBLE
            getStatusView(status)?.visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
        this.status = status
    }

    override fun showEmpty() {
        visibility = View.VISIBLE
        setStatus(IRifleStatusView.STATUS_EMPTY)
    }

    override fun showError() {
        // Before any successful load the error view is shown; after one, the overlay is reset so
        // the loaded content stays visible.
        if (!hasLoadSuccess) {
            visibility = View.VISIBLE
            setStatus(IRifleStatusView.STATUS_ERROR)
        } else {
            reset()
        }
    }

    override fun showError2() {
        visibility = View.VISIBLE
        setStatus(IRifleStatusView.STATUS_ERROR2)
    }

    override fun showError3() {
        visibility = View.VISIBLE
        setStatus(IRifleStatusView.STATUS_ERROR3)
    }

    override fun showLoading() {
        visibility = View.VISIBLE
        setStatus(IRifleStatusView.STATUS_LOADING)
    }

    fun showEmpty(hasEmptyFallback: Boolean) {
        // With a fallback the empty view appears only while nothing has loaded; without one it
        // always appears.
        if (hasEmptyFallback) {
            if (!hasLoadSuccess) {
                showEmpty()
            }
        } else {
            showEmpty()
        }
    }

    fun reset(hasLoadSuccess: Boolean) {
        // Can also clear the success flag, letting later error and fallback empty calls show their
        // views again.
        this.hasLoadSuccess = hasLoadSuccess
        reset()
    }
}
