/*
 * An error handler that ignores the Throwable and returns null; kinds 0 and 1 behave alike, and
 * the companion keeps one shared instance of each.
 */
package com.solveno.multitimer.util

class NoOpErrorHandler(private val kind: Int) : (Throwable) -> Any? {

    override fun invoke(error: Throwable): Any? {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> throw NullPointerException()
        }
        return null
    }

    companion object {
        val DEFAULT_HANDLER = NoOpErrorHandler(0)
        val IT_HANDLER = NoOpErrorHandler(1)
    }
}
