/*
 * Calls the repository's rewards API and returns its result as Any?.
 */
package app.sdk

suspend fun fetchRewardInfo(repository: RewardsRepositoryImpl): Any? {
    val repository: RewardsRepositoryImpl = repository
    return repository.rewardsApi.getRewards()
}
