/*
 * Launches a coroutine in the view model's scope that copies every account item from the flow into
 * cryptoRepository's value, so the latest emission wins.
 */
package app.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private fun OrderPadViewModel.resolveStreamValue(flow: Flow<AccountItem>) = viewModelScope.launch {
    flow.collect(object : FlowCollector<AccountItem> {
        override suspend fun emit(value: AccountItem) {
            cryptoRepository.value = value
        }
    })
}
