package app.sdk

import com.minolia.api.jars.json.UpdateJarImageRequestBody
import kotlinx.coroutines.flow.Flow

/**
 * Gives a loaded jar a new image (JarPortfolioRepository.getJarImage): portfolio jars on their endpoint, the
 * others on the stash or the older one as the portfolio-jars flag says, as the rename does; the jar that
 * comes back replaces the old one in the jar lists and in the single-jar cache.
 */
class JarImageProcessor(
    private val name: String,
    private val imageType: ImageOption,
    private val repository: JarPortfolioRepository,
    private val jarId: JarId,
) : (Jar) -> Flow<Resource<Jar>> {
    override fun invoke(jar: Jar): Flow<Resource<Jar>> {
        val body = UpdateJarImageRequestBody(name, IconTypeSettings.getTypeName(imageType))
        val api = repository.jarsApiService
        val update = JarResourceLambda {
            when {
                jar is Jar.PortfolioJar -> api.updatePortfolioJarImage(jarId.value, body)
                repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) -> api.updateStashJarImage(jarId.value, body)
                else -> api.updateJarImage(jarId.value, body)
            }
        }
        return FlowBuilder.onEach({ updated: Jar -> repository.jarsCache.update(updated); (repository.jarsStore as JarRepositoryImpl).jarCache.put(updated, updated.id.value) }, FlowBuilder.mapData(asFlow(update)) { JarResponseMapperAlt(repository).invoke(it) as Jar })
    }
}
