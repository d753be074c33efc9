/*
 * Converts the currency object of a forex quote request between JSON and
 * ForexQuoteRequestBody.Currency, mapping asset_code to assetCode and type to type. fromJson uses
 * a bitmask to record whether type was supplied. If it was, fromJson calls the constructor
 * directly. If not, it calls Kotlin's default-arguments constructor through reflection so the
 * class's own default for type applies, and it caches that constructor in constructorRef. toJson
 * always writes both keys in a fixed order.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ForexQuoteRequestBody.Currency].
 */
class ForexQuoteRequestBody_CurrencyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ForexQuoteRequestBody.Currency>() {
  private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "type")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "assetCode")

  /**
   * If two threads reach the lookup at once, each does the reflective lookup and stores the same
   * constructor, so whichever value remains can be used.
   */
  @Volatile
  private var constructorRef: Constructor<ForexQuoteRequestBody.Currency>? = null

  override fun fromJson(reader: JsonReader): ForexQuoteRequestBody.Currency {
    var assetCode: String? = null
    var type: String? = null
    // Bit 1 is cleared once "type" is read; while set, the constructor default for "type" applies.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails at once; an absent key is only caught after the loop,
        // and a repeated key keeps its last value.
        0 -> assetCode = stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("assetCode", "asset_code", reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, mask is -1 with the bit of value 2 cleared, which is -3, so type was
    // read as non-null and the cast holds; with only {"asset_code":"X"}, mask stays -1 and the
    // reflective path runs.
    if (mask == -3) {
      return ForexQuoteRequestBody.Currency(
        assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        type as String
      )
    }
    val localConstructor: Constructor<ForexQuoteRequestBody.Currency> = constructorRef
      ?: ForexQuoteRequestBody.Currency::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, so type is passed
    // as null here; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
      assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
      type,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ForexQuoteRequestBody.Currency?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_code")
    stringAdapter.toJson(writer, value.assetCode)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForexQuoteRequestBody.Currency)"
}
