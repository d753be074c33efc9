/*
 * Dispatches the view model's onTitleSet once per flow emission and suspends until the flow
 * completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class ConnectedAccountOnboardingCollector(
    private val flow: Flow<Unit>,
    private val viewModel: ConnectedAccountOnboardingLandingViewModel,
) {
    suspend fun collect() {
        flow.collect { dispatch(viewModel.onTitleSet) }
    }
}
