/*
 * Pushes each Resource emitted by a flow into the home tab's state. collectState suspends for as
 * long as the flow emits. Each value is mapped by JarStateMapper, using the view model's current
 * context and view mode with the US spending jar source, and replaces homeState.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeTabCollectContinuation(
    private val stateFlow: Flow<Resource<*>>,
    private val homeViewModel: HomeTabViewModel
) {

    suspend fun collectState() {
        stateFlow.collect(HomeTabStateCollector(homeViewModel))
    }

    private class HomeTabStateCollector(private val homeViewModel: HomeTabViewModel) :
        FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            homeViewModel.homeState.value = JarStateMapper.map(
                value,
                homeViewModel.getCurrentContext() as ContextWrapper,
                homeViewModel.viewMode,
                FeatureSource.US_SPENDING_JAR
            )
        }
    }

}
