/*
 * Declares Retrofit suspend endpoints for deposit sweep types, deposit groups and sweep history.
 * Each one returns a Response, so callers can check the HTTP status before reading the body. The
 * list calls send only a page_size query, with no page or cursor parameter. The paths are relative
 * and end in a slash, so they resolve against the client's base URL.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody
import com.minolia.api.depositsweeper.json.DepositGroupResponse
import com.minolia.api.depositsweeper.json.DepositSweepHistoryResponse
import com.minolia.api.depositsweeper.json.DepositSweepTypeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// Endpoints for deposit groups, deposit sweep types and sweep history.
interface DepositGroupApi {

  @GET("v1/autopilot/deposit-sweep-types/")
  suspend fun listSweepTypes(
    @Query("page_size") pageSize: Int,
  ): Response<PaginatedResponse<DepositSweepTypeResponse>>

  @GET("v1/autopilot/deposit-groups/")
  suspend fun listDepositGroups(
    @Query("page_size") pageSize: Int,
  ): Response<PaginatedResponse<DepositGroupResponse>>

  @POST("v1/autopilot/deposit-groups/")
  suspend fun createDepositGroup(
    @Body body: CreateDepositGroupRequestBody,
  ): Response<DepositGroupResponse>

  /**
   * The id fills the {deposit-group-id} placeholder, and the name in the Path annotation has to
   * match it.
   */
  @GET("v1/autopilot/deposit-groups/{deposit-group-id}/")
  suspend fun getDepositGroup(
    @Path("deposit-group-id") depositGroupId: String,
  ): Response<DepositGroupResponse>

  /**
   * Sends the full create body with PUT. Response<Unit> means any response body is not read.
   */
  @PUT("v1/autopilot/deposit-groups/{deposit-group-id}/")
  suspend fun updateDepositGroup(
    @Path("deposit-group-id") depositGroupId: String,
    @Body body: CreateDepositGroupRequestBody,
  ): Response<Unit>

  @GET("v1/autopilot/sweep-history/")
  suspend fun listSweepHistory(
    @Query("page_size") pageSize: Int,
  ): Response<PaginatedResponse<DepositSweepHistoryResponse>>

  @GET("v1/autopilot/sweep-history/{sweep_id}/")
  suspend fun getSweepHistory(
    @Path("sweep_id") sweepId: String,
  ): Response<DepositSweepHistoryResponse>
}
