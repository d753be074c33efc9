/*
 * Returns the position's cost basis, falling back to zero in the jar's trading currency when it is
 * absent.
 */
package app.sdk

import java.math.BigDecimal

class TotalInvestedLambda {
    operator fun invoke(snapshot: EtfPosition?, preferences: Jar.TradingJar): CurrencyAmount {
        return snapshot?.costBasis ?: CurrencyAmount(preferences.tradingCurrency, BigDecimal.ZERO)
    }
}
