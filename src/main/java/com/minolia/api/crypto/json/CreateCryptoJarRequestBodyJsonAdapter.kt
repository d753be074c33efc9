/*
 * Reads and writes CreateCryptoJarRequestBody as a JSON object whose single "name" key is required
 * and non-null; every other key is skipped on read.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

class CreateCryptoJarRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCryptoJarRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(CreateCryptoJarRequestBody)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CreateCryptoJarRequestBody {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key is caught after the loop; a repeated
        // "name" keeps the last value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"x"} skips "title", leaves name null, and throws missingProperty for name.
    return CreateCryptoJarRequestBody(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CreateCryptoJarRequestBody?) {
    // Checked before beginObject, so a null value leaves nothing half-written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
