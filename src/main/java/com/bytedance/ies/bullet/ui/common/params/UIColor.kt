/*
 * Wraps a color as an Int, with value equality from the data class.
 */
package com.bytedance.ies.bullet.ui.common.params

data class UIColor(val color: Int)
