package app.sdk

import com.minolia.api.portfolios.json.GetRecommendationsRequestBody
import java.time.LocalDate

internal suspend fun JarPortfolioRepository.getPortfolioJarRecommendation(
    amountInput: CurrencyAmount?,
    date: LocalDate?,
    investingExperience: InvestingExperience,
    size: RecommendationSize,
    includeMeta: Boolean,
): ApiResponse<GetRecommendationsResponseBody> = portfolioApiService.getRecommendations(
    body = GetRecommendationsRequestBody(
        riskTolerance = when (size) {
            // Each size maps to a fixed riskTolerance value.
            RecommendationSize.LOW -> 20
            RecommendationSize.MEDIUM -> 50
            RecommendationSize.HIGH -> 80
        },
        goalDate = date?.let { formatGoalDate(it) },
        goalAmount = amountInput?.amount?.toPlainString(),
        includeMeta = includeMeta,
        investmentExperience = when (investingExperience) {
            // These strings are the values sent, so renaming the enum constants does not change
            // the request.
            InvestingExperience.None -> "none"
            InvestingExperience.Some -> "some"
            InvestingExperience.Extensive -> "extensive"
            InvestingExperience.Professional -> "professional"
        }
    )
)
