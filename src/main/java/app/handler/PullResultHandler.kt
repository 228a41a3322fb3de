package app.handler

/**
 * Sees every pulled page of updates (onResult) and the end of a full pull (onDone).
 */
interface PullResultHandler {
    fun onResult(pullResult: Any)

    fun onDone()
}
