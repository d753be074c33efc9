/*
 * Requests an instrument's pricing history; both range ends are sent as midnight ISO-8601
 * timestamps, and the interval is sent as its name in lowercase.
 */
package app.sdk

import java.time.LocalDate

suspend fun getPricingHistory(
    repository: InstrumentRepositoryImpl,
    instrumentId: String,
    dateRange: ClosedRange<LocalDate>,
    interval: EtfHistory.Interval
) = repository.instrumentsApiService.getInstrumentPricingHistory(
    instrumentId,
    DateFormatUtils.formatIso8601(dateRange.start.atStartOfDay()),
    DateFormatUtils.formatIso8601(dateRange.endInclusive.atStartOfDay()),
    interval.name.lowercase()
)
