package app.sync

import org.junit.Assert.assertEquals
import org.junit.Test

/** The sync retry schedule that SyncPush and SyncPull wait by: 1, 3, 10, 30 s, then give up. */
class RetryDelayTest {
    @Test
    fun attemptsOneToFourWaitLongerEachTimeThenGiveUp() {
        assertEquals(listOf(1000L, 3000L, 10000L, 30000L), (1..4).map { it.delayFor() })
        assertEquals(-1L, 5.delayFor())
        assertEquals(-1L, 0.delayFor())
    }
}
