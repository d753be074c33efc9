/*
 * Submits a PNPL transfer between two accounts when invoked, with both ends typed "account" and
 * the memo sent as repaymentId.
 */
package app.sdk

import com.minolia.api.pnpl.json.PnplTransferRequest

internal class SendManualPaymentCoroutine(
    private val repository: PnplRepositoryImpl,
    private val fromAccountId: AccountId,
    private val toAccountId: AccountId,
    private val memo: String?,
) : suspend () -> ApiResponse<Unit> {
    /**
     * Being a suspend function type lets callers run this object as a plain suspend call.
     */
    override suspend fun invoke(): ApiResponse<Unit> {
    val request = PnplTransferRequest(
        from = PnplTransferRequest.TransferTarget(fromAccountId.value, "account"),
        to = PnplTransferRequest.TransferTarget(toAccountId.value, "account"),
        repaymentId = memo,
    )
    return repository.pnplApiService.submitTransfer(request)
}
}
