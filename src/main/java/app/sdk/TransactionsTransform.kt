package app.sdk

import com.minolia.api.portfolios.json.GetRecommendationsResponseBody

/** The recommended portfolio: the first that the recommendations list. */
object TransactionsTransform : (GetRecommendationsResponseBody) -> String {
    override fun invoke(response: GetRecommendationsResponseBody) = response.portfolios.first().portfolioId
}
