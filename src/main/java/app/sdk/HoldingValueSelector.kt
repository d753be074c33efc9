/*
 * A function object that returns a Jar.CryptoJar's convertedBalance; HoldingsSummaryFlow passes it
 * to findMax.
 */
package app.sdk

object HoldingValueSelector : (Jar.CryptoJar) -> CurrencyAmount? by { it.convertedBalance }
