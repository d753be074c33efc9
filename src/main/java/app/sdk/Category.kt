package app.sdk

/** A spending category of transactions (CategoryMapper builds them from the categories API). */
data class Category(
    @JvmField val flagged: Boolean,
    @JvmField val isVisible: Boolean,
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val iconUrl: String?,
)
