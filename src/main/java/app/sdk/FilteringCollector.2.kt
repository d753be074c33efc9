/*
 * Forwards each session downstream only when both the portfolio jars and US base flags are
 * enabled; any other value is dropped without error.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<UserSession>,
    private val sessionChecker: SessionChecker,
) : FlowCollector<UserSession> {
    override suspend fun emit(value: UserSession) {
        // featureFlags() is called on every emit, so a flag change affects the next value.
        val featureFlags = sessionChecker.featureFlags()
        if (featureFlags.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) &&
            featureFlags.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED)
        ) {
            collector.emit(value)
        }
    }
}
