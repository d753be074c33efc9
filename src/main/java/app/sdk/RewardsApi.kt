/*
 * Declares a single Retrofit endpoint that fetches one page of reward info.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.rewards.json.RewardInfoResponse
import retrofit2.http.GET

interface RewardsApi {
    @GET("v1/rewards/")
    suspend fun getRewards(): ApiResponse<PaginatedResponse<RewardInfoResponse>>
}
