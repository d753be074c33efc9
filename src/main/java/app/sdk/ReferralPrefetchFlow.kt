package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class ReferralPrefetchFlow(
    private val upstream: FilteredFlow2,
    private val prefetcher: ReferralCodePrefetcher,
) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector) {
        upstream.collect(ReferralPrefetchCollector(collector, prefetcher))
    }

    class ReferralPrefetchCollector(
        private val collector: FlowCollector,
        private val prefetcher: ReferralCodePrefetcher,
    ) : FlowCollector {
        override suspend fun emit(value: Any?) {
            val session = value as UserSession
            val userProvider = prefetcher.userProvider()
            val isReferralsEnabled = userProvider.isFeatureEnabled(FeatureFlag.IS_REFERRALS_ENABLED)
            // This acts as a filter. The flag is read on every emission, and a session arriving
            // while referrals are disabled is dropped, not held back.
            if (isReferralsEnabled) {
                collector.emit(value)
            }
        }
    }
}
