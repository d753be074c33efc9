/*
 * Converts FundingSourceResponse to and from a JSON object whose keys match the camelCase property
 * names. Three adapters cover the eight fields. A strict String adapter handles id, status and
 * gatewayName, a nullable String adapter handles the four optional strings, and a Boolean adapter
 * handles isDefault. fromJson fills a nullable local for each field, then checks the required ones
 * after the object closes. toJson emits all eight keys in declaration order.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class FundingSourceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FundingSourceResponse>() {
  /**
   * The position in this list is the selectName result, so index 0 is id and 7 is isDefault. Keep
   * this list aligned with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lastFourDigits", "type",
      "status", "expiryMonth", "expiryYear", "gatewayName", "isDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This is requested for the same String type as stringAdapter. The difference lies in fromJson,
   * which does not reject a null result from this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastFourDigits")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  /**
   * 43 is the exact length: 21 prefix characters, 21 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FundingSourceResponse").append(')') }

  @Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
  override fun fromJson(reader: JsonReader): FundingSourceResponse {
    var id: String? = null
    var lastFourDigits: String? = null
    var type: String? = null
    var status: String? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    var gatewayName: String? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@FundingSourceResponseJsonAdapter.options)) {
        0 -> id = this@FundingSourceResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        // Optional fields accept an explicit null, and an absent key also leaves the local null,
        // so both cases give null in the result.
        1 -> lastFourDigits =
            this@FundingSourceResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
        2 -> type = this@FundingSourceResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
        3 -> status = this@FundingSourceResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        4 -> expiryMonth =
            this@FundingSourceResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
        5 -> expiryYear =
            this@FundingSourceResponseJsonAdapter.nullableStringAdapter.fromJson(reader)
        6 -> gatewayName = this@FundingSourceResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("gatewayName", "gatewayName", reader)
        // Required fields reject JSON null at once. The error names both the Kotlin property and
        // the JSON key.
        7 -> isDefault = this@FundingSourceResponseJsonAdapter.booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isDefault", "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id, status, gatewayName and isDefault decodes with the four
    // optional strings set to null. Dropping status instead throws a missing-property error here.
    return FundingSourceResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastFourDigits = lastFourDigits,
        type = type,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        expiryMonth = expiryMonth,
        expiryYear = expiryYear,
        gatewayName = gatewayName ?: throw Util.missingProperty("gatewayName", "gatewayName", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  override fun toJson(writer: JsonWriter, v_: FundingSourceResponse?) {
    if (v_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this@FundingSourceResponseJsonAdapter.stringAdapter.toJson(writer, v_.id)
    writer.name("lastFourDigits")
    // A null optional value is handed to the writer as null. Whether the key then appears depends
    // on the writer's serializeNulls setting.
    this@FundingSourceResponseJsonAdapter.nullableStringAdapter.toJson(writer, v_.lastFourDigits)
    writer.name("type")
    this@FundingSourceResponseJsonAdapter.nullableStringAdapter.toJson(writer, v_.type)
    writer.name("status")
    this@FundingSourceResponseJsonAdapter.stringAdapter.toJson(writer, v_.status)
    writer.name("expiryMonth")
    this@FundingSourceResponseJsonAdapter.nullableStringAdapter.toJson(writer, v_.expiryMonth)
    writer.name("expiryYear")
    this@FundingSourceResponseJsonAdapter.nullableStringAdapter.toJson(writer, v_.expiryYear)
    writer.name("gatewayName")
    this@FundingSourceResponseJsonAdapter.stringAdapter.toJson(writer, v_.gatewayName)
    writer.name("isDefault")
    this@FundingSourceResponseJsonAdapter.booleanAdapter.toJson(writer, v_.isDefault)
    writer.endObject()
  }
}
