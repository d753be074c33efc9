/*
 * A function object that returns a CryptoJar's currentValue; HoldingsSummaryFlow passes it to
 * findMax.
 */
package app.sdk

object HoldingNameSelector : (CryptoJar) -> CurrencyAmount? by { it.currentValue }
