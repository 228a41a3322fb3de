package com.bytedance.ug.sdk.poi.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** An action recorded with its own time keeps that millisecond time. */
class PoiOperationTest {
    @Test
    fun anEpochMillisecondTimeIsKept() {
        val time = 1_700_000_000_123L
        assertEquals(time, PoiOperation(null, "data", time).timeStamp)
    }
}
