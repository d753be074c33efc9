/*
 * A callable suspend object that points an existing pay transfer at a funding source through the
 * repository's transfer API.
 */
package app.sdk

import com.minolia.api.transfer.json.MinoliaPayTransferRequestBody

class PayNowCoroutine(private val repository: TransferRepository, private val transferId: String, private val sourceId: String) :
    suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> {
        // The target type is fixed to funding_source, so only the source id varies.
        val target = MinoliaPayTransferRequestBody.TransferTarget(sourceId, "funding_source")
        val requestBody = MinoliaPayTransferRequestBody(target)
        return repository.transferApi.updateMinoliaPayTransfer(transferId, requestBody)
    }
}
