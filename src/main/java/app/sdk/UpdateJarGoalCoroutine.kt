package app.sdk

import com.minolia.api.jars.json.UpdateJarGoalRequestBody
import java.time.LocalDateTime

// Body of the suspend lambda started by JarsRepositoryImpl.updateJarGoal;
// the endpoint depends on the jar kind and the portfolio jars feature flag
internal suspend fun updateJarGoalCoroutine(
    name: String,
    newGoal: CurrencyAmount?,
    newDueDate: LocalDateTime?,
    jarUpdate: PortfolioJar,
    repository: JarPortfolioRepository,
    jarId: JarId,
): ApiResponse<*> {
    // A missing goal or due date is sent as an empty string, not omitted; toPlainString avoids
    // exponent form, so 1E+3 becomes "1000".
    val body = UpdateJarGoalRequestBody(
        name,
        newGoal?.amount?.toPlainString() ?: "",
        if (newDueDate == null) "" else DateFormatUtils.formatIso8601(newDueDate)
    )
    // Managed jars take precedence; the feature flag only chooses between the portfolio and legacy
    // endpoints.
    return when {
        jarUpdate is PortfolioJar.Managed ->
            repository.jarsApiService.updateManagedJarGoal(jarId.value, body)
        repository.featureFlags.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) ->
            repository.jarsApiService.updatePortfolioJarGoal(jarId.value, body)
        else ->
            repository.jarsApiService.updateJarGoal(jarId.value, body)
    }
}
