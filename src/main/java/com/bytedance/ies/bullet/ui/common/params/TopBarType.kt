/*
 * Top bar modes keyed by Int codes 1 to 3; parse scans values() and returns null for any other
 * code.
 */
package com.bytedance.ies.bullet.ui.common.params

enum class TopBarType(val VALUE: Int) {
    IMMERSIVE(1),
    GRADUAL_CHANGE(2),
    NORMAL(3);

    companion object {
        fun parse(value: Int): TopBarType? {
            for (type in values()) {
                if (value == type.VALUE) {
                    return type
                }
            }
            return null
        }
    }
}
