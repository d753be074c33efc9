package app.sdk

import com.minolia.api.portfolios.json.GetRecommendationsRequestBody
import com.minolia.api.portfolios.json.GetRecommendationsResponseBody
import com.minolia.api.portfolios.json.PortfolioMetadataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The managed portfolios: the ones recommended for an investor's answers, and each one's metadata. */
interface JarsApi {
    @POST("v1/portfolios/recommendations/")
    suspend fun getRecommendations(@Body body: GetRecommendationsRequestBody): ApiResponse<GetRecommendationsResponseBody>

    @GET("v1/portfolios/{portfolio_id}/")
    suspend fun getPortfolio(@Path("portfolio_id") portfolioId: String): ApiResponse<PortfolioMetadataResponse>
}
