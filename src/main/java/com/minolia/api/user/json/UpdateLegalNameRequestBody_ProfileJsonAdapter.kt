/*
 * Converts the legal-name Profile to and from a JSON object with keys first_name, middle_name and
 * last_name, and maps each key to a Kotlin property through option indices 0 to 2. First and last
 * names must be present and non-null. The middle name may be JSON null or missing, and either way
 * it ends up as null. Both required names use one String adapter. Writing always emits all three
 * keys in a fixed order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateLegalNameRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateLegalNameRequestBody.Profile>() {
  /**
   * The order sets the selectName indices: first_name is 0, middle_name is 1 and last_name is 2.
   * The when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_name", "middle_name",
      "last_name")

  private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * This adapter is typed as nullable, so reading a JSON null gives null rather than an error.
   */
  private val middleNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "middleName")

  override fun fromJson(reader: JsonReader): UpdateLegalNameRequestBody.Profile {
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        // No null check here: {"middle_name":null} and a missing middle_name both leave the
        // variable null.
        1 -> middleName = middleNameAdapter.fromJson(reader)
        // lastName is read through firstNameAdapter, because both are non-null String properties.
        2 -> lastName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "last_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent first_name is reported before an absent last_name, since the arguments are
    // evaluated in this order.
    return UpdateLegalNameRequestBody.Profile(
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        middleName = middleName,
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateLegalNameRequestBody.Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    firstNameAdapter.toJson(writer, value.firstName)
    writer.name("middle_name")
    // middle_name is passed to its adapter even when null; what is written then depends on that
    // adapter and the writer.
    middleNameAdapter.toJson(writer, value.middleName)
    writer.name("last_name")
    firstNameAdapter.toJson(writer, value.lastName)
    writer.endObject()
  }

  /**
   * Capacity 56 is 21 for the prefix, 34 for UpdateLegalNameRequestBody.Profile and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdateLegalNameRequestBody.Profile").append(')') }
}
