/*
 * Retrofit interface for the jar endpoints: rename, change image, change goal, fetch one or many,
 * fetch a jar's cards, and create. Each update comes in three forms that send the same body type
 * to different paths: a v1 path, a v2 portfolio path and a v2 stash path. Callers pick the method
 * that matches the kind of jar. Every method but getJars returns ApiResponse, so it can be passed
 * to resourceFromResponse, which unwraps the body or throws ApiException or ApiErrorException.
 */
package app.sdk

import com.minolia.api.cards.json.CardResponse
import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.api.jars.json.CreatePortfolioJarRequestBody
import com.minolia.api.jars.json.GetJarsResponse
import com.minolia.api.jars.json.JarResponse
import com.minolia.api.jars.json.UpdateJarGoalRequestBody
import com.minolia.api.jars.json.UpdateJarImageRequestBody
import com.minolia.api.jars.json.UpdateJarNameRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface JarApi {
    @PATCH("v1/jars/{jar_id}/")
    suspend fun updateJarName(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarNameRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v2/jars/portfolio/{jar_id}/")
    suspend fun updatePortfolioJarName(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarNameRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v2/jars/stash/{jar_id}/")
    suspend fun updateStashJarName(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarNameRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v1/jars/{jar_id}/")
    suspend fun updateJarImage(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarImageRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v2/jars/portfolio/{jar_id}/")
    suspend fun updatePortfolioJarImage(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarImageRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v2/jars/stash/{jar_id}/")
    suspend fun updateStashJarImage(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarImageRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v1/jars/{jar_id}/")
    suspend fun updateJarGoal(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarGoalRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v2/jars/portfolio/{jar_id}/")
    suspend fun updatePortfolioJarGoal(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarGoalRequestBody
    ): ApiResponse<JarResponse>

    @PATCH("v2/jars/stash/{jar_id}/")
    suspend fun updateStashJarGoal(
        @Path("jar_id") jarId: String,
        @Body body: UpdateJarGoalRequestBody
    ): ApiResponse<JarResponse>

    /**
     * Only page_size is sent, so this fetches a single page of the given size.
     */
    @GET("v2/jars/")
    suspend fun getJarsPage(@Query("page_size") pageSize: Int): ApiResponse<PaginatedResponse<JarResponse>>

    /**
     * Returns a raw Retrofit Response rather than ApiResponse, so it cannot go through
     * resourceFromResponse as is. The caller has to check the status itself.
     */
    @GET("v1/jars/")
    suspend fun getJars(): Response<GetJarsResponse>

    @GET("v1/jars/{jar_id}/")
    suspend fun getJarV1(@Path("jar_id") jarId: String): ApiResponse<JarResponse>

    @GET("v2/jars/{jar_id}/")
    suspend fun getStashJar(@Path("jar_id") jarId: String): ApiResponse<JarResponse>

    @GET("v1/jars/{jar_id}/cards/")
    suspend fun getJarCards(@Path("jar_id") jarId: String): ApiResponse<List<CardResponse>>

    @GET("v2/jars/{jar_id}/cards/")
    suspend fun getStashJarCards(@Path("jar_id") jarId: String): ApiResponse<List<CardResponse>>

    @POST("v1/jars/")
    suspend fun createJar(@Body request: CreateJarRequestBody): ApiResponse<JarResponse>

    /**
     * Portfolio jars take their own request body type, while stash creation reuses
     * CreateJarRequestBody.
     */
    @POST("v2/jars/portfolio/")
    suspend fun createPortfolioJar(@Body request: CreatePortfolioJarRequestBody): ApiResponse<JarResponse>

    @POST("v2/jars/stash/")
    suspend fun createStashJar(@Body request: CreateJarRequestBody): ApiResponse<JarResponse>
}
