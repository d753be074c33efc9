package app.sdk

import com.minolia.api.accounts.json.TransferRequestBody

class TransferRequestCoroutine(
    private val repository: TransfersRepositoryImpl,
    private val request: MoneyResult
) {

    /**
     * An amount is sent only for MoneyResult.Amount, without exponent notation; the flag is true
     * only for Liquidate.
     */
    suspend operator fun invoke() = repository.accountsApi.transferFunds(TransferRequestBody(
        request.toAccount.accountId.id,
        request.fromAccount.accountId.id,
        (request as? MoneyResult.Amount)?.amount?.value?.toPlainString(),
        request is MoneyResult.Liquidate
    ))
}
