/*
 * Turns a CategoryResponse into a JSON object with keys id, category and logo_url, and back again.
 * fromJson reads the keys in any order into nullable locals and builds the result only after
 * endObject, failing if a required key is absent. toJson writes the three keys in a fixed order
 * through the same delegate adapters.
 */
package com.minolia.api.categories.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponse>() {
  /**
   * selectName gives each matching key its index here (id 0, category 1, logo_url 2) or -1, so the
   * when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "category", "logo_url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val logoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logoUrl")

  override fun fromJson(reader: JsonReader): CategoryResponse {
    var id: Int? = null
    var category: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit null for id or category
      // throws at once.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> logoUrl = logoUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so a missing id or category throws here,
    // while a missing logo_url just becomes null.
    return CategoryResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        logoUrl = logoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("logo_url")
    logoUrlAdapter.toJson(writer, value.logoUrl)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(CategoryResponse): 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CategoryResponse").append(')')
  }
}
