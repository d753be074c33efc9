/*
 * Turns a crypto QuoteResponse into a session whose price is fiat per one coin. The fiat side
 * keeps two fraction digits and the coin side keeps as many digits as its quote text has.
 */
package app.sdk

import com.minolia.api.crypto.json.PriceData
import com.minolia.api.crypto.json.QuoteResponse
import java.math.BigDecimal
import java.math.RoundingMode

/** A crypto quote: its id, the fiat side (source), the coin side (destination) and the price of one coin. */
data class CurrencyExchangeSession(val id: String, val source: CurrencyPair, val destination: CurrencyPair, val price: CurrencyPair) {
    companion object {
        fun of(quote: QuoteResponse): CurrencyExchangeSession {
            val source = quote.source.toPair(AssetType.CURRENCY, 2)
            val destination = quote.destination.toPair(AssetType.CRYPTO, BigDecimal(quote.destination.value).scale())
            // For example, 100.00 fiat for 0.0025 coin gives a price of 40000.00. A zero coin
            // amount gives a zero price instead of dividing by zero.
            val price = if (destination.isZero()) BigDecimal.ZERO else source.amount.divide(destination.amount, 2, RoundingMode.HALF_UP)
            return CurrencyExchangeSession(quote.id, source, destination, source.copy(amount = price))
        }

        private fun PriceData.toPair(type: AssetType, precision: Int) = CurrencyPair(type, AssetCode.fromCode(assetCode), BigDecimal(value), precision)
    }
}
