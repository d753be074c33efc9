package app.sdk

/** One row of the instrument search: an instrument or a category, with its title, subtitle and icon URL. */
data class SearchResultItem(
    @JvmField val id: String,
    @JvmField val kind: Kind,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val icon: String,
) {
    enum class Kind { INSTRUMENT, CATEGORY }
}
