/*
 * Collects the flow, posting a success message for each Unit.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Unit>.collectConnectedAccount(viewModel: FundAccountConnectedAccountEntryViewModel) {
    collect(SuccessCollector(viewModel))
}
