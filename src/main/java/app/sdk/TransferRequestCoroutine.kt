package app.sdk

import com.minolia.api.accounts.json.TransferRequestBody
import kotlinx.coroutines.flow.Flow

class TransferRequestCoroutine(
    private val repository: TransfersRepositoryImpl,
    private val request: MoneyResult
) {

    /**
     * An amount is sent only for MoneyResult.TransferAmount, without exponent notation; the flag
     * is true only for TransferAll.
     */
    suspend operator fun invoke() = repository.accountsApiService.transferFunds(TransferRequestBody(
        request.toAccount.accountId.value,
        request.fromAccount.accountId.value,
        (request as? MoneyResult.TransferAmount)?.amount?.amount?.toPlainString(),
        request is MoneyResult.TransferAll
    ))
}

/** The transfer as a load: loading, then done, or the server's error. */
fun TransfersRepositoryImpl.transferFlow(request: MoneyResult): Flow<Resource<Unit>> =
    asFlow { resourceFromResponse { TransferRequestCoroutine(this, request)() } }
