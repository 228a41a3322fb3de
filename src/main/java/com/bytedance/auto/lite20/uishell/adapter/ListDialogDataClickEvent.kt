/*
 * Click handler type for list dialog rows, typed to PlayItem data.
 */
package com.bytedance.auto.lite20.uishell.adapter

import com.bytedance.auto.lite.base.ui.BaseClickEvent

interface ListDialogDataClickEvent : BaseClickEvent<PlayItem>
