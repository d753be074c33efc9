package app.sdk

import com.minolia.api.categories.json.CategoryResponse
import com.minolia.api.common.json.PaginatedResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The spending categories of transactions (CategoryRepositoryImpl lists them). */
interface CategoriesApiService {
    /** Every category, the inactive ones too when [showInactive] is set. */
    @GET("v1/categories/")
    suspend fun getCategories(
        @Query("show_inactive") showInactive: Boolean,
        @Query("page_size") limit: Int
    ): ApiResponse<PaginatedResponse<CategoryResponse>>

    /** The categories of one [type]; [userOnly] keeps only the user's own. */
    @GET("v1/categories/")
    suspend fun fetchCategories(
        @Query("user_only") userOnly: Boolean,
        @Query("page_size") count: Int,
        @Query("type") type: String
    ): ApiResponse<PaginatedResponse<CategoryResponse>>
}
