/*
 * A row holder for the ItemEmpty2Binding layout, with no click handler, so clicks hit the no-op
 * default.
 */
package com.bytedance.auto.lite.base.ui

import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.databinding.ItemEmpty2Binding

class EmptyHolder<Data>(binding: ItemEmpty2Binding) : BaseListHolder<ViewDataBinding, Data>(binding)
