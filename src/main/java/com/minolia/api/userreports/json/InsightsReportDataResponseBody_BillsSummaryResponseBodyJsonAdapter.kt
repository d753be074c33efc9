package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Decodes both bill summaries of the report data.
 */
internal class InsightsReportDataResponseBody_BillsSummaryResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsReportDataResponseBody.BillsSummaryResponseBody>() {
  /**
   * The positions in this list are the branch numbers in fromJson and must stay aligned with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_amount", "bills")

  private val totalAmountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter<CurrencyAmountBody>(CurrencyAmountBody::class.java, emptySet(), "totalAmount")

  private val billsAdapter: JsonAdapter<List<InsightsReportDataResponseBody.BillsSummaryResponseBody
      .BillsItemResponseBody>?> =
      moshi.adapter<List<InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody>?>(
      Types.newParameterizedType(List::class.java,
      InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody::class.java), emptySet(), "bills")

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("InsightsReportDataResponseBody.BillsSummaryResponseBody")
      .append(')')
  }

  override fun fromJson(reader: JsonReader): InsightsReportDataResponseBody.BillsSummaryResponseBody {
    var totalAmount: CurrencyAmountBody? = null
    var bills: List<InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with the path of the offending value; an absent key is
        // caught later in the constructor call.
        0 -> totalAmount = totalAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "total_amount",
            reader)
        // An absent or null bills value leaves the list null, while an empty array gives an empty
        // list.
        1 -> bills = billsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsightsReportDataResponseBody.BillsSummaryResponseBody(
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount", reader),
        bills = bills
    )
  }

  override fun toJson(writer: JsonWriter, value: InsightsReportDataResponseBody.BillsSummaryResponseBody?) {
    // The value must be non-null; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_amount")
    totalAmountAdapter.toJson(writer, value.totalAmount)
    writer.name("bills")
    billsAdapter.toJson(writer, value.bills)
    writer.endObject()
  }
}
