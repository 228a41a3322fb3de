/*
 * Base for list items: id matches items across list updates, and isSelected is mutable selection
 * state.
 */
package com.bytedance.auto.lite.base.ui

abstract class BaseData(
    val id: Int,
    var isSelected: Boolean
)
