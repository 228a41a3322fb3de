/*
 * Gives 500, 1000 and 1500 ms for attempts one to three, otherwise 2000 ms.
 */
package cn.lorriren.backupdomain.task

object RetryBackoff {
    @JvmStatic
    fun delayForAttempt(attempt: Int): Long {
        return when (attempt) {
            1 -> 500L
            2 -> 1000L
            3 -> 1500L
            else -> +2000L
        }
    }
}
