package app.sdk

import java.time.Duration
import java.time.LocalDateTime

/** A stock exchange and its trading hours (ExchangeInfoMapper builds it). */
data class ExchangeInfo(
    @JvmField val name: String,
    @JvmField val exchangeCode: String,
    @JvmField val startTime: LocalDateTime,
    @JvmField val endTime: LocalDateTime,
) {
    /** Open while it closes before it next opens, until that closing time. */
    fun isOpen(now: LocalDateTime): Boolean = endTime.isBefore(startTime) && now.isBefore(endTime)

    companion object {
        /** The time left until an opening or closing, e.g. "2d 4h", "3h 05m", "12m 30s". */
        @JvmStatic
        fun formatDuration(duration: Duration): String {
            val seconds = duration.seconds.coerceAtLeast(0)
            val days = seconds / 86_400
            val hours = seconds % 86_400 / 3_600
            val minutes = seconds % 3_600 / 60
            return when {
                days > 0 -> "${days}d ${hours}h"
                hours > 0 -> "${hours}h %02dm".format(minutes)
                else -> "${minutes}m %02ds".format(seconds % 60)
            }
        }
    }
}
