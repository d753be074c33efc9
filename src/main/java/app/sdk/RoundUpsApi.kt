/*
 * Declares Retrofit suspend endpoints for round-up preferences and transactions, each returning
 * its body wrapped in ApiResponse. Preferences are listed and created on one path and updated with
 * PUT on that path plus an id segment. Create and update share CreateRoundUpPreferenceBody.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.common.json.PaginatedResponseWithAggregationResult
import com.minolia.api.roundups.json.AggregationResult
import com.minolia.api.roundups.json.CreateRoundUpPreferenceBody
import com.minolia.api.roundups.json.RoundUpPreferenceResponse
import com.minolia.api.roundups.json.RoundUpUpdatePreferenceResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RoundUpsApi {
    @GET("v1/preferences/roundups/")
    suspend fun getRoundUpPreferences(@Query("page_size") pageSize: Int): ApiResponse<PaginatedResponse<RoundUpPreferenceResponse>>

    /**
     * The id fills the path segment; for example, id "abc" targets v1/preferences/roundups/abc/.
     */
    @PUT("v1/preferences/roundups/{id}/")
    suspend fun updateRoundUpPreference(
        @Path("id") id: String,
        @Body body: CreateRoundUpPreferenceBody
    ): ApiResponse<RoundUpUpdatePreferenceResponse>

    /**
     * returnWithSum is sent as the raw "return" query value. The response pairs a page of untyped
     * items with an AggregationResult.
     */
    @GET("v1/transactions/")
    suspend fun getTransactions(
        @Query("account_id") accountId: String,
        @Query("include_roundups") includeRoundUpTransfers: Boolean,
        @Query("return") returnWithSum: String,
        @Query("page_size") pageSize: Int
    ): ApiResponse<PaginatedResponseWithAggregationResult<Any?, AggregationResult>>

    @POST("v1/preferences/roundups/")
    suspend fun createRoundUpPreference(@Body body: CreateRoundUpPreferenceBody): ApiResponse<RoundUpPreferenceResponse>
}
