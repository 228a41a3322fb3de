/*
 * Click callback type for FeedItemModel rows, shared by adapters and holders.
 */
package com.bytedance.auto.lite.author.ui.adapter

import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

interface BaseClickEvent : ItemClick<FeedItemModel> {
}
