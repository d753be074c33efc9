/*
 * Converts a watchlist between a snake_case JSON object and WatchlistResponse. fromJson reads each
 * known key into a nullable local, skips unknown keys and rejects explicit nulls as they appear.
 * After the closing brace it rejects absent keys and builds the watchlist. toJson writes the five
 * keys back in a fixed order, reusing the shared string adapter for the four text fields.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WatchlistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistResponse>() {
  /**
   * The when branches in fromJson use these positions (0 for id through 4 for assets), so the
   * order must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name",
      "asset_type", "assets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built from a parameterized List<String> type, so Moshi's own handling of the elements decides
   * what each array item must be.
   */
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "assets")

  override fun toString(): String = "GeneratedJsonAdapter(WatchlistResponse)"

  override fun fromJson(reader: JsonReader): WatchlistResponse {
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var assetType: String? = null
    var assets: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType",
            "asset_type", reader)
        // An empty array is accepted and gives an empty list; only a JSON null or an absent assets
        // key fails.
        4 -> assets = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
            "assets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader aligned, even when the unknown
          // value is a nested structure.
          reader.skipValue()
        }
      }
    }
    // Missing-key checks run only after this call, so an object lacking slug is read completely
    // before missingProperty fails.
    reader.endObject()
    return WatchlistResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        assetType = assetType ?: throw Util.missingProperty("assetType", "asset_type", reader),
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
    )
  }

  /**
   * A null watchlist throws here rather than being written as JSON null; wrap the adapter with
   * nullSafe() when null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: WatchlistResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("asset_type")
    stringAdapter.toJson(writer, value_.assetType)
    writer.name("assets")
    stringListAdapter.toJson(writer, value_.assets)
    writer.endObject()
  }
}
