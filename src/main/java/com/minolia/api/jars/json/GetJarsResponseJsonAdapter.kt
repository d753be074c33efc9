/*
 * Turns a jars listing JSON object into GetJarsResponse and back. fromJson hands the
 * aggregation_results object to the nested AggregateResult adapter and the results array to a list
 * adapter. Writing goes through the same two adapters in the same order. Both keys are required: a
 * missing or null one stops parsing with an exception, while unknown top-level keys are skipped.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetJarsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetJarsResponse>() {
  /**
   * selectName returns 0 for aggregation_results and 1 for results, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aggregation_results", "results")

  private val aggregateResultsAdapter: JsonAdapter<GetJarsResponse.AggregateResult> =
      moshi.adapter(GetJarsResponse.AggregateResult::class.java, emptySet(), "aggregateResults")

  /**
   * The parameterized List<JarResponse> type lets Moshi build a list adapter that reads each array
   * element with the JarResponse adapter.
   */
  private val resultsAdapter: JsonAdapter<List<JarResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JarResponse::class.java), emptySet(), "results")

  /**
   * 37 = 21 prefix characters + 15 for GetJarsResponse + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GetJarsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetJarsResponse {
    var aggregateResults: GetJarsResponse.AggregateResult? = null
    var results: List<JarResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aggregateResults = aggregateResultsAdapter.fromJson(reader)
          if (aggregateResults == null) {
            throw Util.unexpectedNull("aggregateResults", "aggregation_results", reader)
          }
        }
        1 -> {
          results = resultsAdapter.fromJson(reader)
          if (results == null) {
            throw Util.unexpectedNull("results", "results", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so the order of keys in the input does not matter.
    if (aggregateResults == null) {
      throw Util.missingProperty("aggregateResults", "aggregation_results", reader)
    }
    if (results == null) {
      throw Util.missingProperty("results", "results", reader)
    }
    return GetJarsResponse(
        aggregateResults = aggregateResults,
        results = results
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetJarsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aggregation_results")
    aggregateResultsAdapter.toJson(writer, value_.aggregateResults)
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
