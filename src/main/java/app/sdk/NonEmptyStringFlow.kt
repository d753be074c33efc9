/*
 * Maps a string state flow to a boolean flow. Every collect call wraps the downstream collector
 * and subscribes to the source again.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.FlowCollector

// Emits whether each value of the source is non-null
class NonEmptyStringFlow : Flow<Boolean> {
    val source: Flow<String?>
    constructor(flow: MutableStateFlow<String?>): super() {
        this.source = flow;
    }

    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        val c = NonEmptyStringCollector<String?>(collector)
        this.source.collect(c)
    }
    class NonEmptyStringCollector<T>(val fCollector: FlowCollector<Boolean>): FlowCollector<T> {
        public override suspend fun emit(value: T) {
            // Only null gives false; an empty string gives true. Because the source is a
            // StateFlow, its current value arrives first.
            val boolVal = (value as String?) != null
            this.fCollector.emit(boolVal)
        }
    }
}
