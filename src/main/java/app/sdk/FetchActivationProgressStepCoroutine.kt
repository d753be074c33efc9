package app.sdk

/**
 * The return type follows getUserProgress.
 */
suspend fun UserRepositoryImpl.fetchActivationProgressStep() = userApiService.getUserProgress()
