/*
 * Reacts to each sweep allocation emitted by the flow by posting the view model's pending sweep
 * request as confirmed, then finding the persisted preference that request refers to and logging a
 * setup analytics event for it. Emitter holds no state of its own; it reads the request, currency
 * repository and analytics from the view model at each emission. Calling collect suspends until
 * the flow completes, and every allocation in that time repeats the post and the lookup.
 */
package app.sdk

import com.minolia.douughapp.logging.UserPropertyLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import kotlinx.coroutines.flow.firstOrNull

class DepositSweepSetupCollector(
    private val flow: Flow<SweepAllocation>,
    private val viewModel: DepositSweeperPreferencesConfirmViewModel,
) {
    suspend fun collect() = flow.collect(Emitter(viewModel))

    class Emitter(
        private val viewModel: DepositSweeperPreferencesConfirmViewModel,
    ) : FlowCollector<SweepAllocation> {
        override suspend fun emit(value: SweepAllocation) {
            // Posted on every emission before the lookup, so the confirmed event fires even when
            // no matching preference is found and nothing is logged.
            viewModel.requestConfirmedEvent.post(viewModel.sweepPrefRequest)

            // Match by preference key when set, otherwise by deposit sweep id
            val request = viewModel.sweepPrefRequest
            val trx = request.preferenceKey

            // The key path also requires the deposit's sweep details to be marked as income, while
            // the id path does not, so a key match on a non-income deposit yields null.
            val found = if (trx != null) {
                value.preferences
                    .filterIsInstance<DepositSweeperPreference.Persisted>()
                    .firstOrNull { p ->
                        val deposit = p.deposit
                        deposit != null && deposit.id == trx && deposit.sweepDetails?.isIncome == true
                    }
            } else {
                val id = request.depositSweepId
                if (id != null) {
                    value.preferences
                        .filterIsInstance<DepositSweeperPreference.Persisted>()
                        .firstOrNull { p ->
                            p.deposit?.sweepDetails?.depositSweepId == id
                        }
                } else {
                    // With neither a key nor an id the lookup gives null and no analytics are
                    // logged.
                    null
                }
            }

            if (found != null) {
                val deposit = found.deposit
                // Missing fields fall back to an empty type, a zero amount in the current currency
                // and an empty source, so the event is still logged with all three params.
                val categoryType = deposit?.sweepDetails?.typeIdentifier ?: ""
                val amount = deposit?.amount
                    ?: CurrencyAmount(viewModel.currencyRepository.currentCurrency(), BigDecimal.ZERO)
                val formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(amount, false)
                    .toString()
                val source = deposit?.source ?: ""

                val params = arrayOf(
                    "type" to categoryType,
                    "amount" to formattedAmount,
                    "source" to source,
                )
                // The same three pairs are sent twice, once as an ordered list and once as a map.
                viewModel.analytics.logEvent(
                    LogEvent(DepositSweepSetupParamsEvent("deposit_sweep_setup", params.toList()), DepositSweepSetupMapEvent("deposit_sweep_setup", params.toMap())),
                )
                (viewModel.analytics as? UserPropertyLogger)
                    ?.incrementUserProperty(1.0f, "deposit_sweeps_setup")
            }
        }
    }
}
