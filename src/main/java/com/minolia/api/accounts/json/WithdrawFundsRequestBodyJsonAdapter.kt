/*
 * Maps `WithdrawFundsRequestBody` to and from a two-key JSON object with Moshi. One String
 * adapter, `accountIdAdapter`, handles both `source_account` and `amount`, so `toJson` writes
 * `amount` as a JSON string. `fromJson` collects values in any order, skips unknown keys and fails
 * when either key is missing or null.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WithdrawFundsRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WithdrawFundsRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source_account", "amount")

  private val accountIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accountId")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WithdrawFundsRequestBody").append(')') }

  public override fun fromJson(reader: JsonReader): WithdrawFundsRequestBody {
    var accountId: String? = null
    var amount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = accountIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "source_account", reader)
        // Reuses `accountIdAdapter` because `amount` is also a plain String. The null check names
        // `amount`, not `accountId`, in its error.
        1 -> amount = accountIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: `{"amount":"5"}` alone passes the loop, then throws `missingProperty` for
    // `accountId` (JSON key `source_account`).
    return WithdrawFundsRequestBody(
        accountId = accountId ?: throw Util.missingProperty("accountId", "source_account", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WithdrawFundsRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source_account")
    accountIdAdapter.toJson(writer, value_.accountId)
    writer.name("amount")
    accountIdAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
