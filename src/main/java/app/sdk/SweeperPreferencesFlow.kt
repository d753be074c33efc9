/*
 * Wraps an upstream allocation flow so that each collected value goes through
 * SweeperPreferencesCollector. That collector uses the given cache, preferences response, jars and
 * deposit groups to replace failures with a locally built allocation.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SweeperPreferencesFlow(
    private val upstream: Flow<Resource<SweepAllocation>>,
    private val cache: DepositGroupRepositoryImpl,
    private val response: SalarySweeperPreferencesResponse,
    private val jars: JarListState,
    private val depositGroups: List<PreferenceRequest>,
) : Flow<Resource<SweepAllocation>> {
    override suspend fun collect(collector: FlowCollector<Resource<SweepAllocation>>) {
        upstream.collect(
            SweeperPreferencesCollector(
                collector,
                cache,
                response,
                jars,
                depositGroups,
            ),
        )
    }
}
