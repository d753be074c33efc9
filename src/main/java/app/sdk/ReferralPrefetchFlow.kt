/*
 * Passes each approved user session downstream only if the referrals feature flag is on when the
 * session arrives. Sessions that arrive while the flag is off are dropped, not delayed.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class ReferralPrefetchFlow(
    private val upstream: ApprovedSessionFlow,
    private val prefetcher: ReferralCodePrefetcher,
) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect(ReferralPrefetchCollector(collector, prefetcher))
    }

    class ReferralPrefetchCollector(
        private val collector: FlowCollector<UserSession>,
        private val prefetcher: ReferralCodePrefetcher,
    ) : FlowCollector<UserSession> {
        override suspend fun emit(value: UserSession) {
            // The provider is looked up for each session, so a flag change applies from the next
            // emission.
            val userProvider = prefetcher.userProvider()
            val isReferralsEnabled = userProvider.isFlagEnabled(FeatureFlag.IS_REFERRALS_ENABLED)
            if (isReferralsEnabled) {
                collector.emit(value)
            }
        }
    }
}
