package app.sdk

/**
 * Each repayment plan becomes its amount formatted without the currency symbol, one text per
 * emission.
 */
internal class MappedTextFlow(
    private val sourceFlow: AccountDetailsFlow
) : Flow2<CharSequence> {

    override suspend fun collect(collector: FlowCollector3<CharSequence>) {
        sourceFlow.collect(MappedTextCollector(collector))
    }

    private class MappedTextCollector(
        private val collector: FlowCollector3<CharSequence>
    ) : FlowCollector3<PnplRepaymentPlan> {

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
