/*
 * Default runAsync error callback: prints the stack trace, ignoring the holder.
 */
package com.ixvonia

internal object DefaultErrorHandler :(WeakRefHolder<*>, Throwable) -> Unit  {
    override fun invoke(holder: WeakRefHolder<*>, error: Throwable) {
        error.printStackTrace()
    }

}
