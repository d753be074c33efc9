/*
 * Converts PaginatedResponse to and from JSON with Moshi for one caller-supplied result type. The
 * constructor takes exactly one Type, the element type of results. From that Type it builds a list
 * adapter, and it shares one String adapter between both page links. fromJson matches keys by
 * their index in options, keeps absent fields null and skips unknown keys. toJson writes keys in
 * the fixed order next, previous, results.
 */
package com.minolia.api.common.json

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaginatedResponseJsonAdapter<ResultType>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<PaginatedResponse<ResultType?>>() {
  init {
    // Fails fast with IllegalArgumentException; for example, passing two types reports "but
    // received 2".
    require(types.size == 1) {
      buildString {
        append("TypeVariable mismatch: Expecting 1 type for generic type variables [ResultType], but received ")
            .append(types.size)
      }
    }
  }

  /**
   * Index order here (0 next, 1 previous, 2 results) is what the when in fromJson matches on, so
   * both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "previous", "results")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "nextPage")
  /**
   * types[0] becomes the element type, so a Type for Foo yields an adapter for List<Foo>.
   */
  private val resultsAdapter: JsonAdapter<List<ResultType?>?> =
      moshi.adapter<List<ResultType?>?>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "results")

  override fun fromJson(reader: JsonReader): PaginatedResponse<ResultType?> {
    reader.beginObject()
    var nextPage: String? = null
    var previousPage: String? = null
    var results: List<ResultType?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nextPage = stringAdapter.fromJson(reader)
        1 -> previousPage = stringAdapter.fromJson(reader)
        2 -> results = resultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaginatedResponse(
        nextPage = nextPage,
        previousPage = previousPage,
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaginatedResponse<ResultType?>?) {
    // Null input throws instead of being written as JSON null; callers wrap the adapter with
    // nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    stringAdapter.toJson(writer, value_.nextPage)
    writer.name("previous")
    stringAdapter.toJson(writer, value_.previousPage)
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaginatedResponse").append(')') }
}
