package app.sdk

import com.minolia.api.categories.json.CategoryResponse
import com.minolia.api.common.json.PaginatedResponse

/** The user's own categories first, then every fetched category that is not among them. */
object CategoriesMapper : suspend (List<Category>, PaginatedResponse<CategoryResponse>) -> List<Category> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(userCategories: List<Category>, response: PaginatedResponse<CategoryResponse>): List<Category> {
        val all = CategoryMapper.INSTANCE.invoke(response) as List<Category>
        return userCategories + all.filter { category -> userCategories.none { it.id == category.id } }
    }
}
