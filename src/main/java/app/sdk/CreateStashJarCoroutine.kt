package app.sdk

import com.minolia.api.jars.json.CreateJarRequestBody
import java.time.LocalDate

class CreateStashJarCoroutine(
    private val repository: JarsRepositoryImpl,
    private val name: String,
    private val account: ImageType,
    private val amount: CurrencyAmount?,
    private val date: LocalDate?
) {
    suspend operator fun invoke(): ApiResponse<*> {
        // The flag only picks the endpoint; both endpoints get the same payload.
        val isPortfolioFF = repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)
        // A null amount or date is sent as null. toPlainString avoids exponent notation, so 1E+3
        // is sent as 1000.
        val payload =
            CreateJarRequestBody(
                name,
                account.getTypeName(),
                amount?.amount?.toPlainString(),
                date?.let { repository.formatDateAtNoon(it) }
            )
        return if (isPortfolioFF) {
            repository.jarsApiService.createStashJar(payload)
        } else {
            repository.jarsApiService.createJar(payload)
        }
    }
}
