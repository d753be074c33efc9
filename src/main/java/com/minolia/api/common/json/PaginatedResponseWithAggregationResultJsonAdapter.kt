/*
 * Converts PaginatedResponseWithAggregationResult to and from JSON with Moshi for two
 * caller-supplied element types. types[0] is the results element type and types[1] the
 * aggregation_results element type; swapping them builds each list adapter for the wrong list.
 * fromJson matches keys by their index in options, keeps absent optional fields null, skips
 * unknown keys and requires count to be present and non-null. toJson writes all five keys in a
 * fixed order.
 */
package com.minolia.api.common.json

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaginatedResponseWithAggregationResultJsonAdapter<ResultType, AggregationResultType>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<PaginatedResponseWithAggregationResult<ResultType?,
    AggregationResultType?>>() {
  init {
    // Fails fast with IllegalArgumentException; for example, passing one type reports "but
    // received 1".
    require(types.size == 2) {
      buildString {
        append("TypeVariable mismatch: Expecting 2 types for generic type variables [ResultType, AggregationResultType], but received ")
            .append(types.size)
      }
    }
  }

  /**
   * Positions 0 to 4 here map to the when branches in fromJson; reordering one side alone
   * misroutes values.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("count", "next", "previous", "aggregation_results", "results")

  /**
   * Built for the primitive Int class; count is the only non-nullable field in the model.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "count")
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "nextPage")
  private val aggregationResultsAdapter: JsonAdapter<List<AggregationResultType?>?> =
      moshi.adapter<List<AggregationResultType?>?>(Types.newParameterizedType(List::class.java, types[1]),
      emptySet(), "aggregationResults")
  private val resultsAdapter: JsonAdapter<List<ResultType?>?> =
      moshi.adapter<List<ResultType?>?>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "results")

  override fun fromJson(reader: JsonReader):
      PaginatedResponseWithAggregationResult<ResultType?, AggregationResultType?> {
    reader.beginObject()
    var count: Int? = null
    var nextPage: String? = null
    var previousPage: String? = null
    var aggregationResults: List<AggregationResultType?>? = null
    var results: List<ResultType?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for count is rejected here with an unexpected-null error instead of being
        // stored.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> nextPage = stringAdapter.fromJson(reader)
        2 -> previousPage = stringAdapter.fromJson(reader)
        3 -> aggregationResults = aggregationResultsAdapter.fromJson(reader)
        4 -> results = resultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // count is still null only if the key never appeared, e.g. {"results": []}, which raises a
    // missing-property error; every other field may stay null.
    return PaginatedResponseWithAggregationResult(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        nextPage = nextPage,
        previousPage = previousPage,
        aggregationResults = aggregationResults,
        results = results
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PaginatedResponseWithAggregationResult<ResultType?, AggregationResultType?>?) {
    // Null input throws instead of being written as JSON null; callers wrap the adapter with
    // nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("next")
    stringAdapter.toJson(writer, value_.nextPage)
    writer.name("previous")
    stringAdapter.toJson(writer, value_.previousPage)
    writer.name("aggregation_results")
    aggregationResultsAdapter.toJson(writer, value_.aggregationResults)
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PaginatedResponseWithAggregationResult").append(')')
      }
}
