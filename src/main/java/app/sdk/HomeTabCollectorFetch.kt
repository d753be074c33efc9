/*
 * Collects the flow to completion, passing every value to HomeTabStateEmitter, which updates the
 * view model.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HomeTabCollectorFetch(private val flow: Flow<*>, private val viewModel: HomeTabViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(HomeTabStateEmitter(viewModel))
    }
}
