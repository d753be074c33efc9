package app.sdk

/** One row of the instrument categories list: the category's id, its name and its image. */
data class CategoryItem(@JvmField val id: String, @JvmField val name: String, @JvmField val icon: AccountDescriptor)
