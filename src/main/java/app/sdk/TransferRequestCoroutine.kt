package app.sdk

import com.minolia.api.accounts.json.TransferRequestBody

class TransferRequestCoroutine(
    private val repository: TransfersRepositoryImpl,
    private val request: MoneyResult
) {

    /**
     * An amount is sent only for MoneyResult.TransferAmount, without exponent notation; the flag
     * is true only for TransferAll.
     */
    suspend operator fun invoke() = repository.accountsApi.transferFunds(TransferRequestBody(
        request.toAccount.accountId.value,
        request.fromAccount.accountId.value,
        (request as? MoneyResult.TransferAmount)?.amount?.amount?.toPlainString(),
        request is MoneyResult.TransferAll
    ))
}
