/*
 * Ignores the value of each emission and only sets the view model's card-details-revealed flag to
 * true.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class DrawableStateEmitter(
    private val viewModel: BillsAccountManagementViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(drawable: Any?) {
        viewModel.isCardDetailsRevealed.value = true
    }
}
