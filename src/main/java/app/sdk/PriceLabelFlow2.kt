package app.sdk

class PriceLabelFlow2(
    private val upstream: AccountDetailsFlow<EtfPosition>
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        upstream.collect(PriceLabelCollector(collector))
    }

    class PriceLabelCollector(
        private val downstream: FlowCollector3<String>
    ) : FlowCollector3<EtfPosition> {
        override suspend fun emit(value: EtfPosition) {
            // The label reads "amount (percent)", with the change amount formatted with its
            // currency symbol.
            val amount = MoneyFormatAndFieldMath.formatWithSymbol(value.change, false)
            // Uses the same formatter arguments as the dividend yield row.
            val percent = NumberFormatter.formatDecimal(value.percent, 0, 6)
            downstream.emit("$amount ($percent)")
        }
    }
}
