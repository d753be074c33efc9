/*
 * Wraps a category repository as a suspend function that fetches only user categories, asking for
 * Int.MAX_VALUE items in a single call.
 */
package app.sdk

import com.minolia.api.categories.json.CategoryResponse
import com.minolia.api.common.json.PaginatedResponse

public class UserCategoriesLoader(private val store: CategoryRepositoryImpl) : suspend () -> ApiResponse<PaginatedResponse<CategoryResponse>> {
  public override suspend fun invoke(): ApiResponse<PaginatedResponse<CategoryResponse>> =
      store.categoriesApiService.fetchCategories(userOnly = true, count = Int.MAX_VALUE,
      type = "user")
}
