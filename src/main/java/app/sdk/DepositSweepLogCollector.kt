/*
 * Each emission reads the view model's selected deposit group and builds a "deposit_sweep_removed"
 * event with its type, amount and source, in both list and map form. It logs the event, then
 * lowers a user property by one when the analytics logger supports user properties.
 */
package app.sdk

import com.minolia.douughapp.logging.UserPropertyLogger
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class DepositSweepLogCollector(
    private val viewModel: DepositSweeperPreferencesViewModel2,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val selected = viewModel.selectedDepositGroup.state.value
        val type = selected?.sweepType?.typeIdentifier.orEmpty()
        // With no selection, the amount falls back to zero in the repository's default currency,
        // so a formatted amount is still logged.
        val amount: CurrencyAmount = selected?.amount
            ?: CurrencyAmount(viewModel.currencyRepository.defaultCurrency(), BigDecimal.ZERO)
        val formatted = MoneyFormatAndFieldMath.formatWithSymbol(amount, false).toString()
        val source = selected?.source.orEmpty()

        val params = arrayOf(
            Pair("type", type),
            Pair("amount", formatted),
            Pair("source", source),
        )

        val event = LogEvent(
            ListEvent("deposit_sweep_removed", params.asList()),
            MapEvent("deposit_sweep_removed", mapOf(*params)),
        )

        val analytics = viewModel.analytics
        analytics.log(event)

        if (analytics is UserPropertyLogger) {
            (analytics as UserPropertyLogger).incrementUserProperty(-1.0f, "deposit_sweeps_setup")
        }
    }
}
