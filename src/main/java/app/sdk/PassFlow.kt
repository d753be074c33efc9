/*
 * Maps a flow of ProfileStatus to a flow of Boolean. Collecting PassFlow collects the upstream and
 * forwards true for each PASS and false for any other status, one value per upstream emission.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassFlow(
    private val upstream: Flow<ProfileStatus>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(PassCollector(collector))

    class PassCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<ProfileStatus> {

        override suspend fun emit(value: ProfileStatus) =
            downstream.emit(value == ProfileStatus.PASS)
    }
}
