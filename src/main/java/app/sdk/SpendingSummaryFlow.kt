/*
 * Passes sessions from upstream on only while the US-base or spending-jar feature flag is on;
 * others are dropped. The flag store is fetched again for each value, so a flag change affects
 * later sessions.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class SpendingSummaryFlow(private val upstream: Flow<UserSession?>, private val settingsProvider: SettingsProvider) : Flow<UserSession?> {
    override suspend fun collect(collector: FlowCollector<UserSession?>) {
        upstream.collect(SpendingSummaryFilterCollector(collector, settingsProvider))
    }

    private class SpendingSummaryFilterCollector(private val collector: FlowCollector<UserSession?>, private val settingsProvider: SettingsProvider) : FlowCollector<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            val flagStore = this.settingsProvider.flagStoreProvider.invoke()
            // With a flag on, null sessions are forwarded as well.
            if (flagStore.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED) || flagStore.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)) {
                collector.emit(value)
            }
        }
    }
}
