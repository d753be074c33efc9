package app.sdk

import com.minolia.api.pnpl.json.PnplRepaymentPlanRequest
import retrofit2.Response

/**
 * Defers the update call so it can run later as a suspend call; the plan id and request are sent
 * unchanged.
 */
internal class UpdateRepaymentPlanContinuation(private val repository: PnplRepositoryImpl, private val planId: String, private val repaymentPlanRequest: PnplRepaymentPlanRequest) {
  suspend operator fun invoke(): Response<Unit> {
    return repository.pnplApiService.updateRepaymentPlan(planId, repaymentPlanRequest)
  }
}
