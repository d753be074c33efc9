/*
 * Loads the overview, allowing a cached copy, for each state the stream emits, and stores the
 * result in the model's state holder.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class OverviewCollector(private val flow: Flow<*>, val viewModel: SpendingAccountOverviewViewModel) {
    suspend fun collect() {
        flow.collect { val y = it
            // A value that is not an OverviewState makes this cast throw and ends collection.
            var x = y as OverviewState
            viewModel.stateHolder.update(viewModel.repository.loadOverview(x, CachePolicy.CACHE_IF_PRESENT))
        }
    }
}
