/*
 * Reads and writes UpdateEmailRequestBody as a JSON object with the single known key "email". The
 * email is non-nullable, so fromJson keeps a nullable local while it scans and checks it at two
 * points. It throws at once if the value decodes to null, and it throws at the end if the key
 * never appeared. Unknown keys are skipped.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UpdateEmailRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmailRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  /**
   * Typed as non-null String to match the property, yet its result is still null-checked after
   * reading.
   */
  private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UpdateEmailRequestBody {
    reader.beginObject()
    var email: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = emailAdapter.fromJson(reader)
          // {"email":null} fails here with an unexpected-null error naming the email property and
          // JSON key.
          if (email == null) throw Util.unexpectedNull("email", "email", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input without the key, such as {"name":"a"}, leaves email null, and missingProperty throws
    // here.
    return UpdateEmailRequestBody(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: UpdateEmailRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    // No null check is needed when writing because the property's type forbids null.
    emailAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateEmailRequestBody").append(')')
    }
}
