/*
 * Each time the flow emits a Success, the removed-disclosure change is sent to cancellationJob,
 * and other resources are ignored.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

private suspend fun CreatePortfolioProfileRegulatoryShareholderViewModel.createPortfolioShareholderCollect(flow: Flow<Resource<SkipSupportedRules?>>, disclosuresViewModel: DisclosureChange.Removed) {
    flow.collect {
        if (it is Resource.Success) {
            cancellationJob.send(disclosuresViewModel)
        }
    }
}
