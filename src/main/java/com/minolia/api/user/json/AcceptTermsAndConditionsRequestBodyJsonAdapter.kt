/*
 * Converts AcceptTermsAndConditionsRequestBody to and from a one-key JSON object. Because the
 * property has no default, fromJson needs no mask or reflection. It fails on a null value or a
 * missing key, skips any other key, and toJson writes the flag back under the same name.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AcceptTermsAndConditionsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptTermsAndConditionsRequestBody>() {
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("AcceptTermsAndConditionsRequestBody").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("terms_and_conditions_agreed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "termsAndConditionsAgreed")

  public override fun fromJson(reader: JsonReader): AcceptTermsAndConditionsRequestBody {
      // Null here means the key has not been read yet, since a JSON null is rejected before it can
      // be stored.
      var termsAndConditionsAgreed: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit null throws at once and names both the property and the JSON key in the
          // error.
          0 -> termsAndConditionsAgreed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAndConditionsAgreed",
              "terms_and_conditions_agreed", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A body without the key, such as {}, throws here instead of building an object.
      return AcceptTermsAndConditionsRequestBody(
          termsAndConditionsAgreed = termsAndConditionsAgreed ?: throw Util.missingProperty("termsAndConditionsAgreed", "terms_and_conditions_agreed", reader)
      )
  }

  /**
   * A null body throws; otherwise exactly one key is written.
   */
  public override fun toJson(writer: JsonWriter, value_: AcceptTermsAndConditionsRequestBody?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("terms_and_conditions_agreed")
      booleanAdapter.toJson(writer, value_.termsAndConditionsAgreed)
      writer.endObject()
  }
}
