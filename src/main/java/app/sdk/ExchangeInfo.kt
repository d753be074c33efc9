package app.sdk

import java.time.LocalDateTime

/** A stock exchange and its trading hours (ExchangeInfoMapper builds it). */
data class ExchangeInfo(
    @JvmField val name: String,
    @JvmField val exchangeCode: String,
    @JvmField val startTime: LocalDateTime,
    @JvmField val endTime: LocalDateTime,
)
