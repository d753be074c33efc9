package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class MobileNumberCollector(
    private val viewModel: KycCoordinator
) : FlowCollector<ApprovedSignUp> {

    override suspend fun emit(value: ApprovedSignUp) {
        // The sign-up's contents are ignored. Each emission calls sendUnit once.
        viewModel.biometricTitle.sendUnit()
    }
}
