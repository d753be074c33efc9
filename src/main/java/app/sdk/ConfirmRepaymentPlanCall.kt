package app.sdk

import com.minolia.api.pnpl.json.PnplTransferRequest

/**
 * Sends one transfer tagged with the repayment plan id.
 */
suspend fun confirmRepaymentPlan(
    repository: PnplRepositoryImpl,
    source: PnplTransferRequest.TransferTarget,
    destination: PnplTransferRequest.TransferTarget,
    repaymentPlanId: String
) = repository.pnplApiService.createTransfer(
    PnplTransferRequest(source, destination, repaymentPlanId)
)
