/*
 * Row holder for PlayItem data that hands its binding and click handler to the shared list holder
 * base.
 */
package com.bytedance.auto.lite20.uishell.adapter

import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder

class ItemHolder(
    binding: ViewDataBinding,
    onItemClick: ListDialogDataClickEvent
) : BaseListHolder<ViewDataBinding, PlayItem>(binding, onItemClick)
