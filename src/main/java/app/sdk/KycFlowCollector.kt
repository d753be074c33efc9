/*
 * For each IncompleteUser emitted, this either signals the coordinator's unit sink or hands the
 * user to the coordinator's source provider, together with a callback tied to the same
 * coordinator.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class KycFlowCollector(
    private val flow: Flow<IncompleteUser>,
    private val coordinator: KycCoordinator
) {

    suspend fun collect() {
        flow.collect {
            val currentDestination = coordinator.destination

            // A null destination does not count as blocked, so that user still goes to the
            // provider.
            if (currentDestination != null && currentDestination.isBlocked) {
                FlowFieldUtils.sendUnit(coordinator.unitSink)
            } else {
                coordinator.sourceProvider.handle(
                    it,
                    coordinator.isRetry,
                    currentDestination,
                    KycCallback(coordinator)
                )
            }
        }
    }
}
