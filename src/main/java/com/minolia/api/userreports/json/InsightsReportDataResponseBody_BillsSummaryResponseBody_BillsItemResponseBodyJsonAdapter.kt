package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Three of the four fields are required; bill_name alone may be absent or null.
 */
internal class
    InsightsReportDataResponseBody_BillsSummaryResponseBody_BillsItemResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody>() {
  // Order must match the numbered branches in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "bill_name", "payment_date",
      "category_logo_url")

  private val amountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter<CurrencyAmountBody>(CurrencyAmountBody::class.java, emptySet(), "amount")

  private val billNameAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "billName")

  // Also used for category_logo_url. The null checks for both fields come from the throw at each
  // use, not from this adapter.
  private val paymentDateAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "paymentDate")

  override fun toString(): String = buildString(99) {
      append("GeneratedJsonAdapter(").append("InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody").append(')')
  }

  override
      fun fromJson(reader: JsonReader): InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody
      {
    var amount: CurrencyAmountBody? = null
    var billName: String? = null
    var paymentDate: String? = null
    var categoryLogoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately, naming both the Kotlin property and the JSON key.
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        // A null bill_name is kept as null without error.
        1 -> billName = billNameAdapter.fromJson(reader)
        2 -> paymentDate = paymentDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDate", "payment_date",
            reader)
        // category_logo_url goes through the payment date adapter because both are plain required
        // strings.
        3 -> categoryLogoUrl = paymentDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryLogoUrl",
            "category_logo_url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only after endObject, so a payload lacking several
    // reports just the first one checked: amount, then payment_date, then category_logo_url.
    return InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        billName = billName,
        paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "payment_date", reader),
        categoryLogoUrl = categoryLogoUrl ?: throw Util.missingProperty("categoryLogoUrl", "category_logo_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: InsightsReportDataResponseBody.BillsSummaryResponseBody.BillsItemResponseBody?) {
    // A null item is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("bill_name")
    billNameAdapter.toJson(writer, value.billName)
    writer.name("payment_date")
    paymentDateAdapter.toJson(writer, value.paymentDate)
    writer.name("category_logo_url")
    paymentDateAdapter.toJson(writer, value.categoryLogoUrl)
    writer.endObject()
  }
}
