/*
 * Converts one category's spending summary to and from
 * InsightsReportDataResponseBody.SpentPerCategoryResponseBody, mapping snake_case JSON keys to
 * camelCase properties. fromJson fills seven local slots in any key order through four shared
 * delegate adapters: currency, string, int and float. It builds the object only after the closing
 * brace, so every field is required and non-null. toJson writes the fields back under their
 * snake_case names in a fixed order.
 */
package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class InsightsReportDataResponseBody_SpentPerCategoryResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsReportDataResponseBody.SpentPerCategoryResponseBody>() {
  /**
   * List position sets the selectName index: 0 is total_spent and 6 is target_left_percentage, and
   * these must stay aligned with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_spent", "category_name",
      "category_logo_url", "transactions_count", "target_total_amount", "target_left_amount",
      "target_left_percentage")

  /**
   * Shared by total_spent, target_total_amount and target_left_amount.
   */
  private val currencyAmountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "totalSpent")

  /**
   * Shared by category_name and category_logo_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "transactionsCount")

  /**
   * Only target_left_percentage uses this adapter, and the value is not range-checked.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "targetLeftPercentage")

  public override fun fromJson(reader: JsonReader):
      InsightsReportDataResponseBody.SpentPerCategoryResponseBody {
    // Each slot stays null until its key is read, and a repeated key keeps its last value.
    var totalSpent: CurrencyAmountBody? = null
    var categoryName: String? = null
    var categoryLogoUrl: String? = null
    var transactionsCount: Int? = null
    var targetTotalAmount: CurrencyAmountBody? = null
    var targetLeftAmount: CurrencyAmountBody? = null
    var targetLeftPercentage: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means the key is not in options.
      when (reader.selectName(options)) {
        0 -> {
          totalSpent = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSpent",
              "total_spent", reader)
        }
        1 -> {
          categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
              "category_name", reader)
        }
        2 -> {
          // The logo URL is kept as a plain string, with no URL parsing, and it is required just
          // like the name.
          categoryLogoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryLogoUrl",
              "category_logo_url", reader)
        }
        3 -> {
          transactionsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionsCount",
              "transactions_count", reader)
        }
        4 -> {
          targetTotalAmount = currencyAmountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetTotalAmount", "target_total_amount", reader)
        }
        5 -> {
          targetLeftAmount = currencyAmountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetLeftAmount", "target_left_amount", reader)
        }
        6 -> {
          // The percentage is taken as read and never compared with the two target amounts, so
          // 150.5 alongside any amounts is accepted.
          targetLeftPercentage = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetLeftPercentage", "target_left_percentage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in order, so an object holding only unknown keys reports total_spent
    // as the first missing property.
    return InsightsReportDataResponseBody.SpentPerCategoryResponseBody(
        totalSpent = totalSpent ?: throw Util.missingProperty("totalSpent", "total_spent", reader),
        categoryName = categoryName ?: throw Util.missingProperty("categoryName", "category_name", reader),
        categoryLogoUrl = categoryLogoUrl ?: throw Util.missingProperty("categoryLogoUrl",
            "category_logo_url", reader),
        transactionsCount = transactionsCount ?: throw Util.missingProperty("transactionsCount",
            "transactions_count", reader),
        targetTotalAmount = targetTotalAmount ?: throw Util.missingProperty("targetTotalAmount",
            "target_total_amount", reader),
        targetLeftAmount = targetLeftAmount ?: throw Util.missingProperty("targetLeftAmount",
            "target_left_amount", reader),
        targetLeftPercentage = targetLeftPercentage ?:
            throw Util.missingProperty("targetLeftPercentage", "target_left_percentage", reader)
        )
  }

  public override fun toJson(writer: JsonWriter,
      value: InsightsReportDataResponseBody.SpentPerCategoryResponseBody?) {
    // Fails before emitting anything, so the writer is left unchanged for a null value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each property goes back under the snake_case name it was read from, in the same order as
    // options.
    writer.name("total_spent")
    currencyAmountAdapter.toJson(writer, value.totalSpent)
    writer.name("category_name")
    stringAdapter.toJson(writer, value.categoryName)
    writer.name("category_logo_url")
    stringAdapter.toJson(writer, value.categoryLogoUrl)
    writer.name("transactions_count")
    intAdapter.toJson(writer, value.transactionsCount)
    writer.name("target_total_amount")
    currencyAmountAdapter.toJson(writer, value.targetTotalAmount)
    writer.name("target_left_amount")
    currencyAmountAdapter.toJson(writer, value.targetLeftAmount)
    writer.name("target_left_percentage")
    floatAdapter.toJson(writer, value.targetLeftPercentage)
    writer.endObject()
  }

  /**
   * The capacity of 81 is 21 prefix characters, 59 of type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("InsightsReportDataResponseBody.SpentPerCategoryResponseBody").append(')') }
}
