package app.sdk

/** A date range as a cache key: its two ends, so equal ranges share one entry. */
object DateRangeFormatter {
    @JvmStatic
    fun format(dateRange: ClosedRange<*>): String = "${dateRange.start}_${dateRange.endInclusive}"
}
