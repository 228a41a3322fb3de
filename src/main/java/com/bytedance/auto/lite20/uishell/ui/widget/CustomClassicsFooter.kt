/*
 * Extends the library's classic footer so a pull-up that is released and returns to idle fires the
 * registered OnLoadMoreListener, throttled through lastTimes, until finishLoadMore() switches this
 * off. Text setters update the footer's stored strings and, for pulling text, the visible title as
 * well.
 */
package com.bytedance.auto.lite20.uishell.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

@BindingMethods(
    BindingMethod(
        type = CustomClassicsFooter::class,
        attribute = "footer_title",
        method = "setFooterText"
    )
)
class CustomClassicsFooter(context: Context, attrs: AttributeSet?) :
    ClassicsFooter(context, attrs) {

    private var loadMoreListener: OnLoadMoreListener? = null

    var lastTimes = 0L
    private var hasMoreData = true

    fun finishLoadMore() {
        // Nothing here sets it back to true, so load-more triggers stay off for the rest of this
        // view's life.
        hasMoreData = false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        if (hasMoreData && oldState == RefreshState.PullUpCanceled && newState == RefreshState.None) {
            // Ignore repeated triggers within one second
            val times = System.currentTimeMillis()
            // Each trigger, even a skipped one, moves lastTimes, so steady triggers keep being
            // dropped: with calls at 0, 500, 1200 and 2300 ms only 0 and 2300 fire.
            if (times - lastTimes < 1000L) {
                lastTimes = times
                return
            } else {
                lastTimes = times
            }
            loadMoreListener?.onLoadMore(refreshLayout)
        }
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    fun setPullingText(strRes: Int) {
        val text = resources.getString(strRes)
        setPullingText(text)
    }

    fun setPullingText(title: String) {
        mTextPulling = title
        mTitleText.text = title
    }

    fun setNoMoreText(title: String) {
        mTextNothing = title
    }
}
