package app.sdk

/** A group of stock instruments shown together (InstrumentRepositoryImpl builds it from AssetCategoryResponse). */
data class AssetCategory(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val imageUrl: String,
    @JvmField val instrumentIds: List<String>,
)
