/*
 * Serializes and parses CreateStripePaymentIntentRequestBody, mapping the Kotlin name
 * stripePaymentMethodId to the JSON key "payment_method". Both fields are required: each is read
 * into a nullable local, an explicit JSON null throws inside the loop, and a key never seen throws
 * when the constructor arguments are resolved after endObject. Unknown keys are skipped.
 */
package com.minolia.api.instantfunding.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateStripePaymentIntentRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateStripePaymentIntentRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method", "amount")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(), "stripePaymentMethodId")

  /**
   * Looked up by the primitive float type; because JsonAdapter.fromJson may return null, fromJson
   * still guards each read with ?: throw.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      setOf(), "amount")

  override fun fromJson(reader: JsonReader): CreateStripePaymentIntentRequestBody {
    var stripePaymentMethodId: String? = null
    var amount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stripePaymentMethodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stripePaymentMethodId",
            "payment_method", reader)
        1 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateStripePaymentIntentRequestBody(
        stripePaymentMethodId = stripePaymentMethodId ?: throw
            Util.missingProperty("stripePaymentMethodId", "payment_method", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateStripePaymentIntentRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method")
    stringAdapter.toJson(writer, value.stripePaymentMethodId)
    writer.name("amount")
    // The amount is written as a JSON number; the names passed to writer.name must match the
    // option table for a value to survive a round trip.
    floatAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreateStripePaymentIntentRequestBody").append(')')
  }
}
