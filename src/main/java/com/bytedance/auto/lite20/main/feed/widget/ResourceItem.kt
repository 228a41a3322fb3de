/*
 * Holds the drawable and string resource ids shown by one resource tile.
 */
package com.bytedance.auto.lite20.main.feed.widget

import androidx.annotation.DrawableRes

data class ResourceItem(@DrawableRes val imgId: Int, val textId: Int)
