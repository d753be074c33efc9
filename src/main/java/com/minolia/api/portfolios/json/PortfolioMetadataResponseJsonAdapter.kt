/*
 * Converts portfolio metadata JSON objects to PortfolioMetadataResponse and back, passing each
 * value to a child adapter taken once from the Moshi instance. fromJson walks the object, collects
 * fields into local nullables and checks the required ones only after the closing brace. toJson
 * writes every key in a fixed order. Holdings go through a List<Holding> adapter.
 */
package com.minolia.api.portfolios.json

import com.minolia.api.portfolios.json.PortfolioMetadataResponse.Holding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PortfolioMetadataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioMetadataResponse>() {
  /**
   * Key order fixes the indexes that selectName returns: id is 0 and holdings is 5, matching the
   * when branches below. Reordering this list without changing the branches would store values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "risk", "url",
      "sustainable", "holdings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This adapter is requested for the boxed Boolean type because isSustainable may stay null,
   * unlike the required string fields. The JSON key for this property is sustainable, not the
   * property name.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSustainable")

  private val holdingsAdapter: JsonAdapter<List<Holding>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Holding::class.java), emptySet(),
      "holdings")

  override fun fromJson(reader: JsonReader): PortfolioMetadataResponse {
    var id: String? = null
    var name: String? = null
    var risk: String? = null
    var url: String? = null
    var isSustainable: Boolean? = null
    var holdings: List<Holding>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> risk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("risk", "risk",
            reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // There is no null or missing check here, so a JSON null or an absent sustainable key both
        // leave isSustainable null in the result.
        4 -> isSustainable = booleanAdapter.fromJson(reader)
        5 -> holdings = holdingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("holdings",
            "holdings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, in argument order, so an object lacking
    // both id and name reports id. A key that appears twice keeps its last value, because each
    // branch overwrites its local.
    return PortfolioMetadataResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        risk = risk ?: throw Util.missingProperty("risk", "risk", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        isSustainable = isSustainable,
        holdings = holdings ?: throw Util.missingProperty("holdings", "holdings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PortfolioMetadataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("risk")
    stringAdapter.toJson(writer, value_.risk)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("sustainable")
    booleanAdapter.toJson(writer, value_.isSustainable)
    writer.name("holdings")
    holdingsAdapter.toJson(writer, value_.holdings)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PortfolioMetadataResponse").append(')')
  }
}
