/*
 * Collects a flow of Resource values and converts each one into UI state with
 * ResultFactory.toUiState. The result is stored in linkedAccountsState, tagged with the
 * LINKED_ACCOUNTS feature source, and run suspends for the whole collection.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeTabCollector2(
    val flow: Flow<Any?>,
    val viewModel: HomeTabViewModel
) {
    suspend fun run() {
        flow.collect(
            HomeTabLinkedAccountsEmitter(this.viewModel)
        )
    }

    class HomeTabLinkedAccountsEmitter(
        val viewModel: HomeTabViewModel
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every emitted value must be a Resource; any other value throws ClassCastException
            // and ends the collection.
            val resource = value as Resource<*>
            viewModel.linkedAccountsState.value = ResultFactory.toUiState(
                resource,
                viewModel.getContext() as ContextWrapper,
                viewModel.analytics,
                FeatureSource.LINKED_ACCOUNTS
            )
        }
    }
}
