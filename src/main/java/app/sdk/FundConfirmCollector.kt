/*
 * Copies each settings result's progress fraction into the view model's selected error state,
 * writing null when data or progress details are missing.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

suspend fun collectFundConfirmation(
    flow: Flow<Resource<FundSettings?>>,
    viewModel: AuFundAccountConfirmationViewModel
) {
    flow.collect { res ->
        val value = res.data()
        val fraction = if (value != null && value.progressDetails != null) {
            value.progressDetails!!.fraction
        } else {
            null
        }
        viewModel.selectedErrorState.value = fraction
    }
}
