/*
 * Sets the view model's checked flag to true on every unit emission, ignoring the value itself.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class VerifyEmailCollector(private val viewModel: HomeVerifyEmailBottomSheetViewModel) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.isChecked.value = true
    }
}
