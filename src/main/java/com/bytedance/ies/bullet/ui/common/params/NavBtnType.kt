/*
 * Nav button kinds keyed by Int codes; parse returns the matching constant, or null for any
 * unknown code.
 */
package com.bytedance.ies.bullet.ui.common.params

enum class NavBtnType(val VALUE: Int) {

    REPORT(1),
    SHARE(2);

    companion object {
        fun parse(value: Int): NavBtnType? {
            for (type in values()) {
                if (value == type.VALUE) {
                    return type
                }
            }
            return null
        }
    }
}
