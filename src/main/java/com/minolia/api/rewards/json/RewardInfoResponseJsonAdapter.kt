/*
 * Converts RewardInfoResponse to and from a JSON object. fromJson walks the keys once, matching
 * each by index and passing values to three shared sub-adapters, and builds the response only
 * after the closing brace. toJson writes all five keys in a fixed order.
 */
package com.minolia.api.rewards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util

class RewardInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardInfoResponse>() {
  /**
   * Key order fixes the selectName indices: 0 name, 1 type, 2 account_id, 3 current_balance, 4
   * lifetime_total.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "account_id",
      "current_balance", "lifetime_total")

  /**
   * Reads and writes both name and type, since both are non-null strings.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val accountIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "accountId")

  /**
   * Shared by current_balance and lifetime_total, which have the same type.
   */
  private val currentBalanceAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter<CurrencyAmountBody>(CurrencyAmountBody::class.java, emptySet(),
      "currentBalance")

  public override fun fromJson(reader: JsonReader): RewardInfoResponse {
    var name: String? = null
    var type: String? = null
    var accountId: String? = null
    var currentBalance: CurrencyAmountBody? = null
    var lifetimeTotal: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result for a required key stops parsing at once via unexpectedNull, which names
          // both the Kotlin property and the JSON key.
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          type = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        // accountId is nullable, so a null result is stored as-is; a repeated key overwrites the
        // earlier value.
        2 -> accountId = accountIdAdapter.fromJson(reader)
        3 -> {
          currentBalance = currentBalanceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentBalance", "current_balance", reader)
        }
        4 -> {
          lifetimeTotal = currentBalanceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lifetimeTotal", "lifetime_total", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared are still null here and raise missingProperty; an absent
    // account_id leaves accountId null.
    return RewardInfoResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        accountId = accountId,
        currentBalance = currentBalance ?: throw Util.missingProperty("currentBalance",
            "current_balance", reader),
        lifetimeTotal = lifetimeTotal ?: throw Util.missingProperty("lifetimeTotal",
            "lifetime_total", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RewardInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("type")
    nameAdapter.toJson(writer, value_.type)
    writer.name("account_id")
    accountIdAdapter.toJson(writer, value_.accountId)
    writer.name("current_balance")
    currentBalanceAdapter.toJson(writer, value_.currentBalance)
    writer.name("lifetime_total")
    currentBalanceAdapter.toJson(writer, value_.lifetimeTotal)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact label length: 21 prefix characters, 18 for the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RewardInfoResponse").append(')') }
}
