package app.sdk

/**
 * Filters out only ETFs.
 */
object NotEtfInstrumentFilter : (InstrumentState) -> Boolean {
    /**
     * Keeps every instrument whose type is not exactly "etf"; the comparison is case-sensitive.
     */
    override fun invoke(instrument: InstrumentState): Boolean {
        return instrument.type != "etf"
    }
}
