/*
 * Re-emits upstream sessions only while the pay feature flag is enabled.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentFilterFlow(
    private val upstream: Flow<UserSession>,
    private val featureFlags: FundingSourcePrefetcher
) : Flow<UserSession> {

    override suspend fun collect(collector: FlowCollector<UserSession>) {
        // The flag is rechecked for every session, not once per collection.
        upstream.collect(FilteringCollector(collector, featureFlags))
    }
}
