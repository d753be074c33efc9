package app.sdk

import com.minolia.api.transfer.json.MinoliaPayTransferRequestBody

suspend fun payNow(transferApi: TransferApi, transferId: String, sourceId: String): TransferResponse {
    // The transfer is pointed at sourceId, typed as a funding source.
    val target = MinoliaPayTransferRequestBody.TransferTarget(sourceId, "funding_source")
    val requestBody = MinoliaPayTransferRequestBody(target)
    return transferApi.updateMinoliaPayTransfer(transferId, requestBody)
}
