package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

@br5(generateAdapter = true)
internal class QuoteExecuteRequestBody(
    @rq5(name = "quote_id") val quoteId: String,
    @rq5(name = "account") val accountId: String
) {
    /**
     * Two bodies are equal only when both the quote id and the account id match.
     */
    override fun equals(other: Any?): Boolean {
        return other is QuoteExecuteRequestBody &&
                quoteId == other.quoteId &&
                accountId == other.accountId
    }
}
