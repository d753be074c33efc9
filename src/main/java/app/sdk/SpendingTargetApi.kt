/*
 * Declares the Retrofit endpoints for category spending targets. Targets can be listed page by
 * page for a given month and year, created or updated in batches, and deleted one at a time by id.
 * Every call is a suspend function that returns an ApiResponse wrapper rather than the raw body.
 */
package app.sdk

import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import com.minolia.api.categoryspendingtargets.json.UpdateSpendingTargetRequestBody
import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SpendingTargetApi {
    /**
     * Filters by the month and year of the target date. page_size caps how many targets come back
     * in each page.
     */
    @GET("v1/category_spending_targets/")
    suspend fun getSpendingTargets(
        @Query("page_size") pageSize: Int,
        @Query("target_date__month") targetMonth: Int,
        @Query("target_date__year") targetYear: Int): ApiResponse<PaginatedResponse<GlobalSpendingTargetResponse>>

    /**
     * Creates several targets in one request and returns the created targets as a plain list, not
     * a paginated one.
     */
    @POST("v1/category_spending_targets/")
    suspend fun createSpendingTargets(@Body body: List<CreateSpendingTargetRequestBody>): ApiResponse<List<GlobalSpendingTargetResponse>>

    /**
     * Updates several targets in one request by sending a PUT with a list body to the collection
     * path.
     */
    @PUT("v1/category_spending_targets/")
    suspend fun updateSpendingTargets(@Body body: List<UpdateSpendingTargetRequestBody>): ApiResponse<List<GlobalSpendingTargetResponse>>

    /**
     * The id is substituted into the path, which keeps its trailing slash. The response carries no
     * data.
     */
    @DELETE("v1/category_spending_targets/{spending_target_id}/")
    suspend fun deleteSpendingTarget(
        @Path("spending_target_id") spendingTargetId: String): ApiResponse<Unit>
}
