/*
 * Declares Retrofit suspend endpoints for linked institutions: a paginated list, a Basiq sync that
 * starts a job and is then fetched by job id, the Basiq link URL, and a Plaid flow that first
 * requests a link token and then posts connection JSON. Paths mix the v1/ and providers/ prefixes.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.userinstitutions.json.BasiqLinkUrlResponse
import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse
import com.minolia.api.userinstitutions.json.GetPlaidLinkTokenRequestBody
import com.minolia.api.userinstitutions.json.PlaidLinkTokenResponse
import com.minolia.api.userinstitutions.json.UserInstitutionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface UserInstitutionsApi {

    @GET("v1/user_institutions/")
    suspend fun getUserInstitutions(
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PaginatedResponse<UserInstitutionsResponse>>

    @POST("providers/basiq/sync/")
    suspend fun syncBasiq(): ApiResponse<BasiqSyncJobResponse>

    /**
     * jobId is the id from the job returned by syncBasiq; calling this again fetches the job's
     * current state.
     */
    @GET("providers/basiq/sync/{job_id}/")
    suspend fun getBasiqSyncJob(
        @Path(value = "job_id") jobId: String,
    ): ApiResponse<BasiqSyncJobResponse>


    @POST("v1/user_institutions/plaid_link_token/")
    suspend fun getPlaidLinkToken(
        @Body body: GetPlaidLinkTokenRequestBody
    ): ApiResponse<PlaidLinkTokenResponse>

    /**
     * The body is an already-serialized JSON string rather than a typed object, so the header
     * explicitly marks it as JSON with UTF-8 charset.
     */
    @POST("v1/user_institutions/connect/plaid/")
    @Headers("Content-Type: application/json; charset=UTF-8")
    suspend fun connectPlaid(
        @Body plaidJson: String,
    ): ApiResponse<UserInstitutionsResponse>

    @GET("providers/basiq/token/")
    suspend fun getBasiqLinkUrl(): ApiResponse<BasiqLinkUrlResponse>
}
