package app.sdk

/**
 * Passes sessions on only when the US base or the spending jar feature flag is enabled.
 */
internal class PrefetchFilterFlow(
    @JvmField val source: FilteredFlow,
    @JvmField val settingsProvider: SpendingAccountPrefetcher,
) : Flow2<UserSession> {

    override suspend fun collect(collector: FlowCollector3<UserSession>) {
        source.collect(PrefetchFilterCollector(collector, settingsProvider))
    }

    private class PrefetchFilterCollector(
        @JvmField val collector: FlowCollector3<UserSession>,
        @JvmField val settingsProvider: SpendingAccountPrefetcher,
    ) : FlowCollector3<UserSession> {
        override suspend fun emit(value: UserSession) {
            // The flag store is fetched again for each session, so a flag change applies from the
            // next emission. Sessions failing both flags are dropped.
            val flagStore = settingsProvider.flagStoreProvider.invoke()
            if (flagStore.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED) ||
                flagStore.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)
            ) {
                collector.emit(value)
            }
        }
    }
}
