/*
 * Pushes each flow element, cast to ErrorMessage, into the view model's sourceAmountState through
 * tryEmit, ignoring whether the emit succeeded.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow


class OrderPadCollector(private val flow: Flow<Any>, private val viewModel: OrderPadConfirmationViewModel) {

    suspend operator fun invoke() {
        flow.collect {
            val amount = it as ErrorMessage
            viewModel.sourceAmountState.tryEmit(amount)
        }
    }
}
