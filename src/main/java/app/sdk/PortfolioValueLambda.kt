/*
 * Returns the position's value, or zero in the jar's trading currency when the position or its
 * value is null.
 */
package app.sdk

import java.math.BigDecimal

class PortfolioValueLambda {
    operator fun invoke(snapshot: EtfPosition?, preferences: Jar.TradingJar): CurrencyAmount {
        return snapshot?.value ?: CurrencyAmount(preferences.tradingCurrency, BigDecimal.ZERO)
    }
}
