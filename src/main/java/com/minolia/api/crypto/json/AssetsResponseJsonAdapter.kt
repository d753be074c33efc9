/*
 * Reads and writes AssetsResponse as a JSON object of nine keys. One String adapter is shared
 * across six text fields, and separate adapters handle the int precision, the PriceData index rate
 * and MarketInfo. fromJson gathers keys in any order into nullable locals and ignores unknown
 * keys; once the object closes it requires all nine. toJson writes every key back under the same
 * JSON names. The Kotlin property indexPrice maps to the JSON key "index_rate" in both directions.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

class AssetsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetsResponse>() {
  /**
   * Order matters: index 7 is "index_rate" and index 8 is "market_info", matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "name", "icon",
      "description", "precision", "symbol", "symbol_position", "index_rate", "market_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetCode")

  /**
   * This adapter is looked up by the primitive int type, so a JSON null for precision fails the
   * read instead of becoming a value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "precision")

  private val priceDataAdapter: JsonAdapter<PriceData> = moshi.adapter(PriceData::class.java,
      emptySet(), "indexPrice")

  private val marketInfoAdapter: JsonAdapter<MarketInfo> = moshi.adapter(MarketInfo::class.java,
      emptySet(), "marketInfo")

  override fun toString(): String = "GeneratedJsonAdapter(AssetsResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AssetsResponse {
    var assetCode: String? = null
    var name: String? = null
    var icon: String? = null
    var description: String? = null
    // precision is held as Int? only so that an absent key can be detected after the loop; it
    // never reaches the constructor as null.
    var precision: Int? = null
    var symbol: String? = null
    var symbolPosition: String? = null
    var indexPrice: PriceData? = null
    var marketInfo: MarketInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
            "asset_code", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> precision = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precision",
            "precision", reader)
        5 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
            reader)
        6 -> symbolPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "symbolPosition", "symbol_position", reader)
        7 -> indexPrice = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexPrice",
            "index_rate", reader)
        8 -> marketInfo = marketInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketInfo",
            "market_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name must be skipped before its value because selectName leaves it
          // unconsumed when it returns -1.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated top to bottom, so only the first absent key is reported. For
    // example, an object with every key except "market_info" leaves marketInfo null, and
    // construction stops at that argument with missingProperty naming marketInfo and market_info.
    return AssetsResponse(
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        precision = precision ?: throw Util.missingProperty("precision", "precision", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        symbolPosition = symbolPosition ?: throw Util.missingProperty("symbolPosition",
            "symbol_position", reader),
        indexPrice = indexPrice ?: throw Util.missingProperty("indexPrice", "index_rate", reader),
        marketInfo = marketInfo ?: throw Util.missingProperty("marketInfo", "market_info", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AssetsResponse?) {
    if (value == null) {
      // The check runs before beginObject, so a null value leaves the writer untouched.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_code")
    stringAdapter.toJson(writer, value.assetCode)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("precision")
    intAdapter.toJson(writer, value.precision)
    writer.name("symbol")
    stringAdapter.toJson(writer, value.symbol)
    writer.name("symbol_position")
    stringAdapter.toJson(writer, value.symbolPosition)
    writer.name("index_rate")
    priceDataAdapter.toJson(writer, value.indexPrice)
    writer.name("market_info")
    marketInfoAdapter.toJson(writer, value.marketInfo)
    writer.endObject()
  }
}
