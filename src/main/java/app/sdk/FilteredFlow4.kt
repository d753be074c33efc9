/*
 * Wraps an untyped upstream flow and passes on only sessions whose user is an ApprovedSignUp.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow<T : UserSession> internal constructor(private val upstream: Flow<Any?>) :
    Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect {
            @Suppress("UNCHECKED_CAST")
            it as T
            // Elements whose user is anything else are dropped silently.
            if(it.user is ApprovedSignUp) {
                collector.emit(it)
            }
        }
    }
}
