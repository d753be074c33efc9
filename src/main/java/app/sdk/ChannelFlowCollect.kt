/*
 * Drains a ChannelFlow into a collector by running its producer in a local scope and emitting each
 * element it receives.
 */
package app.sdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
internal suspend fun <T> ChannelFlow<T>.collectChannelFlow(collector: FlowCollector<T>) {
    coroutineScope {
        collector.emitAll(produceImpl(this))
    }
}
