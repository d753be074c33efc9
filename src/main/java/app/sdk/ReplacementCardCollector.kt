/*
 * Feeds a flow of optional error messages into the confirmation view model: null values are
 * skipped, and each non-null error ends the submitting state, allows a retry and is passed on
 * through confirmEvents.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReplacementCardCollector(
    private val flow: Flow<ErrorMessage?>,
    private val viewModel: OrderReplacementCardConfirmationViewModel
) {

    suspend fun collect() {
        flow.collect(object : FlowCollector<ErrorMessage?> {
            override suspend fun emit(value: ErrorMessage?) {
                if (value != null) {
                    with(viewModel) {
                        isSubmittingState.value = false
                        canRetryState.value = true
                        confirmEvents.send(value)
                    }
                }
            }
        })
    }
}
