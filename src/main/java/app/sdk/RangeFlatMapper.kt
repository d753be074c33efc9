/*
 * Turns a chosen period into a price-history stream for the model's instrument and forwards every
 * emission of that stream to the given collector.
 */
package app.sdk

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RangeFlatMapper(private val viewModel: InstrumentDetailsViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Resource<SlopeCurveData>>, period: Exchange) {
        // Suspends until the repository stream completes.
        collector.emitAll(
            viewModel.instrumentRepository.getPriceHistory(
                viewModel.instrumentId,
                period.interval,
                when (period) {
                    // Each range ends today by the model's clock and is inclusive. minusMonths and
                    // minusYears clamp to the last valid day, so a ONE_MONTH range taken on the
                    // 31st starts on the previous month's last day.
                    Exchange.ONE_WEEK -> LocalDate.now(viewModel.clock).let { it.minusWeeks(1)..it }
                    Exchange.ONE_MONTH -> LocalDate.now(viewModel.clock).let { it.minusMonths(1)..it }
                    Exchange.ONE_YEAR -> LocalDate.now(viewModel.clock).let { it.minusYears(1)..it }
                    Exchange.FIVE_YEARS -> LocalDate.now(viewModel.clock).let { it.minusYears(5)..it }
                }
            )
        )
    }
}
