/*
 * Maps each list the source state flow holds to whether it is non-empty: an empty list emits false
 * and any id emits true.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Emits whether the current selection contains anything. */
internal class SelectionNonEmptyFlow(private val source: MutableStateFlow<List<String>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { ids -> collector.emit(ids.isNotEmpty()) }
    }
}
