/*
 * Retrofit endpoints for spending targets: a paged read filtered by target month and year, batch
 * create and update that send and return lists, and delete by id. Each call suspends and returns
 * an ApiResponse.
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

interface SpendingTargetApi2 {
    /**
     * month and year become the target_date__month and target_date__year query filters, and
     * page_size sets how many come back in one page.
     */
    @GET("v1/spending_targets/")
    suspend fun getSpendingTargets(
        @Query("page_size") pageSize: Int,
        @Query("target_date__month") month: Int,
        @Query("target_date__year") year: Int
    ): ApiResponse<PaginatedResponse<GlobalSpendingTargetResponse>>

    @POST("v1/spending_targets/")
    suspend fun createSpendingTargets(@Body body: List<CreateSpendingTargetRequestBody>): ApiResponse<List<GlobalSpendingTargetResponse>>

    @PUT("v1/spending_targets/")
    suspend fun updateSpendingTargets(@Body body: List<UpdateSpendingTargetRequestBody>): ApiResponse<List<GlobalSpendingTargetResponse>>

    /**
     * The id fills the path segment, and the trailing slash stays in the URL.
     */
    @DELETE("v1/spending_targets/{spending_target_id}/")
    suspend fun deleteSpendingTarget(@Path("spending_target_id") id: String): ApiResponse<Unit>
}
