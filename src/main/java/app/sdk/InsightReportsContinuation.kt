package app.sdk

import java.time.LocalDateTime

/**
 * Both bounds are sent as ISO-8601 text; Int.MAX_VALUE is passed unchanged.
 */
internal suspend fun insightReports(
  receiver: InsightsRepositoryImpl,
  dateRange: ClosedRange<LocalDateTime>
) = receiver.userReportsApiService.getInsights(
    from = DateFormatUtils.dateFormatter.formatIso8601(dateRange.start),
    to = DateFormatUtils.dateFormatter.formatIso8601(dateRange.end),
    Int.MAX_VALUE,
)
