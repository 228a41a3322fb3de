/*
 * Holds plain mutable state with no logic: a list of Friend entries, the selected tab index
 * starting at 0, and the current tab name starting empty.
 */
package com.bytedance.auto.lite20.personal.vm

import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.dataentity.ugc.Friend

class PersonalFriendViewModel : BaseViewModel() {
    // 刷新列表
    val updateFriendList = mutableListOf<Friend>()

    var tabSelected: Int = 0

    var currentTab = ""
}
