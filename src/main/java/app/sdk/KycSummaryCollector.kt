package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the KYC document upload summary and reports completion
 *
 * @property flow the flow of agreement states to collect
 * @property viewModel the KYC view model
 */
class KycSummaryCollector(
    private val flow: Flow<AgreementState?>,
    private val viewModel: KycViewModel
) {
    /**
     * Suspends until the flow completes. It never returns while the flow stays open.
     */
    suspend fun collectSummary() {
        flow.collect(KycCompletionEmitter(viewModel))
    }

    /**
     * Reports that the KYC document upload is completed whenever the flow emits
     *
     * @property viewModel the KYC view model
     */
    class KycCompletionEmitter(
        private val viewModel: KycViewModel
    ) : FlowCollector<AgreementState?> {
        /**
         * The value is ignored. Every emission, null included, sends a completion event, so two
         * emissions report completion twice.
         */
        override suspend fun emit(value: AgreementState?) {
            viewModel.completionEvents.send(true, "Completed KYC Upload Documents")
        }
    }
}
