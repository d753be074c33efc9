/*
 * Flow adapter over the result of removing preferences. Loading passes on with no value and
 * Success passes on as Success. Failure is reported as Success after the repository's deposit
 * group cache, sweeper preference cache and local preference are cleared. Each upstream emission
 * produces one downstream emission, and the clearing runs in the collecting coroutine before that
 * emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemovePreferencesFlow(
    private val upstream: Flow<Resource<Unit>>,
    private val repository: DepositSweepRepository,
) : Flow<Resource<Unit>> {
    override suspend fun collect(collector: FlowCollector<Resource<Unit>>) {
        upstream.collect(RemovePreferencesCollector(collector, repository))
    }

    private class RemovePreferencesCollector(
        private val downstream: FlowCollector<Resource<Unit>>,
        private val repository: DepositSweepRepository,
    ) : FlowCollector<Resource<Unit>> {
        override suspend fun emit(value: Resource<Unit>) {
            val mapped = when (value) {
                is Resource.Loading -> Resource.Loading(null)
                is Resource.Failure -> {
                    repository.depositGroupCache.clear()
                    repository.depositSweeperPreferenceCache.clear()
                    repository.clearLocalPreference()
                    Resource.Success(Unit)
                }

                is Resource.Success -> Resource.Success(Unit)
            }

            downstream.emit(mapped)
        }
    }
}
