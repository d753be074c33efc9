package app.sdk

import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse

/** The snooze request of a plan's next repayment, deferred as a suspend call (as [UpdateRepaymentPlanContinuation]). */
internal class SnoozeRepaymentCall(private val repository: PnplRepositoryImpl, private val planId: String, private val snoozeType: String) : suspend () -> ApiResponse<PnplRepaymentPlanResponse> {
  override suspend fun invoke(): ApiResponse<PnplRepaymentPlanResponse> {
    return repository.pnplApiService.snoozeRepayment(planId, mapOf("snooze_type" to snoozeType))
  }
}
