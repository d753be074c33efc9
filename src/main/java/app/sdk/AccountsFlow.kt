/*
 * Adapts the view model's deposit sweep type source into a flow of sweeper requests by collecting
 * it through an AccountsCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountsFlow(private val source: StateFlowSource<List<DepositSweepType>>, private val viewModel: DepositFundAccountSuccessViewModel) : Flow<DepositSweeperPrefRequest?> {
    override suspend fun collect(collector: FlowCollector<DepositSweeperPrefRequest?>) {
        source.collect(AccountsCollector(collector, viewModel))
    }
}
