package app.sdk

import java.time.LocalDateTime

/**
 * Both range ends are sent as ISO 8601 strings, with Integer.MAX_VALUE as the third argument.
 */
suspend fun billGroupResponses(
    repository: FinanceDataRepository,
    dateRange: ClosedRange<LocalDateTime>,
) = repository.onlineApi.getBillGroups(
    formatIso8601(dateRange.start),
    formatIso8601(dateRange.end),
    Integer.MAX_VALUE,
)
