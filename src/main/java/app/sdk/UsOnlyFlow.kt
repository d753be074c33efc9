/*
 * Passes each upstream result through only while region reports accounts enabled and a region of
 * "US", and emits null otherwise.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsOnlyFlow(
    private val upstream: Flow<ResultWrapper<SpendingAccountSectionContent>>,
    private val region: HomeTabViewModel
) : Flow<ResultWrapper<SpendingAccountSectionContent>?> {
    override suspend fun collect(collector: FlowCollector<ResultWrapper<SpendingAccountSectionContent>?>) {
        upstream.collect(object : FlowCollector<ResultWrapper<SpendingAccountSectionContent>> {
            override suspend fun emit(value: ResultWrapper<SpendingAccountSectionContent>) {
                // Both conditions are read again for every value, so a region change affects later
                // emissions.
                collector.emit(
                    if (region.isAccountsEnabled && region.region == "US") value else null
                )
            }
        })
    }
}
