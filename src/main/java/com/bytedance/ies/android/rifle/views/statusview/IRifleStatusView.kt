/*
 * Contract for a placeholder view that switches between loading, empty and three error states,
 * each show method paired with a query. setStatus takes the codes below; STATUS_NONE is -1,
 * outside the 0 to 4 range.
 */
package com.bytedance.ies.android.rifle.views.statusview

interface IRifleStatusView {

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_EMPTY = 1
        const val STATUS_ERROR = 2
        const val STATUS_ERROR2 = 3
        const val STATUS_ERROR3 = 4
        const val STATUS_NONE = -1
    }

    fun setStatus(flag: Int)

    fun reset()

    fun isReset(): Boolean

    //显示占位图的方法们
    fun showLoading()

    fun isLoading(): Boolean

    fun showEmpty()

    fun isShowingEmpty(): Boolean

    fun showError()

    fun isShowingError(): Boolean

    fun showError2()

    fun isShowingError2(): Boolean

    fun showError3()

    fun isShowingError3(): Boolean

}
