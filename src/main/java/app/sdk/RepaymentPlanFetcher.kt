/*
 * Builds a flow that requests one plan from the pay-later API and turns the response's data into a
 * PnplRepaymentPlan through RepaymentPlanMapper.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

/** Loads one repayment plan by id. */
class RepaymentPlanFetcher(private val repository: PnplRepositoryImpl, private val repaymentPlanId: String) : () -> Flow<Resource<PnplRepaymentPlan>> {
    override fun invoke(): Flow<Resource<PnplRepaymentPlan>> = FlowBuilder.mapData(
        asFlow(ResourceFromResponseBlock2 { repository.pnplApiService.getRepaymentPlan(repaymentPlanId) }),
        RepaymentPlanMapper(repository)
    )
}
