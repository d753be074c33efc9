package app.sdk

import java.math.BigDecimal
import java.time.LocalDateTime

/** An instrument's price history: one entry per point in time, oldest first. */
data class EtfHistory(@JvmField val entries: List<Entry>) {
    data class Entry(@JvmField val date: LocalDateTime, @JvmField val price: BigDecimal)

    /** The spacing of the history's points; its lowercase name is the API's compression. */
    enum class Interval { FIVE_MINUTES, ONE_HOUR, ONE_DAY, ONE_WEEK }
}
