/*
 * Watches a stream of PnplJar resources and notifies the view model on each emission in which any
 * repayment plan is due.
 */
package app.sdk

import app.sdk.Jar.PnplJar
import kotlinx.coroutines.flow.Flow

class PnplOverviewCollector(
    private val flow: Flow<Resource<PnplJar?>>,
    private val viewModel: PnplOverviewViewModel
) {
    suspend fun run() {
        flow.collect {
            // Null data or a null plan list makes the comparison false, so no notification is
            // sent.
            if (it.data?.repaymentPlans?.any { plan ->
                    plan.isDue()
                } == true) {
                viewModel.onRepaymentDue()
            }
        }
    }
}
