/*
 * Passes sweep allocation resources downstream, turning a failure into a success built from
 * locally held preferences instead of an error.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import kotlinx.coroutines.flow.FlowCollector

class SweeperPreferencesCollector(
    private val collector: FlowCollector<Resource<SweepAllocation>>,
    private val cache: DepositGroupRepositoryImpl,
    private val response: SalarySweeperPreferencesResponse,
    private val jars: JarListState,
    private val depositGroups: List<PreferenceRequest>,
) : FlowCollector<Resource<SweepAllocation>> {
    override suspend fun emit(value: Resource<SweepAllocation>) {
        // Loading is re-emitted without its data, and Success is re-wrapped around the same data.
        val mapped: Resource<SweepAllocation> = when (value) {
            is Resource.Loading -> Resource.Loading(null)
            is Resource.Success -> Resource.Success(value.data)
            is Resource.Failure -> {
                // A failure clears the deposit group cache, rebuilds weights from the held
                // preferences for each deposit group, caches the allocation under a fixed key and
                // emits it as Success.
                cache.depositGroupCache.clear()
                val weights = depositGroups.flatMap { group ->
                    SweeperWeights.buildFilteredWeights(
                        response.preferences,
                        jars,
                        group,
                    )
                }
                val allocation = SweepAllocation(weights)
                cache.depositSweeperPreferenceCache.put(
                    allocation,
                    "default_cache_key",
                )

                Resource.Success(allocation)
            }
        }

        collector.emit(mapped)
    }
}
