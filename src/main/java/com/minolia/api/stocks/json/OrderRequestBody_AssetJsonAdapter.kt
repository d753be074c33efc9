/*
 * Converts OrderRequestBody.Asset to and from a JSON object with two required string keys,
 * asset_code and type, using one String adapter for both. fromJson rejects a null value at once
 * and an absent key after endObject, and it skips unknown keys.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderRequestBody_AssetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderRequestBody.Asset>() {
  /**
   * Position 0 is asset_code and 1 is type, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "type")

  private val assetCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetCode")

  public override fun fromJson(reader: JsonReader): OrderRequestBody.Asset {
    var assetCode: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetCode = assetCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
            "asset_code", reader)
        1 -> type = assetCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderRequestBody.Asset(
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * A null value throws NullPointerException, so a caller that may pass null needs the nullSafe
   * wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value: OrderRequestBody.Asset?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_code")
    assetCodeAdapter.toJson(writer, value.assetCode)
    writer.name("type")
    assetCodeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 44 = 21 for the prefix, 22 for OrderRequestBody.Asset and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OrderRequestBody.Asset").append(')')
    }
}
