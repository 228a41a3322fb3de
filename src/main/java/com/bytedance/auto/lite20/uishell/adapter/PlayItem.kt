/*
 * Row data for list dialogs; playCount and duration default to 0 but also accept null.
 */
package com.bytedance.auto.lite20.uishell.adapter

import com.bytedance.auto.lite.base.ui.BaseData

class PlayItem(
    val itemId: String,
    val title: String,
    val coverUrl: String?,
    val playCount: Long? = 0,
    type: Int,
    enabled: Boolean,
    val duration: Int? = 0
) : BaseData(type, enabled)
