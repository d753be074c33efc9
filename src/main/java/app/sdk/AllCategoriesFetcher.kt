/*
 * Fetches every category, including inactive ones, in a single request by asking the categories
 * API service for one page with limit Int.MAX_VALUE.
 */
package app.sdk

import com.minolia.api.categories.json.CategoryResponse
import com.minolia.api.common.json.PaginatedResponse

class AllCategoriesFetcher(val repository: CategoryRepositoryImpl) : suspend () -> ApiResponse<PaginatedResponse<CategoryResponse>> {
    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<CategoryResponse>> {
        return repository.categoriesApiService.getCategories(showInactive = true, limit = Int.MAX_VALUE)
    }
}
