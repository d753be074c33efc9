/*
 * Maps a nullable string state to whether it holds a value, emitting once for each state value
 * collected.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class NotNullFlow2(private val upstream: MutableStateFlow<String?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            collector.emit(value != null)
        }
    }
}
