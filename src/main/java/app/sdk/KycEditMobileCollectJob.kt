/*
 * A suspendable job that collects approved sign-ups and asks the coordinator to navigate to the
 * mobile-number-edited destination for each one. The contents of the emitted value are never read.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycEditMobileCollectJob(
    private val flow: Flow<ApprovedSignUp>,
    private val coordinator: KycCoordinator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(DestinationCollector(coordinator))
    }

    class DestinationCollector(
        private val coordinator: KycCoordinator
    ) : FlowCollector<ApprovedSignUp> {
        override suspend fun emit(value: ApprovedSignUp) {
            // Navigation runs once per emission, so duplicate emissions navigate again.
            coordinator.navigate(KycCoordinator.KycDestination.MobileNumberEdited)
        }
    }
}
