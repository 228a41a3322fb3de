/*
 * Holds the personal main screen's events as SingleLiveEvent fields: the clicked tab id, the
 * focused tab id, and which left-bar view to show. Focus starts at 1, and getFuncTabFocused
 * returns 1 when no value is set.
 */
package com.bytedance.auto.lite20.personal.vm

import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent

class PersonalMainViewModel : BaseViewModel() {
    val funcTabClicked = SingleLiveEvent<Int>() // 功能页签点击
    val funcTabFocused = SingleLiveEvent<Int>() // 功能页签高亮

    val leftBarShowingFragment = SingleLiveEvent<Int>() // 静态：功能列表、账号列表，动态：账号信息。

    init {
        funcTabFocused.value = 1
    }

    fun setFuncTabFocused(id: Int) {
        funcTabFocused.value = id
    }

    fun getFuncTabFocused() = funcTabFocused.value ?: 1

    companion object {
        private const val TAG = "PersonalMainViewModel"

        // 静态：左视图展示功能列表
        const val LEFT_BAR_FUNC_LIST = 0

        // 静态：左视图展示账号列表
        const val LEFT_BAR_ACCOUNT_INFO = 1
    }
}
