/*
 * Reads and writes PdfDownloadUrlResponse as a JSON object with a single url string key. fromJson
 * ignores every other key. It rejects a null url as soon as it is read and a missing url after the
 * object closes. toJson refuses a null value rather than writing JSON null.
 */
package com.minolia.api.pdf.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class PdfDownloadUrlResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PdfDownloadUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * 44 sizes the buffer exactly: 21 prefix characters, 22 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PdfDownloadUrlResponse").append(')') }

  @Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
  override fun fromJson(reader: JsonReader): PdfDownloadUrlResponse {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@PdfDownloadUrlResponseJsonAdapter.options)) {
        // Only index 0 exists because options holds one name. An explicit JSON null for url fails
        // here with an error naming the property and the key.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PdfDownloadUrlResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, v_: PdfDownloadUrlResponse?) {
    if (v_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, v_.url)
    writer.endObject()
  }
}
