package app.sdk

/** The category with the given id, or null when the list has none. */
class CategoryLookup(private val categoryId: String) : (List<Category>) -> Category? {
    override fun invoke(categories: List<Category>): Category? = categories.firstOrNull { it.id == categoryId }
}
