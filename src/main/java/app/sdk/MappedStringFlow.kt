/*
 * Each collect subscribes to the Boolean StateFlow and maps every value to a label through
 * MappedStringCollector, so collection never completes on its own.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MappedStringFlow(
        private val source: StateFlow<Boolean>,
        private  val stringProvider: ToggleViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MappedStringCollector(collector, stringProvider))
    }
}
