/*
 * Turns each emitted list of deposit sweep types into one sweeper preferences request, or null,
 * for the downstream collector. Types are kept only when their identifier equals the view model's
 * fund account request type.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class AccountsCollector<T>(private val collector: FlowCollector<DepositSweeperPrefRequest?>, private val viewModel: DepositFundAccountSuccessViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null list or null element throws here.
        val accountsList: List<DepositSweeperPrefRequest?> = (value as List<DepositSweepType?>?)!!.filter { it: DepositSweepType? ->
            it!!.typeIdentifier == viewModel.fundAccountRequestType
        }.map { group: DepositSweepType? ->
            DepositSweeperPrefRequest(
                null,
                group!!.depositSweepId,
                group.displayName,
                true,
                group.imageUrl,
                null
            )
        }
        // Only the first match is forwarded; with no match, null is emitted.
        val depositSweepType: DepositSweeperPrefRequest? = accountsList.firstOrNull()
        collector.emit(depositSweepType)
    }
}
