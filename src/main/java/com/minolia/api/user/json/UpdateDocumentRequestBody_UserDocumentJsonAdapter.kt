/*
 * Converts UpdateDocumentRequestBody.UserDocument to and from a JSON object with "profile",
 * "numbers" and "document_type" keys. The two nested objects are handed to the DocumentProfile and
 * DocumentNumbers adapters that Moshi resolves. The type string uses a plain String adapter. No
 * key is required, so a missing key leaves its field null and unknown keys are skipped. The
 * enclosing request adapter calls this one for its "document" value.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateDocumentRequestBody.DocumentNumbers
import com.minolia.api.user.json.UpdateDocumentRequestBody.DocumentProfile
import com.minolia.api.user.json.UpdateDocumentRequestBody.UserDocument
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UpdateDocumentRequestBody_UserDocumentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDocument>() {
  /**
   * Branch indices follow this order: profile is 0, numbers 1 and document_type 2.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("profile", "numbers", "document_type")

  /**
   * Declared with nullable types, so a nested value that decodes to null is stored as null instead
   * of being rejected as in the outer request adapter.
   */
  private val profileAdapter: JsonAdapter<DocumentProfile?> =
      moshi.adapter(DocumentProfile::class.java, emptySet(), "profile")

  private val numbersAdapter: JsonAdapter<DocumentNumbers?> =
      moshi.adapter(DocumentNumbers::class.java, emptySet(), "numbers")

  private val documentTypeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "documentType")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): UserDocument {
    reader.beginObject()
    var profile: DocumentProfile? = null
    var numbers: DocumentNumbers? = null
    var documentType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options))  {
        // The nested adapter consumes the whole inner object, so after this call the reader stands
        // at the next key of this object.
        0 -> profile = profileAdapter.fromJson(reader)
        1 -> numbers = numbersAdapter.fromJson(reader)
        // The JSON key "document_type" fills documentType.
        2 -> documentType = documentTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDocument(
        profile = profile,
        numbers = numbers,
        documentType = documentType
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: UserDocument?) {
    if (value == null) 
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // The two nested objects are written through their own adapters, which begin and end their
    // inner JSON objects inside this one.
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.name("numbers")
    numbersAdapter.toJson(writer, value.numbers)
    writer.name("document_type")
    documentTypeAdapter.toJson(writer, value.documentType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("UpdateDocumentRequestBody.UserDocument").append(')')
    }
}
