/*
 * Converts UpdateSsnRequestBody to and from a JSON object whose only recognized key is ssn. The
 * read loop fills one local, and the constructor call after endObject enforces that it was set.
 * toJson refuses a null body and then emits the same key.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateSsnRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSsnRequestBody>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("ssn")

  private val ssnAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ssn")

  override
      fun fromJson(reader: JsonReader): UpdateSsnRequestBody  {
    var ssn: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The Kotlin property and the JSON key share the name ssn here, so both error arguments
          // are identical.
          ssn = ssnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssn", "ssn", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"ssn": "a", "ssn": "b"} the body gets "b", because each match overwrites the local.
    return UpdateSsnRequestBody(
        ssn = ssn ?: throw Util.missingProperty("ssn", "ssn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateSsnRequestBody?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssn")
    ssnAdapter.toJson(writer, value_.ssn)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateSsnRequestBody)"
}
