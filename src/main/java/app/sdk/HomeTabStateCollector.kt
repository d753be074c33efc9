/*
 * Maps each Resource of home tab items into screen state through HomeTabStateMapper and stores it
 * in the view model's state flow. collectState suspends for as long as the source flow keeps
 * emitting.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeTabStateCollector(
    private val flow: Flow<Resource<List<HomeTabItem>>>,
    private val viewModel: HomeTabViewModelCore
) {

    suspend fun collectState() {
        flow.collect(HomeTabStateEmitter(viewModel))
    }

    class HomeTabStateEmitter(
        private val viewModel: HomeTabViewModelCore
    ) : FlowCollector<Resource<List<HomeTabItem>>> {

        override suspend fun emit(value: Resource<List<HomeTabItem>>) {
            // The view model's context must be a ContextWrapper, or the cast throws before any
            // mapping happens.
            val state = HomeTabStateMapper.map(
                resource = value,
                context = viewModel.context as ContextWrapper,
                eventLogger = viewModel.eventLogger,
                analyticsEvent = AnalyticsEvent.AU_SPEND_JAR
            )
            // Each emission overwrites the previous state, so only the latest resource is
            // reflected.
            viewModel.stateFlow.value = state
        }
    }
}
