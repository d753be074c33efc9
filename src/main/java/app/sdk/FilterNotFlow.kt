/*
 * Exposes a MutableStateFlow of exceptions as a Flow that hands each value downstream unless it is
 * a CryptoOnboardingViewModel.Failure, which is dropped.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class FilterNotFlow(private val upstream: MutableStateFlow<Exception>) : Flow<Exception> {
    override suspend fun collect(collector: FlowCollector<Exception>) {
        // A StateFlow never completes, so this collect suspends until the collecting coroutine is
        // cancelled.
        upstream.collect(FilterNotCollector(collector))
    }

    private class FilterNotCollector(private val collector: FlowCollector<Exception>) : FlowCollector<Exception> {
        override suspend fun emit(value: Exception) {
            if (!(value is CryptoOnboardingViewModel.Failure)) {
                collector.emit(value)
            }
        }
    }
}
