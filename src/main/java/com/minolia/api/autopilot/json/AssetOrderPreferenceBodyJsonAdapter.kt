/*
 * Converts `AssetOrderPreferenceBody` to and from JSON with Moshi. A single String adapter serves
 * `asset`, `side` and `unit`, and a primitive Float adapter serves `pct_value`. `fromJson` gathers
 * values into nullable locals in any key order and skips unrecognized keys. After `endObject` it
 * builds the object, throwing if any of the four values is absent. `toJson` emits all four keys in
 * a fixed order.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssetOrderPreferenceBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetOrderPreferenceBody>() {
  /**
   * Option indices 0 to 3 must stay aligned with the `when` branches in `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset", "side", "unit",
      "pct_value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "assetId")

  /**
   * Looked up for the primitive float type, since `pctValue` is a non-null Float.
   */
  private val pctValueAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "pctValue")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AssetOrderPreferenceBody").append(')') }

  public override fun fromJson(reader: JsonReader): AssetOrderPreferenceBody {
    var assetId: String? = null
    var side: String? = null
    var unit: String? = null
    var pctValue: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset",
            reader)
        1 -> side = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side",
            reader)
        2 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        3 -> pctValue = pctValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pctValue",
            "pct_value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys with object or array values are skipped whole, so nested data in extra
          // fields does not disturb parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in parameter order, so when several keys are missing the error names the first,
    // `assetId` before `side`.
    return AssetOrderPreferenceBody(
        assetId = assetId ?: throw Util.missingProperty("assetId", "asset", reader),
        side = side ?: throw Util.missingProperty("side", "side", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        pctValue = pctValue ?: throw Util.missingProperty("pctValue", "pct_value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AssetOrderPreferenceBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("side")
    stringAdapter.toJson(writer, value_.side)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("pct_value")
    pctValueAdapter.toJson(writer, value_.pctValue)
    writer.endObject()
  }
}
