package app.sdk

/**
 * A recommended portfolio as PortfolioMetadataMapper builds it: id, name, risk, fact-sheet url,
 * whether it is sustainable, and its holdings. The create-jar flow keeps the chosen one.
 */
data class JarDetailsResponse(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val risk: String?,
    @JvmField val url: String?,
    @JvmField val sustainable: Boolean,
    @JvmField val holdings: List<*>,
)
