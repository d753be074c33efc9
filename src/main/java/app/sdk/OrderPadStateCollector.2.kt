/*
 * Turns each order pad selection into an OrderPadEvent and sends it to the view model's events.
 * Apart from the asset code, every field is a snapshot of view model state taken when the
 * selection arrives, so values that change later are not reflected.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderPadStateCollector(
    private val flow: Flow<OrderPadSelection>,
    private val viewModel: OrderPadViewModelCore
) {

    suspend fun collectState() {
        flow.collect(OrderPadStateEmitter(viewModel))
    }

    class OrderPadStateEmitter(
        private val viewModel: OrderPadViewModelCore
    ) : FlowCollector<OrderPadSelection> {

        override suspend fun emit(selection: OrderPadSelection) {
            val assetCode = selection.assetCode
            // If the amount holder is empty, the nullable toString gives the text "null" rather
            // than failing.
            val amount = viewModel.amountHolder.flow.value?.amount.toString()
            // A null quote likewise becomes the text "null".
            val quote = viewModel.quoteHolder.flow.value.toString()
            val assetType = viewModel.selectedAssetState.value
            val orderType = viewModel.orderPadRequest.flowType
            val side = viewModel.orderPadRequest.fiatAssetCode
            val coinType = viewModel.orderPadRequest.cryptoAssetCode
            // Falls back to 2 decimal places when either the coin state or its asset info is null.
            val decimals = viewModel.cryptoCoinState.value?.assetInfo?.decimalPlaces ?: 2
            
            val event = OrderPadEvent(
                assetType = assetType,
                orderType = orderType,
                side = side,
                coinType = coinType,
                amount = amount,
                quote = quote,
                assetCode = assetCode,
                decimals = decimals
            )
            viewModel.events.send(event)
        }
    }
}
