/*
 * On every order status it collects, it resets the order pad state and clears the input text.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun Flow<OrderStatus>.collectOrderPad(viewModel: InstrumentOrderPadViewModel) {
    collect {
        viewModel.orderPadState.reset()
        viewModel.inputText.value = ""
    }
}
