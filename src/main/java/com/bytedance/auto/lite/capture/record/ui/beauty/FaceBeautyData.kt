/*
 * Holds one beauty grade; grade 0 shows no label, and any other grade shows its number.
 */
package com.bytedance.auto.lite.capture.record.ui.beauty

data class FaceBeautyData(val grade: Int) {
    val showText: Boolean
        get() = grade != 0
    val text: String
        get() = "$grade"
}
