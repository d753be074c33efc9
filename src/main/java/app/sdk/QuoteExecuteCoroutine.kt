package app.sdk

import com.minolia.api.crypto.json.QuoteExecuteRequestBody

class QuoteExecuteCoroutine(
  private val quoteId: String,
  private val accountId: String,
  private val holder: CryptoApiHolder,
) {
  /**
   * Any exception from the call reaches the caller.
   */
  suspend fun execute(): ApiResponse<Unit> {
    val body = QuoteExecuteRequestBody(quoteId, accountId)
    return holder.cryptoApiService.executeQuote(body)
  }
}
