/*
 * Turns a subscription-count stream into sharing commands: START is sent once, at the first
 * positive count, and later counts, including zero, send nothing.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

internal class StartedLazilyCollector(
    private val downstream: FlowCollector<SharingCommand>
) : FlowCollector<Int> { // Int is a subscription count
    private var started = false

    override suspend fun emit(value: Int) {
        if (value > 0) { // if subscribed
            if (started) return
            started = true
            downstream.emit(SharingCommand.START)
        }
    }
}
