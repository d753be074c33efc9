/*
 * Gates the user session stream on feature flags. Each session from the source is forwarded only
 * while either of two flags is on, and it is otherwise silently dropped.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes sessions on only when the US base or the spending jar feature flag is enabled.
 */
internal class PrefetchFilterFlow(
    @JvmField val source: FilteredFlow,
    @JvmField val settingsProvider: SpendingAccountPrefetcher,
) : Flow<UserSession> {

    override suspend fun collect(collector: FlowCollector<UserSession>) {
        source.collect(PrefetchFilterCollector(collector, settingsProvider))
    }

    private class PrefetchFilterCollector(
        @JvmField val collector: FlowCollector<UserSession>,
        @JvmField val settingsProvider: SpendingAccountPrefetcher,
    ) : FlowCollector<UserSession> {
        override suspend fun emit(value: UserSession) {
            // The flag store is fetched again for each session, so flag changes take effect from
            // the next emission.
            val flagStore = settingsProvider.flagStoreProvider.invoke()
            // Either flag on its own is enough to forward the session.
            if (flagStore.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED) ||
                flagStore.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)
            ) {
                collector.emit(value)
            }
        }
    }
}
