package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<UserSession>,
    private val featureFlags: FundingSourcePrefetcher
) : FlowCollector<UserSession> {

    // Sessions are only passed on while the pay feature flag is on.
    override suspend fun emit(value: UserSession) {
        // The flag is read again for every session, so a change applies from the next value on.
        // Sessions dropped while it is off are not resent.
        if (featureFlags.analyticsProvider().isEnabled(FeatureFlag.IS_MINOLIA_PAY_ENABLED)) {
            collector.emit(value)
        }
    }
}
