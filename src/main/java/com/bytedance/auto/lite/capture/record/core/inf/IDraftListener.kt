package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Draft Listener
 */
interface IDraftListener {

    /**
     * Called when the draft segments change
     */
    fun onDraftUpdate(marks: List<Int>)
}
