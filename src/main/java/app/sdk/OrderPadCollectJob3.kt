/*
 * Collects a coin flow and, for each emitted coin, stores it as the view model's selected coin and
 * then sets the selected currency to that coin's currency.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OrderPadCollectJob3(private val flow: Flow<CryptoCoin>, private val viewModel: OrderPadViewModel) {
    public suspend fun collect() {
        flow.collect(CurrencyStateCollector(viewModel))
    }
}

public class CurrencyStateCollector(private val viewModel: OrderPadViewModel) : FlowCollector<CryptoCoin> {
    override suspend fun emit(value: CryptoCoin) {
        viewModel.selectedCoin.value = value
        viewModel.currencyHolder.selectedCurrency.value = value.currency
    }
}
