package app.sdk

import retrofit2.Response

// Called from JarStoreImpl#getJar. Uses the newer jar endpoint when portfolio or crypto jars are
// enabled, and the older one otherwise.
suspend
fun getJar(
  store: JarStoreImpl,
  request: JarId,
): Response<*> {
  // Either flag selects the stash jar endpoint; getJarV1 is used only when both flags are off.
  val v2FlagsEnabled =
    store.featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) ||
      store.featureFlagManager.isFlagEnabled(FeatureFlag.IS_CRYPTO_JAR_ENABLED)
  val jarId = request.id
  return if (v2FlagsEnabled) store.jarsApiService.getStashJar(jarId) else store.jarsApiService.getJarV1(jarId)
}
