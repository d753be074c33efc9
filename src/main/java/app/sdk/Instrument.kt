package app.sdk

/** What the instrument search lists: an instrument ([FeaturedEtfSummary]) or a category of instruments ([AssetCategory]). */
interface Instrument {
    val id: String
    val displayName: String
    val logoUrl: String
}
