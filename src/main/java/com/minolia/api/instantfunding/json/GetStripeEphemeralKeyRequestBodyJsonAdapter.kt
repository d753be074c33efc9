/*
 * Reads and writes GetStripeEphemeralKeyRequestBody, whose single field stripeVersion travels
 * under the JSON key "stripe_version". The value is required, so a JSON null throws within the
 * read loop and an absent key throws when the instance is built after endObject; other keys are
 * skipped.
 */
package com.minolia.api.instantfunding.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetStripeEphemeralKeyRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetStripeEphemeralKeyRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stripe_version")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(), "stripeVersion")

  override fun fromJson(reader: JsonReader): GetStripeEphemeralKeyRequestBody {
    var stripeVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "stripe_version" and -1 for any other name, which is then skipped
      // along with its value.
      when (reader.selectName(options)) {
        0 -> stripeVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stripeVersion",
            "stripe_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetStripeEphemeralKeyRequestBody(
        stripeVersion = stripeVersion ?: throw Util.missingProperty("stripeVersion", "stripe_version",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetStripeEphemeralKeyRequestBody?) {
    // A null root is rejected; callers that need to write null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripe_version")
    stringAdapter.toJson(writer, value.stripeVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetStripeEphemeralKeyRequestBody").append(')')
  }
}
