/*
 * A suspend function object: each invoke asks the transfer API to update the pay transfer at
 * transferPath, setting its target to the account typed "account" and attaching the note. It
 * returns the API response.
 */
package app.sdk

import com.minolia.api.transfer.json.MinoliaPayTransferRequestBody

class PayLaterTransferCoroutine(
    private val repository: TransferRepository,
    private val transferPath: String,
    private val target: AccountId,
    private val note: String,
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.transferApi.updateMinoliaPayTransfer(
        id = transferPath,
        body = MinoliaPayTransferRequestBody(
            MinoliaPayTransferRequestBody.TransferTarget(target.value, "account"),
            note,
        ),
    )
}
