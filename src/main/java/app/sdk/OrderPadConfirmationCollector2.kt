/*
 * Feeds confirmation messages into the view model; collect suspends for as long as the source flow
 * runs.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class OrderPadConfirmationCollector2(
    private val source: Flow<MessageEntity?>,
    private val viewModel: OrderPadConfirmationViewModel
) {
    suspend fun collect() {
        source.collect(
            ConfirmationStateCollector(viewModel)
        )
    }
}
