/*
 * Turns the selected tab state into a flow of ordinals, emitting again on each distinct tab
 * change.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class OrdinalFlow(private val source: MutableStateFlow<Tab>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(OrdinalCollector(collector))
    }
}
