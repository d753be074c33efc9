/*
 * Maps a flow of PnplRepaymentPlan into text. For every plan the source emits, it emits
 * MoneyFormatAndFieldMath.formatWithSymbol of the plan's amount with displaySymbol = false, and it
 * keeps no state between values or collections.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedTextFlow(
    private val sourceFlow: Flow<PnplRepaymentPlan>
) : Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        sourceFlow.collect(MappedTextCollector(collector))
    }

    private class MappedTextCollector(
        private val collector: FlowCollector<CharSequence>
    ) : FlowCollector<PnplRepaymentPlan> {

        override suspend fun emit(value: PnplRepaymentPlan) {
            collector.emit(
                MoneyFormatAndFieldMath.formatWithSymbol(
                    amount = value.amount,
                    displaySymbol = false
                )
            )
        }
    }
}
