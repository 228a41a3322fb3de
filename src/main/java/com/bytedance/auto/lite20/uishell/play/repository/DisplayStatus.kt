/*
 * Display states a repository reports: content, empty, or error with code and message.
 */
package com.bytedance.auto.lite20.uishell.play.repository

sealed class DisplayStatus {
    object CONTENT : DisplayStatus()
    object EMPTY : DisplayStatus()
    class ERROR(val errNo: Int, val msg: String = "") : DisplayStatus()
}
