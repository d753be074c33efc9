/*
 * Assigns the given coroutine scope to the filter, then runs the suspending block with that filter
 * as its receiver.
 */
package app.sdk

import app.sdk.fe8
import app.sdk.fq1
import app.sdk.lja

internal class PointerInputBlockRunner(
    private val filter: lja,
    private val block: suspend fe8.() -> Unit,
) {
    suspend fun run(coroutineScope: fq1) {
        filter.i = coroutineScope
        filter.block()
    }
}
