package app.sdk

/** An insight on one instrument; the instrument is null until the instruments have loaded or when none matches. */
data class InsightReport(
    @JvmField val instrument: FeaturedEtfSummary?,
    @JvmField val summary: String,
    @JvmField val description: String,
    @JvmField val strategy: String,
    @JvmField val risk: String,
    @JvmField val opportunity: String,
)
