/*
 * Koin factory that builds a RewardsTracker from the rewards API, remote config manager and
 * FlagStore in the scope, using named arguments; the ETF and jar portfolio factories resolve the
 * same FlagStore type.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardsTrackerFactory : (Scope, ParametersHolder) -> RewardsTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): RewardsTracker {
        val rewardsApi = scope.get<RewardsApi>()
        val remoteConfigManager = scope.get<RemoteConfigManager>()
        val featureFlagStore = scope.get<FlagStore>()
        return RewardsTracker(
            rewardsApi = rewardsApi,
            remoteConfigManager = remoteConfigManager,
            featureFlagStore = featureFlagStore
        )
    }
}
