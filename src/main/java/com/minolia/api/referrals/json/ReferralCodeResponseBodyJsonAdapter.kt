/*
 * Converts referral code JSON to ReferralCodeResponseBody and back through four child adapters,
 * one per value type. The four CurrencyAmountBody fields share one adapter, and the two integer
 * fields share another. fromJson reads keys in any order into local nullables, skips unknown ones
 * and checks all eight after the object closes. toJson writes all eight keys in declaration order.
 * Every field is required, so the key strings in options and in toJson must stay in step with the
 * @Json names on the body class.
 */
package com.minolia.api.referrals.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReferralCodeResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReferralCodeResponseBody>() {
  /**
   * selectName returns the position of a key in this list, from 0 for code to 7 for
   * eligibility_min_funding_value, and -1 for any key not listed. The when branches below rely on
   * these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "is_default",
      "referrer_reward", "referee_reward", "eligibility_days", "eligibility_transaction_count",
      "eligibility_min_transaction_value", "eligibility_min_funding_value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  /**
   * This adapter is shared by all four amount fields; the property name passed is only the first
   * of them.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "referrerReward")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "eligibilityDays")

  override fun fromJson(reader: JsonReader): ReferralCodeResponseBody {
    var code: String? = null
    var isDefault: Boolean? = null
    var referrerReward: CurrencyAmountBody? = null
    var refereeReward: CurrencyAmountBody? = null
    var eligibilityDays: Int? = null
    var eligibilityTransactionCount: Int? = null
    var eligibilityMinTransactionValue: CurrencyAmountBody? = null
    var eligibilityMinFundingValue: CurrencyAmountBody? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A field that appears twice keeps the value read last, because each branch simply
      // overwrites its local.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "is_default", reader)
        2 -> referrerReward = currencyAmountBodyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("referrerReward", "referrer_reward", reader)
        3 -> refereeReward = currencyAmountBodyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refereeReward", "referee_reward", reader)
        // Both count keys share intAdapter, and a non-null result is required. The null check
        // names both the Kotlin property and the JSON key, here eligibilityDays and
        // eligibility_days.
        4 -> eligibilityDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "eligibilityDays", "eligibility_days", reader)
        5 -> eligibilityTransactionCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eligibilityTransactionCount",
            "eligibility_transaction_count", reader)
        6 -> eligibilityMinTransactionValue = currencyAmountBodyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eligibilityMinTransactionValue",
            "eligibility_min_transaction_value", reader)
        7 -> eligibilityMinFundingValue = currencyAmountBodyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eligibilityMinFundingValue", "eligibility_min_funding_value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject is called before the required checks, so the reader has consumed the whole object
    // by the time a missing-property error is raised.
    reader.endObject()
    // Checks run in argument order, so a body lacking both is_default and referee_reward reports
    // is_default first.
    return ReferralCodeResponseBody(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "is_default", reader),
        referrerReward = referrerReward ?: throw Util.missingProperty("referrerReward",
            "referrer_reward", reader),
        refereeReward = refereeReward ?: throw Util.missingProperty("refereeReward",
            "referee_reward", reader),
        eligibilityDays = eligibilityDays ?: throw Util.missingProperty("eligibilityDays",
            "eligibility_days", reader),
        eligibilityTransactionCount = eligibilityTransactionCount ?:
            throw Util.missingProperty("eligibilityTransactionCount",
            "eligibility_transaction_count", reader),
        eligibilityMinTransactionValue = eligibilityMinTransactionValue ?:
            throw Util.missingProperty("eligibilityMinTransactionValue",
            "eligibility_min_transaction_value", reader),
        eligibilityMinFundingValue = eligibilityMinFundingValue ?:
            throw Util.missingProperty("eligibilityMinFundingValue",
            "eligibility_min_funding_value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferralCodeResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order regardless of the order they were read in. A round trip
    // may therefore reorder keys, and it drops any unknown keys that fromJson skipped.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("is_default")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("referrer_reward")
    currencyAmountBodyAdapter.toJson(writer, value_.referrerReward)
    writer.name("referee_reward")
    currencyAmountBodyAdapter.toJson(writer, value_.refereeReward)
    writer.name("eligibility_days")
    intAdapter.toJson(writer, value_.eligibilityDays)
    writer.name("eligibility_transaction_count")
    intAdapter.toJson(writer, value_.eligibilityTransactionCount)
    writer.name("eligibility_min_transaction_value")
    currencyAmountBodyAdapter.toJson(writer, value_.eligibilityMinTransactionValue)
    writer.name("eligibility_min_funding_value")
    currencyAmountBodyAdapter.toJson(writer, value_.eligibilityMinFundingValue)
    writer.endObject()
  }

  /**
   * Capacity 46 equals the built length: 21 characters of prefix, 24 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReferralCodeResponseBody").append(')')
  }
}
