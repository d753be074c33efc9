package app.sdk

/** A group of stock instruments shown together (InstrumentRepositoryImpl builds it from AssetCategoryResponse); the search lists it by its name. */
data class AssetCategory(
    override val id: String,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val imageUrl: String,
    @JvmField val instrumentIds: List<String>,
) : Instrument {
    override val displayName get() = name
    override val logoUrl get() = imageUrl
}
