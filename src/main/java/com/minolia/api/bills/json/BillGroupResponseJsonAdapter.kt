/*
 * Converts BillGroupResponse to and from JSON. fromJson reads keys in any order, routes each
 * through a per-type adapter created once in the constructor, and builds the result only after the
 * object ends. Because no parameter has a default, the constructor is always called directly, with
 * no bit mask or reflection. toJson writes the nine keys in a fixed order.
 */
package com.minolia.api.bills.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BillGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BillGroupResponse>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category_id", "name", "last_paid_amount",
      "merchant_name", "merchant_logo_url", "occurrence", "status", "upcoming")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "categoryId")

  /**
   * The type is nullable, so a JSON null for last_paid_amount is passed on rather than rejected.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody?> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "lastPaidAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "merchantName")

  private val upcomingListAdapter: JsonAdapter<List<UpcomingBillOccurrenceResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UpcomingBillOccurrenceResponse::class.java), emptySet(),
      "upcoming")

  /**
   * A required value that is still null after the loop, because its key never appeared, makes
   * missingProperty throw. A JSON null for a required key fails earlier, through unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): BillGroupResponse {
    var id: String? = null
    var categoryId: Int? = null
    var name: String? = null
    var lastPaidAmount: CurrencyAmountBody? = null
    var merchantName: String? = null
    var merchantLogoUrl: String? = null
    var occurrence: String? = null
    var status: String? = null
    var upcoming: List<UpcomingBillOccurrenceResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys come back as -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // Keys 3, 4, 5 and 8 accept JSON null, matching the nullable properties.
        3 -> lastPaidAmount = currencyAmountBodyAdapter.fromJson(reader)
        4 -> merchantName = nullableStringAdapter.fromJson(reader)
        5 -> merchantLogoUrl = nullableStringAdapter.fromJson(reader)
        6 -> occurrence = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurrence", "occurrence", reader)
        7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        8 -> upcoming = upcomingListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BillGroupResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        lastPaidAmount = lastPaidAmount,
        merchantName = merchantName,
        merchantLogoUrl = merchantLogoUrl,
        occurrence = occurrence ?: throw Util.missingProperty("occurrence", "occurrence", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        upcoming = upcoming
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: BillGroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written, and the four nullable values may be null. Whether a key with a
    // null value is emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("last_paid_amount")
    currencyAmountBodyAdapter.toJson(writer, value_.lastPaidAmount)
    writer.name("merchant_name")
    nullableStringAdapter.toJson(writer, value_.merchantName)
    writer.name("merchant_logo_url")
    nullableStringAdapter.toJson(writer, value_.merchantLogoUrl)
    writer.name("occurrence")
    stringAdapter.toJson(writer, value_.occurrence)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("upcoming")
    upcomingListAdapter.toJson(writer, value_.upcoming)
    writer.endObject()
  }

  /**
   * 39 is the 21-character prefix plus 17 for the class name plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BillGroupResponse")
      append(')')
  }
}
