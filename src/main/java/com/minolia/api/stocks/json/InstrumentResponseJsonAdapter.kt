/*
 * Converts an instrument JSON object to InstrumentResponse and back through three delegate
 * adapters: a String adapter shared by ten properties, a List<String> adapter for universes and an
 * Int adapter for precision. fromJson walks the object key by key through the options table and
 * keeps each value in a nullable local. After endObject it requires all twelve values to be
 * present before calling the constructor. toJson writes the twelve keys in the same order, with
 * logo_url carrying the icon property.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InstrumentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentResponse>() {
  /**
   * Each name's position is the index used in fromJson's when: logo_url is 5 and lands in icon,
   * and precision is 6 and goes through intAdapter. Adding a key means appending it here and
   * adding a branch with the matching number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "asset_code", "name",
      "display_name", "universes", "logo_url", "precision", "symbol", "status", "instrument_type",
      "exchange_region", "exchange_currency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, since a Kotlin class
   * literal cannot carry the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "universes")

  /**
   * Uses the primitive int type, so the value is read as a JSON number into an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "precision")

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit null on
   * any known key throws at once, and a known key that never appears throws after the object is
   * closed.
   */
  override fun fromJson(reader: JsonReader): InstrumentResponse {
    var id: String? = null
    var assetCode: String? = null
    var name: String? = null
    var displayName: String? = null
    var universes: List<String>? = null
    var icon: String? = null
    var precision: Int? = null
    var symbol: String? = null
    var status: String? = null
    var instrumentType: String? = null
    var exchangeRegion: String? = null
    var exchangeCurrency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
            "asset_code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        4 -> universes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("universes",
            "universes", reader)
        5 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "logo_url",
            reader)
        6 -> precision = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precision",
            "precision", reader)
        7 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
            reader)
        8 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        9 -> instrumentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentType",
            "instrument_type", reader)
        10 -> exchangeRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeRegion",
            "exchange_region", reader)
        11 -> exchangeCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeCurrency",
            "exchange_currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every local is checked in constructor-argument order, so when several keys are absent the
    // error reports the first of them in this list, for example id before asset_code.
    return InstrumentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        universes = universes ?: throw Util.missingProperty("universes", "universes", reader),
        icon = icon ?: throw Util.missingProperty("icon", "logo_url", reader),
        precision = precision ?: throw Util.missingProperty("precision", "precision", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        instrumentType = instrumentType ?: throw Util.missingProperty("instrumentType",
            "instrument_type", reader),
        exchangeRegion = exchangeRegion ?: throw Util.missingProperty("exchangeRegion",
            "exchange_region", reader),
        exchangeCurrency = exchangeCurrency ?: throw Util.missingProperty("exchangeCurrency",
            "exchange_currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, instrumentResponse: InstrumentResponse?): Unit {
    // Null input is refused here rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles that case.
    if (instrumentResponse == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, instrumentResponse.id)
    writer.name("asset_code")
    stringAdapter.toJson(writer, instrumentResponse.assetCode)
    writer.name("name")
    stringAdapter.toJson(writer, instrumentResponse.name)
    writer.name("display_name")
    stringAdapter.toJson(writer, instrumentResponse.displayName)
    writer.name("universes")
    listOfStringAdapter.toJson(writer, instrumentResponse.universes)
    writer.name("logo_url")
    stringAdapter.toJson(writer, instrumentResponse.icon)
    writer.name("precision")
    intAdapter.toJson(writer, instrumentResponse.precision)
    writer.name("symbol")
    stringAdapter.toJson(writer, instrumentResponse.symbol)
    writer.name("status")
    stringAdapter.toJson(writer, instrumentResponse.status)
    writer.name("instrument_type")
    stringAdapter.toJson(writer, instrumentResponse.instrumentType)
    writer.name("exchange_region")
    stringAdapter.toJson(writer, instrumentResponse.exchangeRegion)
    writer.name("exchange_currency")
    stringAdapter.toJson(writer, instrumentResponse.exchangeCurrency)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 characters for GeneratedJsonAdapter(, 18 for InstrumentResponse and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InstrumentResponse").append(')')
    }
}
