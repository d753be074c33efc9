/*
 * Forwards every approved sign-up from the flow to the coordinator's mobile-number handler.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class EditMobileCollectJob(
    private val flow: Flow<ApprovedSignUp>,
    private val coordinator: KycCoordinator
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the upstream flow completes.
        flow.collect(MobileNumberCollector(coordinator))
    }
}
