/*
 * A suspend function object that sends the stored plan id and request to the repository's
 * pnplApiService.updateRepaymentPlan and returns its ApiResponse as is.
 */
package app.sdk

import com.minolia.api.pnpl.json.PnplRepaymentPlanRequest
import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse

internal class UpdateRepaymentPlanContinuation(private val repository: PnplRepositoryImpl, private val planId: String, private val repaymentPlanRequest: PnplRepaymentPlanRequest) : suspend () -> ApiResponse<PnplRepaymentPlanResponse> {
  override suspend fun invoke(): ApiResponse<PnplRepaymentPlanResponse> {
    return repository.pnplApiService.updateRepaymentPlan(planId, repaymentPlanRequest)
  }
}
