package app.sync

// Delay in milliseconds for the given attempt, or -1 when there is none
fun Int.delayFor(): Long = when (this) {
    // Attempts 1 to 4 wait 1, 3, 10 and 30 seconds. Zero, negative and later attempts get -1.
    1 -> 1000L
    2 -> 3000L
    3 -> 10000L
    4 -> 30000L
    else -> -1L
}
