package app.sdk

import com.minolia.api.pnpl.json.PnplTransferRequest

internal suspend fun PnplRepositoryImpl.sendManualPaymentCoroutine(
    fromAccountId: AccountId,
    toAccountId: AccountId,
    memo: String?,
): ApiResponse {
    // Both ends use the "account" target type, so this moves funds between two accounts.
    val request = PnplTransferRequest(
        from = PnplTransferRequest.TransferTarget(fromAccountId.id, "account"),
        to = PnplTransferRequest.TransferTarget(toAccountId.id, "account"),
        memo = memo,
    )
    return pnplApiService.submitTransfer(request)
}
