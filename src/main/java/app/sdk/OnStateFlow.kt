/*
 * Adapts a sweeper state flow into a Boolean flow that is true exactly when the state is ON.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStateFlow(private val source: Flow<SweeperState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OnStateCollector(collector))
    }
}
