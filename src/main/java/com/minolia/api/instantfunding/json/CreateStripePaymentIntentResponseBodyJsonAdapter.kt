/*
 * Converts CreateStripePaymentIntentResponseBody to and from JSON, reading four named keys through
 * a String adapter and one CurrencyAmountBody adapter reused for amount, fee and total. No field
 * is checked for presence or null, so a body of {} produces an instance with every property null.
 * Each nested object is handed whole to the CurrencyAmountBody adapter, which consumes its tokens
 * before the loop moves on.
 */
package com.minolia.api.instantfunding.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateStripePaymentIntentResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateStripePaymentIntentResponseBody>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("client_secret", "amount", "fee", "total")

  /**
   * Its result goes straight into the nullable clientSecret, so a null or absent client_secret
   * leaves clientSecret null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(), "clientSecret")

  /**
   * One instance serves amount, fee and total, since all three share the CurrencyAmountBody type.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody?> =
      moshi.adapter(CurrencyAmountBody::class.java, setOf(), "amount")

  override fun fromJson(reader: JsonReader): CreateStripePaymentIntentResponseBody {
    var clientSecret: String? = null
    var amount: CurrencyAmountBody? = null
    var fee: CurrencyAmountBody? = null
    var total: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientSecret = stringAdapter.fromJson(reader)
        1 -> amount = currencyAmountBodyAdapter.fromJson(reader)
        2 -> fee = currencyAmountBodyAdapter.fromJson(reader)
        3 -> total = currencyAmountBodyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateStripePaymentIntentResponseBody(
        clientSecret = clientSecret,
        amount = amount,
        fee = fee,
        total = total
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateStripePaymentIntentResponseBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.clientSecret)
    writer.name("amount")
    currencyAmountBodyAdapter.toJson(writer, value.amount)
    writer.name("fee")
    currencyAmountBodyAdapter.toJson(writer, value.fee)
    // Every key is written even when its property is null; the adapters decide what value follows
    // the name.
    writer.name("total")
    currencyAmountBodyAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("CreateStripePaymentIntentResponseBody").append(')')
  }
}
