/*
 * Maps a resource state to a flow of split resources. Loading, success and failures that carry a
 * value become a single-value state flow, while failures without a value are rebuilt from the
 * currency flow.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class HomeTabStateLambda(private val viewModel: HomeTabViewModel) :
    suspend (Resource<*>) -> Flow<Resource<Split>> {
    override suspend fun invoke(state: Resource<*>): Flow<Resource<Split>> {
        return when (state) {
            is Resource.Loading, is Resource.Success -> MutableStateFlow(state) as Flow<Resource<Split>>
            is Resource.Failure -> {
                val data = state.value
                if (data != null) {
                    (MutableStateFlow(state) as Flow<Resource<Split>>)
                } else {
                    // A failure without a value gets an even split in the current currency
                    StateMapFlow(viewModel.currencyFlow, state) as Flow<Resource<Split>>
                }
            }
        }
    }
}
