/*
 * Retrofit interface for sweeper preferences, with every call sent to one path: GET reads, POST
 * creates, PUT updates and a DELETE with a body removes. Salary and deposit variants share the
 * path and the response type and differ only in the request item type. Each call is a suspend
 * function, and each write takes a list, so one request can carry several items.
 */
package app.sdk

import com.minolia.api.autopilot.json.CreateSalarySweeperPreferenceItemRequestBody
import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import com.minolia.api.autopilot.json.SweeperPreferenceDeleteRequest
import com.minolia.api.autopilot.json.UpdateSalarySweeperPreferenceItemRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositSweeperPreferenceItemRequestBody
import com.minolia.api.depositsweeper.json.UpdateDepositSweeperPreferenceItemRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Provides salary sweeper API access.
 */
interface SalarySweeperPreferencesApi {
    @GET("v1/autopilot/sweeper-preferences/")
    suspend fun getSalarySweeperPreferences(): ApiResponse<SalarySweeperPreferencesResponse>

    @POST("v1/autopilot/sweeper-preferences/")
    suspend fun createSalarySweeperPreferences(
        @Body request: List<CreateSalarySweeperPreferenceItemRequestBody>
    ): ApiResponse<SalarySweeperPreferencesResponse>

    /**
     * Uses the same path and response type as the salary create; only the body's item type
     * differs.
     */
    @POST("v1/autopilot/sweeper-preferences/")
    suspend fun createDepositSweeperPreferences(
        @Body request: List<CreateDepositSweeperPreferenceItemRequestBody>
    ): ApiResponse<SalarySweeperPreferencesResponse>

    @PUT("v1/autopilot/sweeper-preferences/")
    suspend fun updateSalarySweeperPreferences(
        @Body request: List<UpdateSalarySweeperPreferenceItemRequestBody>
    ): ApiResponse<SalarySweeperPreferencesResponse>

    @PUT("v1/autopilot/sweeper-preferences/")
    suspend fun updateDepositSweeperPreferences(
        @Body request: List<UpdateDepositSweeperPreferenceItemRequestBody>
    ): ApiResponse<SalarySweeperPreferencesResponse>

    @HTTP(method = "DELETE", path = "v1/autopilot/sweeper-preferences/", hasBody = true)
    suspend fun deleteSweeperPreferences(
        @Body request: List<SweeperPreferenceDeleteRequest>
    ): ApiResponse<Unit>
}
