/*
 * Builds a new Throwable from a reflected constructor and wraps a given cause in it. Kind chooses
 * the constructor's parameters: message and cause, cause only, message only, or none. The last two
 * attach the cause through initCause.
 */
package com.solveno.multitimer.util

import java.lang.reflect.Constructor

class ExceptionRecreator(
    private val kind: Int,
    private val constructor: Any
) : (Throwable) -> Throwable? {

    override fun invoke(cause: Throwable): Throwable? {
        // This check runs outside the try, so an unknown kind throws instead of returning null.
        if (kind !in 0..3) throw NullPointerException()
        val constructor = constructor as Constructor<*>
        // Instantiation failures are swallowed and yield null
        return try {
            when (kind) {
                0 -> constructor.newInstance(cause.message, cause) as Throwable
                1 -> constructor.newInstance(cause) as Throwable
                // initCause throws IllegalStateException if the constructor already set a cause,
                // and the catch turns that into null.
                2 -> (constructor.newInstance(cause.message) as Throwable).initCause(cause)
                else -> (constructor.newInstance() as Throwable).initCause(cause)
            }
        } catch (ignored: Throwable) {
            null
        }
    }
}
