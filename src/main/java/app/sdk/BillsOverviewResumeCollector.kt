/*
 * Collects each resume action and dispatches a refresh load request on the view model's scope.
 */
package app.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow

suspend fun Flow<BillsOverviewItem.Action>.BillsOverviewResumeCollector(viewModel: BillsOverviewViewModel) {
    collect { viewModel.actions.dispatch(viewModel.viewModelScope, LoadRequest.Refresh) }
}
