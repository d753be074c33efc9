package app.sdk

/** An instrument (stock or ETF) as listed by the instruments API (InstrumentRepositoryImpl). */
data class FeaturedEtfSummary(
    override val id: String,
    val assetCode: String,
    val name: String,
    override val displayName: String,
    override val logoUrl: String,
    val universes: List<String>,
    val precision: Int,
    val symbol: String,
    val status: String,
    val instrumentType: String,
    val exchangeRegion: String,
    val currency: Currency,
) : Instrument
