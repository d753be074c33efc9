package app.sdk

/** A date range as a cache key: both ends in ISO form ("2024-03-01T00:00 - 2024-04-01T00:00"). */
object DateRangeFormatter {
    @JvmStatic
    fun format(dateRange: ClosedRange<*>): String = "${dateRange.start} - ${dateRange.endInclusive}"
}
