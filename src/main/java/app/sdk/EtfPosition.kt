package app.sdk

/** One holding of the trading jar: the instrument held, what it is worth now, what it cost and the units held. */
data class EtfPosition(
    @JvmField val assetCode: String,
    @JvmField val summary: FeaturedEtfSummary,
    @JvmField val value: CurrencyAmount,
    @JvmField val costBasis: CurrencyAmount,
    @JvmField val quantity: java.math.BigDecimal,
)
