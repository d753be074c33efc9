/*
 * Passes each approved sign-up the flow emits straight to the coordinator's mobile-number result
 * handler.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class MobileNumberCollector(
    private val viewModel: KycCoordinator
) : FlowCollector<ApprovedSignUp> {

    override suspend fun emit(value: ApprovedSignUp) {
        viewModel.onMobileNumberResult(value)
    }
}
