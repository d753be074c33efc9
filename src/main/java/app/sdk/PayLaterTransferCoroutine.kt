package app.sdk

import com.minolia.api.transfer.json.MinoliaPayTransferRequestBody

class PayLaterTransferCoroutine(
    private val repository: TransferRepository,
    private val transferPath: String,
    private val target: AccountId,
    private val note: String,
) {
    /**
     * The target is always sent with type "account". The path selects which transfer is updated.
     */
    suspend fun invoke() = repository.transferApi.updateMinoliaPayTransfer(
        path = transferPath,
        body = MinoliaPayTransferRequestBody(
            MinoliaPayTransferRequestBody.TransferTarget(target.value, "account"),
            note,
        ),
    )
}
