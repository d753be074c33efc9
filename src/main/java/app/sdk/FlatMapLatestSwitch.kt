package app.sdk

class FlatMapLatestSwitch(
    private val viewModel: HomeTabViewModel,
) {
    suspend fun collectLatest(
        collector: FlowCollector3<Any?>,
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
        PublicKeyEncoder.emitAll(source as Flow2<Any?>, collector)
    }
}
