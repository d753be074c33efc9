/*
 * Wraps a repayment-plan transfer as a callable suspend function that sends the stored source,
 * destination and plan id to createTransfer and returns its response.
 */
package app.sdk

import com.minolia.api.pnpl.json.PnplTransferRequest

class ConfirmRepaymentPlanCall(
    private val repository: PnplRepositoryImpl,
    private val source: PnplTransferRequest.TransferTarget,
    private val destination: PnplTransferRequest.TransferTarget,
    private val repaymentPlanId: String
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.pnplApiService.createTransfer(
        PnplTransferRequest(source, destination, repaymentPlanId)
    )
}
