/*
 * The holder BaseListAdapter creates for every row; it passes the adapter's shared click handler
 * to BaseListHolder.
 */
package com.bytedance.auto.lite.base.ui

import androidx.databinding.ViewDataBinding

class ItemHolder<Data : BaseData>(binding: ViewDataBinding, onItemClick: BaseClickEvent<Data>)
    : BaseListHolder<ViewDataBinding, Data>(binding, onItemClick)
