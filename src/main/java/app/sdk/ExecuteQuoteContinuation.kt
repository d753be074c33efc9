/*
 * Executes a forex quote by sending a request that holds only the quote's id and the source and
 * destination targets, through the repository's forexApi.
 */
package app.sdk

import com.minolia.api.transfer.json.ForexExecuteQuoteRequestBody

suspend fun SyncRepository.executeQuote(
    quote: ForexQuote,
    sourceTarget: ForexExecuteQuoteRequestBody.TransferTarget,
    destinationTarget: ForexExecuteQuoteRequestBody.TransferTarget
): ApiResponse<Unit> {
    return forexApi.executeForexTransfer(
        ForexExecuteQuoteRequestBody(
            quote.quoteId,
            sourceTarget,
            destinationTarget
        )
    )
}
