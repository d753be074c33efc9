/*
 * Reads and writes UpdateDocumentRequestBody, whose only known JSON key is "document". The nested
 * value goes through the UserDocument adapter that Moshi resolves, and that adapter handles the
 * profile, numbers and type inside it. document is mandatory: fromJson throws when the key is
 * missing or its value decodes to null. Any other top-level key is skipped.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateDocumentRequestBody.UserDocument
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UpdateDocumentRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateDocumentRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document")

  /**
   * Resolved once when this adapter is built and reused on every call, so nested lookups are not
   * repeated per document.
   */
  private val documentAdapter: JsonAdapter<UserDocument> =
      moshi.adapter(UserDocument::class.java, emptySet(), "document")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UpdateDocumentRequestBody {
    reader.beginObject()
    var document: UserDocument? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          document = documentAdapter.fromJson(reader)
          // Catches {"document":null} separately from an absent key, so the two cases raise
          // different errors.
          if (document == null) throw Util.unexpectedNull("document", "document", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "document" key was seen, for example with input {}, missingProperty throws before any
    // body is built.
    return UpdateDocumentRequestBody(
        document = document ?: throw Util.missingProperty("document", "document", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: UpdateDocumentRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document")
    // value.document is non-null by type, so the nested adapter always receives an object to
    // write.
    documentAdapter.toJson(writer, value.document)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateDocumentRequestBody").append(')')
    }
}
