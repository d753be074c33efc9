/*
 * A Moshi adapter for RequiredKycDocumentsResponseBody with one optional list key. Its list
 * adapter is looked up by a parameterized List<String> type, and a missing or null list is kept as
 * null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RequiredKycDocumentsResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequiredKycDocumentsResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kyc_documents")

  // List<String> type built from the element class
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "documentCategories")

  override fun fromJson(reader: JsonReader): RequiredKycDocumentsResponseBody {
    var documentCategories: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so both {"kyc_documents":null} and {} yield a null list; when
        // the list is present, the list adapter reads each element as a string.
        0 -> documentCategories = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequiredKycDocumentsResponseBody(
        documentCategories = documentCategories
    )
  }

  /**
   * Writes only the "kyc_documents" key, passing the possibly null list straight to the list
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: RequiredKycDocumentsResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kyc_documents")
    stringListAdapter.toJson(writer, value_.documentCategories)
    writer.endObject()
  }

  /**
   * The capacity of 54 is the exact result length: 21 prefix characters, 32 for the name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RequiredKycDocumentsResponseBody").append(')')
    }
}
