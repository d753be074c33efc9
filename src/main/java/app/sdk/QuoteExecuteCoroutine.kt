package app.sdk

import com.minolia.api.crypto.json.QuoteExecuteRequestBody

class QuoteExecuteCoroutine(
  private val quoteId: String,
  private val accountId: String,
  private val holder: CryptoApiHolder,
) {
  /**
   * The service result is returned as Any, and any exception from the call reaches the caller.
   */
  suspend fun execute(): Any {
    val body = QuoteExecuteRequestBody(quoteId, accountId)
    return holder.cryptoApiService.executeQuote(body)
  }
}
