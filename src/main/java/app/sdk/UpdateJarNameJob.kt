/*
 * Renames a jar when invoked as a suspend function, building a request body from the new name. It
 * chooses between three API endpoints based on the jar type and a feature flag, and returns the
 * endpoint's response as is.
 */
package app.sdk

import com.minolia.api.jars.json.JarResponse
import com.minolia.api.jars.json.UpdateJarNameRequestBody

class UpdateJarNameJob(
    private val jarName: String,
    private val updateState: Jar,
    private val repository: JarPortfolioRepository,
    private val jarInfo: JarId,
) : suspend () -> ApiResponse<JarResponse> {

    override suspend fun invoke(): ApiResponse<JarResponse> {
        val request = UpdateJarNameRequestBody(
            jarName,
        )

        // Portfolio jars always use the portfolio endpoint, whatever the flag says. Other jars use
        // the stash endpoint while IS_PORTFOLIO_JARS_ENABLED is on, and the plain endpoint
        // otherwise.
        return if (updateState is Jar.PortfolioJar) {
            repository.jarsApiService.updatePortfolioJarName(
                jarId = jarInfo.value,
                body = request,
            )
        } else {
            if (repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
                repository.jarsApiService.updateStashJarName(jarInfo.value, request)
            } else {
                repository.jarsApiService.updateJarName(jarInfo.value, request)
            }
        }
    }
}
