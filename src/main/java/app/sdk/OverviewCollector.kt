package app.sdk
import kotlinx.coroutines.flow.FlowCollector


/** Reloads the view model's data for every date range the flow emits. */
class OverviewCollector(val viewModel: SpendingOverviewViewModel) : FlowCollector<Any?> {

    /**
     * A null range is passed to the repository unchecked; the target posts only after the lookup
     * returns.
     */
    override suspend fun emit(value: Any?) {
        val dateRange = value as ClosedRange?
        val viewModel = viewModel
        val transactionsState = viewModel.transactionsState
        val spendingTarget = viewModel.spendingTargetRepository.getSpendingTarget(dateRange, CachePolicy.CACHE_IF_PRESENT)
        transactionsState.post(spendingTarget)
    }
}
