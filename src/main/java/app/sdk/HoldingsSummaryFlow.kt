/*
 * Summarises a list of crypto jars into the OverviewHeader for the overview screen. The header
 * holds the largest current value, the largest converted balance with its share of the total cost
 * basis, and a trend sign.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HoldingsSummaryFlow(
    private val source: Flow<List<CryptoJar>>
) : Flow<OverviewHeader> {
    override suspend fun collect(collector: FlowCollector<OverviewHeader>) {
        source.collect(HoldingsSummaryCollector(collector))
    }

    class HoldingsSummaryCollector(
        private val collector: FlowCollector<OverviewHeader>
    ) : FlowCollector<List<CryptoJar>> {
        override suspend fun emit(value: List<CryptoJar>) {
            // An empty list short-circuits to a header with no values, a trend of zero and isEmpty
            // set.
            if (value.isEmpty()) {
                return collector.emit(
                    OverviewHeader(
                        largestHoldingName = null,
                        totalPercentage = null,
                        overallTrend = 0,
                        isEmpty = true
                    )
                )
            }
            val largestByName = value.findMax(HoldingNameSelector)
            val largestByValue = value.findMax(HoldingValueSelector)
            // Each cost basis is converted into the currency of that jar's current value before
            // summing; jars without a cost basis are skipped.
            val basis = value.mapNotNull {
                it.costBasis?.convert(it.currentValue.currency)
            }
            // pct stays null when there is no largest value or when the basis sum is null.
            // Otherwise the value text is followed by the percentage in parentheses, or the
            // percentage is shown alone if the value text is null.
            val pct = largestByValue?.let { max ->
                basis.sum()?.let { total ->
                    val ratio = max.divideAsFloat(total)
                    val valueText = max.abs().formatWithSymbol(includeCode = true)
                    val pctText = ratio.formatPercent()
                    valueText?.let { "$it ($pctText)" } ?: pctText
                }
            }
            // overallTrend is the sign of the largest converted balance, which is -1, 0 or 1, and
            // it is 0 when there is no balance.
            collector.emit(
                OverviewHeader(
                    largestHoldingName = largestByName?.formatWithSymbol(includeCode = false),
                    totalPercentage = pct,
                    overallTrend = largestByValue?.amount?.signum() ?: 0,
                    isEmpty = false
                )
            )
        }
    }
}
