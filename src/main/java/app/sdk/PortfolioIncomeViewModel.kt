/*
 * Drives an income-bracket selection screen: for each currency emitted by the repository it builds
 * labelled bracket ranges, and it tracks which range the user picked. The choice lives in one
 * state holder, and the presence flag, progress fraction and selected index are all derived from
 * it. next logs a click and pushes the picked range to eventFlow, so a non-null range must have
 * been set first.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.R
import java.math.BigDecimal

class PortfolioIncomeViewModel(
    application: Application,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {
    lateinit var currencyFlow: Flow<Currency>

    /**
     * Null means nothing is picked; the choice is kept across currency changes rather than reset.
     */
    private val selectedBracket = StateFlowFactory.create<ClosedRange<CurrencyAmount>?>(null)
    /**
     * Each collector starts its own collection of the repository currency and gets a rebuilt list
     * on every emission.
     */
    private val incomeState: Flow<List<IncomeBracket>> = BracketsFlow(currencyRepository.observeCurrency(), this)
    /**
     * Emits true for a stored range and false for null, once per selection value.
     */
    val hasSelectionFlow: Flow<Boolean> = SelectionPresenceFlow(selectedBracket)

    /**
     * One-shot flow of true, since invoking the object returns true.
     */
    val isSelectable: Flow<Boolean> = flowOf(AlwaysTrueFunction())

    /**
     * Selected gives 7/12 (about 0.583); nothing selected gives 1/2.
     */
    val progressFlow: Flow<Float> = ProgressFractionFlow(hasSelectionFlow)

    /**
     * Receives the confirmed range in next; eventFlow exposes this same object.
     */
    private val eventChannel = FlowFieldUtils.createChannel<ClosedRange<CurrencyAmount>>()
    val eventFlow = eventChannel

    // Index of the selected bracket in the current list, or -1 when nothing matches.
    val bracketsUiState: Flow<Int> =
        combine(incomeState, selectedBracket) { list, selected ->
            list.indexOfFirst { it.range == selected }
        }

    val bracketsFlow: Flow<List<IncomeBracket>> get() = incomeState

    /**
     * Passing null clears the choice, turning hasSelectionFlow false and progress back to 0.5.
     */
    fun setSelectedBracket(range: ClosedRange<CurrencyAmount>?) {
        selectedBracket.value = range
    }

    /** Hands the chosen bracket to the flow. */
    fun next() {
        logger.log(Event.EventFactory.clickEvent("next"))
        // checkNotNull throws IllegalStateException when nothing is selected, after the click has
        // already been logged.
        eventChannel.tryEmit(checkNotNull(selectedBracket.value))
    }

    override val screenName: String get() = "portfolio_jar_income"

    data class IncomeBracket(
        val displayText: String,
        val range: ClosedRange<CurrencyAmount>
    )

    private class BracketsFlow(
        private val base: Flow<Currency>,
        private val viewModel: PortfolioIncomeViewModel
    ) : Flow<List<IncomeBracket>> {
        override suspend fun collect(collector: FlowCollector<List<IncomeBracket>>) {
            base.collect(BracketsCollector(collector, viewModel))
        }

        private class BracketsCollector(
            private val collector: FlowCollector<List<IncomeBracket>>,
            private val viewModel: PortfolioIncomeViewModel
        ) : FlowCollector<Currency> {
            override suspend fun emit(value: Currency) {
                // Brackets are rebuilt for the new currency on every currency emission, so
                // _selectedIndexFlow matches the stored selection against fresh ranges by
                // equality.
                // The KYC income bands, then the open-ended top one.
                val brackets = KycAnnualIncomeViewModel.incomeBands.map { band ->
                    val range = CurrencyAmount(value, BigDecimal.valueOf(band.first.toLong()))..
                        CurrencyAmount(value, BigDecimal.valueOf(band.last.toLong()))
                    IncomeBracket(
                        "${range.start.formatWithSymbol(false)} - ${range.endInclusive.formatWithSymbol(false)}",
                        range
                    )
                }
                // The top bracket is a single-point range at 250,000 in the current currency,
                // labelled through the max-income string instead of a start–end pair.
                val top = CurrencyAmount(value, BigDecimal.valueOf(250_000L))
                val open = IncomeBracket(
                    viewModel.getString(R.string.key_annual_income_max, top.formatWithSymbol(false)),
                    top..top
                )
                // The open bracket is always last, so its index equals the number of KYC bands.
                collector.emit(brackets + open)
            }
        }
    }

    private class SelectionPresenceFlow(
        private val base: Flow<ClosedRange<CurrencyAmount>?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            base.collect(SelectionPresenceCollector(collector))
        }

        private class SelectionPresenceCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<ClosedRange<CurrencyAmount>?> {
            override suspend fun emit(value: ClosedRange<CurrencyAmount>?) {
                // Only null versus non-null is kept; the range itself is dropped.
                collector.emit(value != null)
            }
        }
    }

    private class ProgressFractionFlow(
        private val base: Flow<Boolean>
    ) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            base.collect(ProgressFractionCollector(collector))
        }

        private class ProgressFractionCollector(
            private val collector: FlowCollector<Float>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collector.emit(if (value) 7f / 12f else 1f / 2f)
            }
        }
    }

    /**
     * Invoking this object always yields true, which is how isSelectable gets its value.
     */
    private object AlwaysTrueFunction: Function0<Boolean> {
        override fun invoke(): Boolean = true
    }

}
