/*
 * Suspends while the flow is collected, passing every emitted value to HomeTabStateSink for the
 * view model.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class HomeTabStateCollection(
    private val flow: Flow<Any?>,
    private val viewModel: HomeTabViewModel
) {
    suspend fun collectStates() {
        flow.collect(HomeTabStateSink(viewModel))
    }
}
