package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeCollectContinuation {

    private class HomeCollector(private val viewModel: HomeTabViewModel) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val flowValue = value as Resource<*>
            // Values must be Resource and the context a ContextWrapper, or the casts throw; each
            // emission replaces homeState.
            viewModel.homeState.value = FlowMapper.map(flowValue, viewModel.getContext() as ContextWrapper, viewModel.currencyConfig, FeatureSource.AU_TODO_LIST)
        }
    }

    suspend fun collect(getHomeFlowValue: Flow<Resource<*>>, viewModel: HomeTabViewModel) {
        getHomeFlowValue.collect(HomeCollector(viewModel))
    }
}
