package app.sdk

import com.minolia.api.jars.json.GetJarsResponse

/** The v1 jars list with its aggregate, for JarRepositoryImpl.fetchSummary while both jar flags are off. */
class JarsFlowBlock(private val repository: JarRepositoryImpl) : suspend () -> GetJarsResponse {
    override suspend fun invoke(): GetJarsResponse = resourceFromJarsResponse { repository.jarsApiService.getJars() }
}
