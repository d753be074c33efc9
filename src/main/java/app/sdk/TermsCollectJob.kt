/*
 * Stores every emitted agreement state through the view model's session manager, suspending until
 * the flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun collectTerms(flow: Flow<AgreementState>, viewModel: GoodmentsTermsAndConditionsViewModel) {
    flow.collect { state ->
        SessionUtils.storeAgreement(viewModel.sessionManager, state)
    }
}
