package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

// JSON adapter for QuoteExecuteRequestBody: reads and writes "quote_id" and "account".
internal class QuoteExecuteRequestBodyJsonAdapter(
    moshi: z87
) : vq5<QuoteExecuteRequestBody>() {
    /**
     * Index 0 is "quote_id" and 1 is "account", and the branches below rely on this order.
     */
    private val options: bt5.a = bt5.a.a("quote_id", "account")
    private val stringAdapter: vq5<String> = moshi.c<String>(String::class.java,
        emptySet(), "quoteId")

    override fun a(reader: bt5): QuoteExecuteRequestBody {
        var quoteId: String? = null
        var accountId: String? = null
        reader.p()
        while (reader.E()) {
            when (reader.b0(options)) {
                // Errors name both the property and its JSON key, which differ here: accountId and
                // "account".
                0 -> quoteId = stringAdapter.a(reader) ?: throw Util.j("quoteId", "quote_id", reader)
                1 -> accountId = stringAdapter.a(reader) ?: throw Util.j("accountId", "account", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.y()
        return QuoteExecuteRequestBody(
            quoteId = quoteId ?: throw Util.e("quoteId", "quote_id", reader),
            accountId = accountId ?: throw Util.e("accountId", "account", reader)
        )
    }

    override fun d(writer: ku5, value_: QuoteExecuteRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.p()
        writer.G("quote_id")
        stringAdapter.d(writer, value_.quoteId)
        writer.G("account")
        stringAdapter.d(writer, value_.accountId)
        writer.z()
    }

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "QuoteExecuteRequestBody" + 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("QuoteExecuteRequestBody").append(')')
    }
}
