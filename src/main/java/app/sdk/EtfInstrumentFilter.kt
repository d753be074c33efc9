/*
 * Predicate passing a summary only when instrumentType equals "etf", compared case-sensitively.
 */
package app.sdk

/**
 * Allows all etf instruments
 */
object EtfInstrumentFilter : (FeaturedEtfSummary) -> Boolean {
    override fun invoke(instrument: FeaturedEtfSummary): Boolean {
        return instrument.instrumentType == "etf"
    }
}
