package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlatMapLatestSwitch(
    private val viewModel: HomeTabViewModel,
) {
    suspend fun collectLatest(
        collector: FlowCollector<Any?>,
        enabled: Boolean,
    ) {
        val source = if (!enabled) {
            MutableValue(null)
        } else if (viewModel.isTodoEnabled()) {
            viewModel.todoFlow
        } else if (viewModel.isLinkedAccountsEnabled()) {
            viewModel.linkedAccountsFlow
        } else {
            MutableValue(null)
        }
        PublicKeyEncoder.emitAll(source as Flow<Any?>, collector)
    }
}
