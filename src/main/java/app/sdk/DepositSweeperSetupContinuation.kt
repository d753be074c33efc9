/*
 * Builds a flow through asFlow whose block turns the sweep items into SweeperRows with
 * SweeperItemsContinuation, which loads each item's image.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

fun DepositSweeperSetupContinuation(
    sweepItems: List<DepositSweepType>,
    viewModel: DepositSweeperSetupLandingViewModel
): Flow<List<SweeperRow>> {
    return asFlow {
        SweeperItemsContinuation(
            items = sweepItems,
            viewModel = viewModel
        )
    }
}
