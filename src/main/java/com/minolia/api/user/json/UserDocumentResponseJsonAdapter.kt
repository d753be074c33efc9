/*
 * Converts UserDocumentResponse to and from JSON with two optional keys, document_type and
 * expiry_exists. Neither key is required: an absent key or a JSON null leaves the field null, and
 * unknown keys are skipped.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserDocumentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserDocumentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document_type", "expiry_exists")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "documentType")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which returns null for a JSON null instead
   * of failing as the primitive adapter does.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expiryExists")

  override fun fromJson(reader: JsonReader): UserDocumentResponse {
    var documentType: String? = null
    var expiryExists: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> documentType = stringAdapter.fromJson(reader)
        1 -> expiryExists = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDocumentResponse(
        documentType = documentType,
        expiryExists = expiryExists
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDocumentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document_type")
    stringAdapter.toJson(writer, value.documentType)
    writer.name("expiry_exists")
    booleanAdapter.toJson(writer, value.expiryExists)
    writer.endObject()
  }

  /**
   * 42 matches the length of the result: 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserDocumentResponse").append(')') }
}
