/*
 * Closed set of page states, where only error and empty carry an optional message.
 */
package com.bytedance.auto.lite.base.core.state

sealed class PageStatus {
    class ERROR(val msg: String?) : PageStatus()
    object SUCCESS : PageStatus()
    object LOADING : PageStatus()
    class EMPTY(val msg: String?) : PageStatus()
}
