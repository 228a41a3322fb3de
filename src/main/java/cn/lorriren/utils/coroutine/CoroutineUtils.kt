package cn.lorriren.utils.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Coroutine entry points of the SDK: work runs on the IO dispatcher.
 */
object CoroutineUtils {
    private val scope = createScope()

    /**
     * A scope on the IO dispatcher whose children fail independently.
     */
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /**
     * Blocks the calling thread until block has finished on the IO dispatcher.
     */
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(Dispatchers.IO, block)
}
