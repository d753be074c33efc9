/*
 * Acts as a suspending flat-map step: for each EtfProvider date range it requests the view model
 * instrument's one-day-interval history and forwards it downstream.
 */
package app.sdk

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector

class FeaturedEtfLatestFlatMap(val viewModel: FeaturedEtfDetailsViewModel) : suspend (FlowCollector<DataPoint>, EtfProvider) -> Unit {
    override suspend fun invoke(resultCollector: FlowCollector<DataPoint>, dateRange: EtfProvider) {
        val periodStart = dateRange.startDate
        val periodEnd = dateRange.endDate
        val historyFlow = viewModel.instrumentRepository.historyFlow(
            viewModel.instrumentId,
            EtfHistory.Interval.ONE_DAY,
            DateRangeUtils.between(periodStart, periodEnd)
        )
        // Suspends until the history flow completes, re-emitting every item into resultCollector.
        resultCollector.emitAll(historyFlow)
    }
}
