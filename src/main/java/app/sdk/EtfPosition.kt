package app.sdk

/** One holding of the trading jar: the instrument held, what it is worth now and what it cost. */
data class EtfPosition(
    @JvmField val assetCode: String,
    @JvmField val summary: FeaturedEtfSummary,
    @JvmField val value: CurrencyAmount,
    @JvmField val costBasis: CurrencyAmount,
)
