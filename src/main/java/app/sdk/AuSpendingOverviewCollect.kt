package app.sdk

import kotlinx.coroutines.flow.Flow

/** Rebuilds the transaction groups for every emitted date range, honouring the round-ups flag. */
internal suspend inline fun Flow<ClosedRange>.auSpendingOverviewCollect(
    viewModel: AuSpendingAccountOverviewViewModel
) {
    // The round-ups flag is read again for each range, so a toggle applies on the next emission.
    this.collect { dateRange ->
        viewModel.transactionGroupsState.post(
            viewModel.transactionRepository.buildTransactionGroups(
                dateRange,
                viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)
            )
        )
    }
}
