/*
 * Turns the nullable exceptions an ExchangeFlow delivers into booleans: true when the value is a
 * FlaggedException, false for any other exception or null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorFlagFlow(private val flow: ExchangeFlow) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ErrorFlagCollector(collector))
    }

    private class ErrorFlagCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Exception?> {
        override suspend fun emit(value: Exception?) {
            collector.emit(value is FlaggedException)
        }

    }
}
