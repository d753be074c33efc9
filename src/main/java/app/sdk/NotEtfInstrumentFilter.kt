/*
 * Complement of EtfInstrumentFilter: passes every summary whose instrumentType is not exactly
 * "etf", including other casings.
 */
package app.sdk

/**
 * Filters out only ETFs.
 */
object NotEtfInstrumentFilter : (FeaturedEtfSummary) -> Boolean {
    override fun invoke(instrument: FeaturedEtfSummary): Boolean {
        return instrument.instrumentType != "etf"
    }
}
