/*
 * Builds a jar-creation payload from the name, the icon type of the chosen option, an optional
 * amount and an optional date, then sends it to the stash-jar or the plain jar endpoint depending
 * on a feature flag.
 */
package app.sdk

import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.api.jars.json.JarResponse
import java.time.LocalDate

class CreateStashJarCoroutine(
    private val repository: JarPortfolioRepository,
    private val name: String,
    private val account: ImageOption,
    private val amount: CurrencyAmount?,
    private val date: LocalDate?
) : suspend () -> ApiResponse<JarResponse> {
    override suspend fun invoke(): ApiResponse<JarResponse> {
        val isPortfolioFF = repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)
        val payload =
            CreateJarRequestBody(
                name,
                IconTypeSettings.getTypeName(account),
                amount?.amount?.toPlainString(),
                date?.let { JarPortfolioRepository.formatAtNoon(repository, it) }
            )
        // The flag is read once per call, and both branches send the same payload.
        return if (isPortfolioFF) {
            repository.jarsApiService.createStashJar(payload)
        } else {
            repository.jarsApiService.createJar(payload)
        }
    }
}
