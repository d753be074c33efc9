/*
 * Fetches one transfer by id straight from the repository's transfer API.
 */
package app.sdk

suspend fun TransferRepository.fetchTransfer(transferId: String) =
    transferApi.getMinoliaPayTransfer(transferId)
