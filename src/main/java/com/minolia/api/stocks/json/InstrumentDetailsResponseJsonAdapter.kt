/*
 * Converts InstrumentDetailsResponse to and from JSON for Moshi. fromJson walks the object once,
 * matching each key against options by index, storing values in nullable locals and skipping
 * unknown keys. Only after endObject does it build the instance, throwing for any required field
 * that never appeared. toJson writes all eighteen keys in the same order as options. It hands
 * nested objects to the adapters for InstrumentFundamentalsResponse,
 * InstrumentSustainabilityResponse and InstrumentAnalystRecommendation, which are created once in
 * the constructor and reused on every call.
 */
package com.minolia.api.stocks.json

import com.minolia.api.stocks.json.InstrumentDetailsResponse.InstrumentAnalystRecommendation
import com.minolia.api.stocks.json.InstrumentDetailsResponse.InstrumentFundamentalsResponse
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstrumentDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentDetailsResponse>() {
  /**
   * Index order matters: selectName returns a key's position here, and the when branches in
   * fromJson use the same numbers, so inserting a key shifts every later branch. For example,
   * logo_url is index 5 and lands in icon.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "asset_code", "name",
      "description", "display_name", "logo_url", "precision", "symbol", "status",
      "instrument_type", "exchange_region", "exchange_currency", "sector", "industry",
      "fundamentals", "sustainability_info", "analyst_recommendation", "investor_relations_url")

  /**
   * Although requested under the name id, this single adapter reads and writes all eleven required
   * string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "precision")

  /**
   * Requests the same String type as stringAdapter. What makes sector, industry and
   * investor_relations_url optional is that their branches keep a null result instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sector")

  /**
   * Fundamentals is required, so a null from this adapter is rejected in fromJson. The two
   * adapters below differ: their results are stored as they are.
   */
  private val fundamentalsAdapter: JsonAdapter<InstrumentFundamentalsResponse> =
      moshi.adapter(InstrumentFundamentalsResponse::class.java, emptySet(), "fundamentals")

  private val sustainabilityInfoAdapter: JsonAdapter<InstrumentSustainabilityResponse?> =
      moshi.adapter(InstrumentSustainabilityResponse::class.java, emptySet(),
      "sustainabilityInfo")

  private val analystRecommendationAdapter: JsonAdapter<InstrumentAnalystRecommendation?> =
      moshi.adapter(InstrumentAnalystRecommendation::class.java, emptySet(),
      "analystRecommendation")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InstrumentDetailsResponse").append(')')
    }

  /**
   * Each local starts as null, so after the loop null means the key was absent. For required
   * fields that leads to missingProperty; for optional ones the null becomes the property value.
   */
  override fun fromJson(reader: JsonReader): InstrumentDetailsResponse {
    var id: String? = null
    var assetCode: String? = null
    var name: String? = null
    var description: String? = null
    var displayName: String? = null
    var icon: String? = null
    var precision: Int? = null
    var symbol: String? = null
    var status: String? = null
    var instrumentType: String? = null
    var exchangeRegion: String? = null
    var exchangeCurrency: String? = null
    var sector: String? = null
    var industry: String? = null
    var fundamentals: InstrumentFundamentalsResponse? = null
    var sustainabilityInfo: InstrumentSustainabilityResponse? = null
    var analystRecommendation: InstrumentAnalystRecommendation? = null
    var investorRelationsUrl: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier local, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required fields an explicit JSON null fails at once through unexpectedNull. It
        // receives both the Kotlin name and the JSON key, for example icon and logo_url, plus the
        // reader for the location.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
            "asset_code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        5 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "logo_url",
            reader)
        6 -> precision = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precision",
            "precision", reader)
        7 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
            reader)
        8 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        9 -> instrumentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "instrumentType", "instrument_type", reader)
        10 -> exchangeRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "exchangeRegion", "exchange_region", reader)
        11 -> exchangeCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "exchangeCurrency", "exchange_currency", reader)
        // Optional fields accept both an explicit null and a missing key, leaving the local null
        // in either case.
        12 -> sector = nullableStringAdapter.fromJson(reader)
        13 -> industry = nullableStringAdapter.fromJson(reader)
        14 -> fundamentals = fundamentalsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fundamentals", "fundamentals", reader)
        15 -> sustainabilityInfo = sustainabilityInfoAdapter.fromJson(reader)
        16 -> analystRecommendation = analystRecommendationAdapter.fromJson(reader)
        17 -> investorRelationsUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the instance is built, so missingProperty is checked only once the
    // whole object, including any skipped keys, has been read.
    reader.endObject()
    // Required locals are unwrapped with missingProperty. For example, a body lacking fundamentals
    // fails here even if every other key is present.
    return InstrumentDetailsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
        icon = icon ?: throw Util.missingProperty("icon", "logo_url", reader),
        precision = precision ?: throw Util.missingProperty("precision", "precision", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        instrumentType = instrumentType ?: throw Util.missingProperty("instrumentType",
            "instrument_type", reader),
        exchangeRegion = exchangeRegion ?: throw Util.missingProperty("exchangeRegion",
            "exchange_region", reader),
        exchangeCurrency = exchangeCurrency ?: throw Util.missingProperty("exchangeCurrency",
            "exchange_currency", reader),
        sector = sector,
        industry = industry,
        fundamentals = fundamentals ?: throw Util.missingProperty("fundamentals", "fundamentals",
            reader),
        sustainabilityInfo = sustainabilityInfo,
        analystRecommendation = analystRecommendation,
        investorRelationsUrl = investorRelationsUrl
    )
  }

  /**
   * A null value throws, so callers that must write null need the nullSafe wrapper named in the
   * message. Keys are written in the options order, and optional fields are passed unchanged to
   * their adapters.
   */
  override fun toJson(writer: JsonWriter, value: InstrumentDetailsResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("asset_code")
      stringAdapter.toJson(writer, value.assetCode)
      writer.name("name")
      stringAdapter.toJson(writer, value.name)
      writer.name("description")
      stringAdapter.toJson(writer, value.description)
      writer.name("display_name")
      stringAdapter.toJson(writer, value.displayName)
      writer.name("logo_url")
      stringAdapter.toJson(writer, value.icon)
      writer.name("precision")
      intAdapter.toJson(writer, value.precision)
      writer.name("symbol")
      stringAdapter.toJson(writer, value.symbol)
      writer.name("status")
      stringAdapter.toJson(writer, value.status)
      writer.name("instrument_type")
      stringAdapter.toJson(writer, value.instrumentType)
      writer.name("exchange_region")
      stringAdapter.toJson(writer, value.exchangeRegion)
      writer.name("exchange_currency")
      stringAdapter.toJson(writer, value.exchangeCurrency)
      writer.name("sector")
      nullableStringAdapter.toJson(writer, value.sector)
      writer.name("industry")
      nullableStringAdapter.toJson(writer, value.industry)
      writer.name("fundamentals")
      fundamentalsAdapter.toJson(writer, value.fundamentals)
      writer.name("sustainability_info")
      sustainabilityInfoAdapter.toJson(writer, value.sustainabilityInfo)
      writer.name("analyst_recommendation")
      analystRecommendationAdapter.toJson(writer, value.analystRecommendation)
      writer.name("investor_relations_url")
      nullableStringAdapter.toJson(writer, value.investorRelationsUrl)
      writer.endObject()
    }
}
