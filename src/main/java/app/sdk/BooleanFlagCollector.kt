/*
 * Reacts to a flow of boolean flags by updating the view model's submission state.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlagCollector(
    private val viewModel: ReplacementCardConfirmationViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val booleanValue = value as Boolean

        // Only true values act; false leaves both flags untouched.
        if (booleanValue) {
            viewModel.isSubmitting.value = booleanValue
            viewModel.canRetry.value = false
        }
    }
}
