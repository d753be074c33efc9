/*
 * Maps each sweeper state to true when it is ON and to false otherwise.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class OnStateCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SweeperState> {
    override suspend fun emit(value: SweeperState) {
        downstream.emit(value == SweeperState.ON)
    }
}
