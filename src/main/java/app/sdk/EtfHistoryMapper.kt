package app.sdk

import com.minolia.api.stocks.json.InstrumentPricingHistoryResponse
import java.math.BigDecimal
import java.time.LocalDate

/** Reads a price history's data, one "date,price" line per point, oldest first (InstrumentRepositoryImpl.getCandles). */
object EtfHistoryMapper {
    fun map(response: InstrumentPricingHistoryResponse): EtfHistory = EtfHistory(
        response.data.lines().filter { it.isNotBlank() }.map { line ->
            val (date, price) = line.split(",")
            EtfHistory.Entry(DateFormatUtils.parseIso8601Local(date) ?: LocalDate.parse(date).atStartOfDay(), BigDecimal(price.trim()))
        }
    )
}
