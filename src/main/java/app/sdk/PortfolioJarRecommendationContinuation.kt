/*
 * Builds a GetRecommendationsRequestBody from the caller's inputs and sends it through the
 * repository's portfolioApiService. PortfolioJarRecommendationContinuation stores those inputs, so
 * the request can be sent later, and again, as a parameterless suspend function returning the raw
 * ApiResponse.
 */
package app.sdk

import com.minolia.api.portfolios.json.GetRecommendationsRequestBody
import com.minolia.api.portfolios.json.GetRecommendationsResponseBody
import java.time.LocalDate

/**
 * A null amount or date leaves goalAmount or goalDate null in the body; the amount is sent as text
 * via toPlainString.
 */
internal suspend fun JarPortfolioRepository.getPortfolioJarRecommendation(
    amountInput: CurrencyAmount?,
    date: LocalDate?,
    investingExperience: InvestingExperience,
    size: RecommendationSize,
    includeMeta: Boolean,
): ApiResponse<GetRecommendationsResponseBody> = portfolioApiService.getRecommendations(
    body = GetRecommendationsRequestBody(
        riskTolerance = when (size) {
            // Each size sends a fixed risk tolerance, e.g. MEDIUM sends 50; with no else branch, a
            // new size won't compile until it is mapped here.
            RecommendationSize.LOW -> 20
            RecommendationSize.MEDIUM -> 50
            RecommendationSize.HIGH -> 80
        },
        goalDate = date?.let { JarPortfolioRepository.formatAtNoon(this, it) },
        goalAmount = amountInput?.amount?.toPlainString(),
        sociallyResponsible = includeMeta,
        investmentExperience = when (investingExperience) {
            InvestingExperience.None -> "none"
            InvestingExperience.Some -> "some"
            InvestingExperience.Extensive -> "extensive"
            InvestingExperience.Professional -> "professional"
        }
    )
)

/** [getPortfolioJarRecommendation] as the request JarPortfolioRepository.getTransactionsFlow hands to the flow. */
class PortfolioJarRecommendationContinuation(
    private val repository: JarPortfolioRepository,
    private val amountInput: CurrencyAmount?,
    private val date: LocalDate?,
    private val investingExperience: InvestingExperience,
    private val size: RecommendationSize,
    private val sociallyResponsible: Boolean,
) : suspend () -> ApiResponse<GetRecommendationsResponseBody> {
    // Each call sends a fresh request; sociallyResponsible is passed on as includeMeta.
    override suspend fun invoke() = repository.getPortfolioJarRecommendation(amountInput, date, investingExperience, size, sociallyResponsible)
}
