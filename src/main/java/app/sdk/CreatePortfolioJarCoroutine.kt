/*
 * Creates a portfolio jar through the jars API service. The suspend function builds the request
 * body and sends it. The class captures the same arguments so a caller can run that request later
 * as a plain suspend lambda. When the target amount or date is absent, the body holds null for it.
 * A present date is formatted through formatAtNoon, and the amount is sent as a plain decimal
 * string.
 */
package app.sdk

import com.minolia.api.jars.json.CreatePortfolioJarRequestBody
import com.minolia.api.jars.json.JarResponse
import java.time.LocalDate

// Body of the suspend lambda started by JarsRepositoryImpl.createPortfolioJar
internal suspend fun createPortfolioJarCoroutine(
    repository: JarPortfolioRepository,
    name: String,
    description: String,
    icon: ImageOption,
    targetAmount: CurrencyAmount?,
    targetDate: LocalDate?,
) = repository.jarsApiService.createPortfolioJar(
    CreatePortfolioJarRequestBody(
        name = name,
        portfolioId = description,
        imagePrefix = IconTypeSettings.getTypeName(icon),
        goalAmount = targetAmount?.amount?.toPlainString(),
        goalDate = targetDate?.let { JarPortfolioRepository.formatAtNoon(repository, it) }
    )
)

/** [createPortfolioJarCoroutine] as the request JarPortfolioRepository.getJarValueFlow hands to the flow. */
class CreatePortfolioJarCoroutine(
    private val repository: JarPortfolioRepository,
    private val name: String,
    private val portfolioId: String,
    private val icon: ImageOption,
    private val targetAmount: CurrencyAmount?,
    private val targetDate: LocalDate?,
) : suspend () -> ApiResponse<JarResponse> {
    // Each invocation builds a fresh body and sends a new request.
    override suspend fun invoke() = createPortfolioJarCoroutine(repository, name, portfolioId, icon, targetAmount, targetDate)
}
