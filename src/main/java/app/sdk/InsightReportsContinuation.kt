/*
 * Fetches insights for an inclusive date range, sending both bounds as ISO 8601 strings and
 * Int.MAX_VALUE as the third argument.
 */
package app.sdk

import java.time.LocalDateTime

internal suspend fun insightReports(
  receiver: UserReportRepository,
  dateRange: ClosedRange<LocalDateTime>
) = receiver.userReportsApiService.getInsights(
    from = DateFormatUtils.formatIso8601(dateRange.start),
    to = DateFormatUtils.formatIso8601(dateRange.endInclusive),
    Int.MAX_VALUE,
)
