package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector

class HomeTabStateEmitter(private val viewModel: HomeTabViewModel) : FlowCollector<Resource<TodoSummaryResponse>> {
    override suspend fun emit(value: Resource<TodoSummaryResponse>) {
        viewModel._state.value =
            HomeTabStateMapper.map(
                value,
                viewModel.appContext() as ContextWrapper,
                viewModel.featureFlagManager,
                FeatureSource.TODO_LIST,
            )
    }
}
