package app.sdk

import com.minolia.api.jars.json.JarResponse

// Called from JarRepositoryImpl#fetchItems. Uses the newer jar endpoint when portfolio or crypto jars are
// enabled, and the older one otherwise.
class GetJarContinuation(
  private val store: JarRepositoryImpl,
  private val request: JarId,
) : suspend () -> ApiResponse<JarResponse> {
  override suspend fun invoke(): ApiResponse<JarResponse> {
  // Either flag selects the stash jar endpoint; getJarV1 is used only when both flags are off.
  val v2FlagsEnabled =
    store.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) ||
      store.featureFlagManager.isFlagEnabled(FeatureFlag.IS_CRYPTO_JAR_ENABLED)
  val jarId = request.value
  return if (v2FlagsEnabled) store.jarsApiService.getStashJar(jarId) else store.jarsApiService.getJarV1(jarId)
  }
}
