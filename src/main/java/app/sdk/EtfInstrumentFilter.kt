package app.sdk

/**
 * Allows all etf instruments
 */
object EtfInstrumentFilter : (InstrumentState) -> Boolean {
    /**
     * Passes only an exact, case-sensitive "etf" type match.
     */
    override fun invoke(instrument: InstrumentState): Boolean {
        return instrument.type == "etf"
    }
}
