/*
 * Runs the given suspending block in the caller's coroutine and returns its result.
 */
package app.sdk

suspend fun <T> blockCoroutine(block: suspend () -> T): T = block()
