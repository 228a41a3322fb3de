/*
 * Observes the view model's pageState for the view's lifetime and forwards EMPTY, ERROR and
 * LOADING to overridable hooks that do nothing by default; SUCCESS falls through unhandled.
 */
package com.bytedance.auto.lite.base.core.ui

import android.os.Bundle
import android.view.View
import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.vm.BaseStateViewModel
import com.bytedance.auto.lite.base.util.LogUtils

abstract class BaseStateFragment<T: BaseStateViewModel> : BaseFragment() {

    abstract val stateVM: T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageStateLiveData = stateVM.pageState
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        pageStateLiveData.observe(viewLifecycleOwner, { status ->
            LogUtils.d(TAG, "Fragment pageState $status")
            when (status) {
                is PageStatus.EMPTY -> onPageEmpty(status.msg)
                is PageStatus.ERROR -> onPageError(status.msg)
                is PageStatus.LOADING -> onPageLoading()
                else -> {}
            }
        })
    }

    companion object {
        const val TAG = "BaseStateFragment"
    }

    /**
     * The defaults do nothing, so subclasses override only the states they display.
     */
    open fun onPageError(msg: String?) {}
    open fun onPageEmpty(msg: String?) {}
    open fun onPageLoading() {}
}
