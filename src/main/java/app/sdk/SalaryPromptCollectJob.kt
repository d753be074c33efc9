/*
 * Launches a collection in the view model's scope. Each prompt result, whatever its value,
 * triggers a network-only deposit group fetch that is fed to jarsRepository, but only while
 * isUsBaseEnabled is true.
 */
package app.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private fun HomeTabViewModel.applyPromptData(flow: Flow<ResultWrapper<Any>>) = viewModelScope.launch {
    flow.collect(object : FlowCollector<ResultWrapper<Any>> {
        override suspend fun emit(value: ResultWrapper<Any>) {
            if (isUsBaseEnabled) {
                jarsRepository.collect(
                    depositGroupRepository.get(CachePolicy.NETWORK_ONLY)
                )
            }
        }
    })
}
