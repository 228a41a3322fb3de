/*
 * Binds one hot-list row, leaving click wiring to BaseListHolder and giving each row the shared
 * HotViewModel so its layout reads state from it.
 */
package com.bytedance.auto.lite20.immerse.hot

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotItemTopicBinding
import com.bytedance.auto.lite20.uishell.data.HotListItem
import com.bytedance.auto.lite20.uishell.hot.HotViewModel

/**
 * 热榜列表-子项
 */
class HotListHolder constructor(
    b: ImmerseHotItemTopicBinding,
    click: ItemClick<HotListItem>,
    private val vm: HotViewModel
) : BaseListHolder<ImmerseHotItemTopicBinding, HotListItem>(b, click) {

    /**
     * Only the shared view model is assigned, so every row's binding reads the same HotViewModel
     * instance.
     */
    override fun onBindVariable(b: ImmerseHotItemTopicBinding, data: HotListItem) {
        b.vm = vm
    }
}
