package app.sdk

class SpendingSummaryFlow(private val upstream: Flow2<UserSession?>, private val settingsProvider: SettingsProvider) : Flow2<UserSession?> {
    override suspend fun collect(collector: FlowCollector3<UserSession?>) {
        upstream.collect(SpendingSummaryFilterCollector(collector, settingsProvider))
    }

    private class SpendingSummaryFilterCollector(private val collector: FlowCollector3<UserSession?>, private val settingsProvider: SettingsProvider) : FlowCollector3<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            // The flag store is fetched again on every emission, so a flag change applies to later
            // values without re-collecting.
            val flagStore = this.settingsProvider.flagStoreProvider.invoke()
            // A value passes through when either flag is on; otherwise it is dropped, not
            // replaced.
            if (flagStore.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED) || flagStore.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)) {
                collector.emit(value)
            }
        }
    }
}
