/*
 * Writes each value from the flow into the home view model's overviewState, after OverviewMapper
 * maps it for the AU overview source. Each new value replaces the previous state.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeTabCollector(
    private val flow: Flow<Resource<*>>,
    private val homeViewModel: HomeTabViewModel,
) {
    suspend fun collect() {
        // This suspends until the flow completes or the caller is cancelled.
        flow.collect(OverviewStateEmitter(homeViewModel))
    }

    private class OverviewStateEmitter(
        private val homeViewModel: HomeTabViewModel,
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // If the context is not a ContextWrapper, this cast throws ClassCastException.
            homeViewModel.overviewState.value =
                OverviewMapper.map(value, homeViewModel.context as ContextWrapper, homeViewModel.featureConfig, FeatureSource.AU_OVERVIEW)
        }
    }
}
