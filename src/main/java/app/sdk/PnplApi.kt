/*
 * Declares the Retrofit endpoints for funding sources, the user's provider configuration, jars,
 * repayment plans and transfers. Each method is a suspend call whose response body is wrapped in
 * ApiResponse. Paths that start with a slash resolve from the host root and ignore any path in the
 * base URL, while the other paths are appended to the base URL.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.pnpl.json.FundingSourceDefaultRequest
import com.minolia.api.pnpl.json.FundingSourceResponse
import com.minolia.api.pnpl.json.InitiateAddFundingSourceRequest
import com.minolia.api.pnpl.json.InitiateAddFundingSourceResponse
import com.minolia.api.pnpl.json.OnederfulUserConfigBody
import com.minolia.api.pnpl.json.PnplJarResponse
import com.minolia.api.pnpl.json.PnplRepaymentPlanRequest
import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse
import com.minolia.api.pnpl.json.PnplTransferRequest
import com.minolia.api.pnpl.json.RegisterFundingSourceRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PnplApi {

    @POST("providers/onederful/funding-source/initiate/")
    suspend fun initiateAddFundingSource(
        @Body body: InitiateAddFundingSourceRequest,
    ): ApiResponse<InitiateAddFundingSourceResponse>

    @POST("providers/onederful/funding-source/register/")
    suspend fun registerFundingSource(
        @Body body: RegisterFundingSourceRequest,
    ): ApiResponse<Unit>

    @GET("providers/onederful/funding-source/list/")
    suspend fun listFundingSources(): ApiResponse<List<FundingSourceResponse>>

    /**
     * The path id picks the funding source, and the body carries the default setting to apply to
     * it.
     */
    @PATCH("providers/onederful/funding-source/{id}/")
    suspend fun setDefaultFundingSource(
        @Path("id") id: String,
        @Body body: FundingSourceDefaultRequest,
    ): ApiResponse<Unit>

    @DELETE("providers/onederful/funding-source/{id}/")
    suspend fun deleteFundingSource(@Path("id") id: String): ApiResponse<Unit>

    /**
     * There is no page parameter, so this fetches only the page the server returns by default
     * inside the PaginatedResponse.
     */
    @GET("/v2/jars/pnpl/")
    suspend fun getPnplJars(): ApiResponse<PaginatedResponse<PnplJarResponse>>

    @GET("/v2/repayment-plans/{id}/")
    suspend fun getRepaymentPlan(@Path("id") id: String): ApiResponse<PnplRepaymentPlanResponse>

    @GET("providers/onederful/user_config/")
    suspend fun getUserConfig(): ApiResponse<OnederfulUserConfigBody>

    @POST("/v2/repayment-plans/")
    suspend fun createRepaymentPlan(
        @Body body: PnplRepaymentPlanRequest,
    ): ApiResponse<PnplRepaymentPlanResponse>

    /**
     * Takes the same request type as createRepaymentPlan but uses PATCH on the plan id given in
     * the path.
     */
    @PATCH("/v2/repayment-plans/{id}/")
    suspend fun updateRepaymentPlan(
        @Path("id") id: String,
        @Body body: PnplRepaymentPlanRequest,
    ): ApiResponse<PnplRepaymentPlanResponse>

    /** Snoozes the plan's next repayment (its date moves on, a fee is added); the body names the snooze type. */
    @POST("/v2/repayment-plans/{id}/snooze/")
    suspend fun snoozeRepayment(
        @Path("id") id: String,
        @Body body: Map<String, String>,
    ): ApiResponse<PnplRepaymentPlanResponse>

    /**
     * PUT sends the whole config body, which has the same type getUserConfig returns, so a config
     * that was read can be changed and sent back.
     */
    @PUT("providers/onederful/user_config/")
    suspend fun updateUserConfig(
        @Body body: OnederfulUserConfigBody,
    ): ApiResponse<Unit>

    /**
     * submitTransfer and createTransfer post the same body type to the same path, so the requests
     * they send do not differ.
     */
    @POST("/v1/transfers/")
    suspend fun submitTransfer(@Body body: PnplTransferRequest): ApiResponse<Unit>

    @POST("/v1/transfers/")
    suspend fun createTransfer(@Body body: PnplTransferRequest): ApiResponse<Unit>

}
