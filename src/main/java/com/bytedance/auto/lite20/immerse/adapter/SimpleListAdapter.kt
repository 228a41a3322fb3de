/*
 * Binds SimpleData items to the immerse popup simple item layout. Clicks go to the given
 * SimpleDataClickEvent through BaseListAdapter.
 */
package com.bytedance.auto.lite20.immerse.adapter

import com.bytedance.auto.lite.base.ui.BaseListAdapter
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmersePopupSimpleItemBinding

class SimpleListAdapter(onItemClick: SimpleDataClickEvent) :
    BaseListAdapter<ImmersePopupSimpleItemBinding, SimpleData>(onItemClick) {

    override fun setItemLayout(): Int {
        return R.layout.immerse_popup_simple_item
    }
}
