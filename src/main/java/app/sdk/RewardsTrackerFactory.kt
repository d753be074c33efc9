package app.sdk

object RewardsTrackerFactory : (Scope, ParamsHolder) -> RewardsTracker {
    override fun invoke(scope: Scope, params: ParamsHolder): RewardsTracker {
        val rewardsApi = scope.get<RewardsApi>()
        val remoteConfigManager = scope.get<RemoteConfigManager>()
        val featureFlagStore = scope.get<FlagStore>()
        // The RemoteConfigManager keeps its own name here, while the repositories pass it as
        // apiTokenManager.
        return RewardsTracker(
            rewardsApi = rewardsApi,
            remoteConfigManager = remoteConfigManager,
            featureFlagStore = featureFlagStore
        )
    }
}
