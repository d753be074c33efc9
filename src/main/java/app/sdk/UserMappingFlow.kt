/*
 * Turns an upstream source into a flow of mapped users by wrapping each downstream collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserMappingFlow(
    val upstream: StateFlowSource<MappingInput>,
    val userProvider: HomeTabViewModel
) : Flow<MappedUser> {
    override suspend fun collect(collector: FlowCollector<MappedUser>) {
        // Each collection builds its own wrapper around the given collector.
        this.upstream.collect(UserMappingCollector(collector, this.userProvider))
    }
}
