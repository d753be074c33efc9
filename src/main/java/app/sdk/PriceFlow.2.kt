/*
 * Turns a ResultSource into a flow of nullable fees by collecting it through a new PriceMapper on
 * every collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceFlow(
    private val source: ResultSource,
) : Flow<CurrencyAmount?> {
    override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) {
        source.collect(PriceMapper(collector))
    }
}
