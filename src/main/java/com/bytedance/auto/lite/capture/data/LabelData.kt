/*
 * Plain model of a label row, where selected is mutable to track the selection state.
 */
package com.bytedance.auto.lite.capture.data

data class LabelData(
    val id: String?,
    val title: String,
    val label: String,
    val playCount: String,
    var selected: Boolean
)
