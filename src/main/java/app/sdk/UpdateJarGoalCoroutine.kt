package app.sdk

import com.minolia.api.jars.json.UpdateJarGoalRequestBody
import com.minolia.api.jars.json.JarResponse
import java.time.LocalDateTime

// Body of the suspend lambda started by JarsRepositoryImpl.updateJarGoal;
// the endpoint depends on the jar kind and the portfolio jars feature flag
internal suspend fun updateJarGoalCoroutine(
    name: String,
    newGoal: CurrencyAmount?,
    newDueDate: LocalDateTime?,
    jarUpdate: Jar,
    repository: JarPortfolioRepository,
    jarId: JarId,
): ApiResponse<JarResponse> {
    // A missing goal or due date is sent as an empty string, not omitted; toPlainString avoids
    // exponent form, so 1E+3 becomes "1000".
    val body = UpdateJarGoalRequestBody(
        name,
        newGoal?.amount?.toPlainString() ?: "",
        if (newDueDate == null) "" else DateFormatUtils.formatIso8601(newDueDate)
    )
    // Portfolio jars take precedence; the feature flag only chooses between the stash and legacy
    // endpoints.
    return when {
        jarUpdate is Jar.PortfolioJar ->
            repository.jarsApiService.updatePortfolioJarGoal(jarId.value, body)
        repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) ->
            repository.jarsApiService.updateStashJarGoal(jarId.value, body)
        else ->
            repository.jarsApiService.updateJarGoal(jarId.value, body)
    }
}

/** [updateJarGoalCoroutine] as the request JarSummaryMapper hands to the flow. */
class UpdateJarGoalCoroutine(
    private val name: String,
    private val newGoal: CurrencyAmount?,
    private val newDueDate: LocalDateTime?,
    private val jar: Jar,
    private val repository: JarPortfolioRepository,
    private val jarId: JarId,
) : suspend () -> ApiResponse<JarResponse> {
    override suspend fun invoke() = updateJarGoalCoroutine(name, newGoal, newDueDate, jar, repository, jarId)
}
