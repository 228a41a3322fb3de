/*
 * Four-value tag that Resource uses to mark the state of its data.
 */
package com.bytedance.auto.lite.base.core.state

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    EMPTY
}
