/*
 * Reads and writes the outer body of an income-source update: an object whose required "profile"
 * value is delegated to the Profile adapter, which delegates in turn to the Employment adapter.
 * Errors from those inner adapters propagate out of fromJson unchanged.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateIncomeSourceRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateIncomeSourceRequestBody>() {
  /**
   * The only recognised name; selectName returns 0 for it and -1 otherwise.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateIncomeSourceRequestBody.Profile> =
      moshi.adapter<UpdateIncomeSourceRequestBody.Profile>(UpdateIncomeSourceRequestBody.Profile::class.java,
      emptySet(), "profile")

  /**
   * beginObject requires the reader to be at an object; any other token throws.
   */
  override fun fromJson(reader: JsonReader): UpdateIncomeSourceRequestBody {
    var profile: UpdateIncomeSourceRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both JSON null and a null result from the Profile adapter throw unexpectedNull.
        0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "profile" never appeared, missingProperty throws here, after endObject has consumed the
    // closing brace.
    return UpdateIncomeSourceRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  /**
   * A null body is refused with NullPointerException; otherwise this writes {"profile": ...}.
   */
  override fun toJson(writer: JsonWriter, `value`: UpdateIncomeSourceRequestBody?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, `value`.profile)
    writer.endObject()
  }

  /**
   * 51 = 21-character prefix + 29-character type name + 1.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UpdateIncomeSourceRequestBody").append(')')
      }
}
