package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87
import java.io.IOException

class AssetsResponseJsonAdapter(
  moshi: z87
) : vq5<AssetsResponse>() {
  /**
   * Order must match the when branches: index 4 is "precision" and 7 is "index_rate", which fills
   * indexPrice.
   */
  private val options: bt5.a = bt5.a.a("asset_code", "name", "icon",
      "description", "precision", "symbol", "symbol_position", "index_rate", "market_info")

  private val stringAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "assetCode")

  /**
   * The Int adapter is requested by the primitive class, matching the non-null precision field.
   */
  private val intAdapter: vq5<Int> = moshi.c(Int::class.javaPrimitiveType,
      emptySet(), "precision")

  private val priceDataAdapter: vq5<PriceData> = moshi.c(PriceData::class.java,
      emptySet(), "indexPrice")

  private val marketInfoAdapter: vq5<MarketInfo> = moshi.c(MarketInfo::class.java,
      emptySet(), "marketInfo")

  override fun toString(): String = "GeneratedJsonAdapter(AssetsResponse)"

  @Throws(IOException::class)
  override fun a(reader: bt5): AssetsResponse {
    var assetCode: String? = null
    var name: String? = null
    var icon: String? = null
    var description: String? = null
    // Boxed so that a missing precision can be noticed; zero is a valid value here, not a marker.
    var precision: Int? = null
    var symbol: String? = null
    var symbolPosition: String? = null
    var indexPrice: PriceData? = null
    var marketInfo: MarketInfo? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        0 -> assetCode = stringAdapter.a(reader) ?: throw Util.j("assetCode",
            "asset_code", reader)
        1 -> name = stringAdapter.a(reader) ?: throw Util.j("name", "name", reader)
        2 -> icon = stringAdapter.a(reader) ?: throw Util.j("icon", "icon", reader)
        3 -> description = stringAdapter.a(reader) ?: throw Util.j("description",
            "description", reader)
        // A null result for precision throws rather than defaulting to zero.
        4 -> precision = intAdapter.a(reader) ?: throw Util.j("precision",
            "precision", reader)
        5 -> symbol = stringAdapter.a(reader) ?: throw Util.j("symbol", "symbol",
            reader)
        6 -> symbolPosition = stringAdapter.a(reader) ?: throw Util.j(
            "symbolPosition", "symbol_position", reader)
        7 -> indexPrice = priceDataAdapter.a(reader) ?: throw Util.j("indexPrice",
            "index_rate", reader)
        8 -> marketInfo = marketInfoAdapter.a(reader) ?: throw Util.j("marketInfo",
            "market_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // All nine keys are required; the first missing one, in constructor order, throws.
    return AssetsResponse(
        assetCode = assetCode ?: throw Util.e("assetCode", "asset_code", reader),
        name = name ?: throw Util.e("name", "name", reader),
        icon = icon ?: throw Util.e("icon", "icon", reader),
        description = description ?: throw Util.e("description", "description", reader),
        precision = precision ?: throw Util.e("precision", "precision", reader),
        symbol = symbol ?: throw Util.e("symbol", "symbol", reader),
        symbolPosition = symbolPosition ?: throw Util.e("symbolPosition",
            "symbol_position", reader),
        indexPrice = indexPrice ?: throw Util.e("indexPrice", "index_rate", reader),
        marketInfo = marketInfo ?: throw Util.e("marketInfo", "market_info", reader)
    )
  }

  @Throws(IOException::class)
  override fun d(writer: ku5, value: AssetsResponse?) {
    // A null value is refused outright rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("asset_code")
    stringAdapter.d(writer, value.assetCode)
    writer.G("name")
    stringAdapter.d(writer, value.name)
    writer.G("icon")
    stringAdapter.d(writer, value.icon)
    writer.G("description")
    stringAdapter.d(writer, value.description)
    writer.G("precision")
    intAdapter.d(writer, value.precision)
    writer.G("symbol")
    stringAdapter.d(writer, value.symbol)
    writer.G("symbol_position")
    stringAdapter.d(writer, value.symbolPosition)
    // The JSON key differs from the property: indexPrice is written back as "index_rate".
    writer.G("index_rate")
    priceDataAdapter.d(writer, value.indexPrice)
    writer.G("market_info")
    marketInfoAdapter.d(writer, value.marketInfo)
    writer.z()
  }
}
