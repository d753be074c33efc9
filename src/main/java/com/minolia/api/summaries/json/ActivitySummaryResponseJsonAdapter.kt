/*
 * Reads and writes ActivitySummaryResponse as a JSON object with two required float keys. Both
 * fields are read and written through the one Float adapter, outgoingAmountAdapter. The options
 * order ties index 0 to spending_amount and index 1 to income_amount, and toJson writes the two
 * keys in that same order.
 */
package com.minolia.api.summaries.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivitySummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivitySummaryResponse>() {
  /**
   * This order sets the indices that selectName returns, with spending_amount as 0 and
   * income_amount as 1, so reordering it means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("spending_amount",
      "income_amount")

  private val outgoingAmountAdapter: JsonAdapter<Float> = moshi.adapter(
      Float::class.java, emptySet(), "outgoingAmount")

  override fun fromJson(reader: JsonReader): ActivitySummaryResponse {
    // Both values stay null until their key is read, so the checks after endObject can tell which
    // one is absent.
    var outgoingAmount: Float? = null
    var incomingAmount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          outgoingAmount = outgoingAmountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("outgoingAmount", "spending_amount", reader)
        }
        1 -> {
          // This branch also reads through outgoingAmountAdapter, and a JSON null for
          // income_amount throws here.
          incomingAmount = outgoingAmountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("incomingAmount", "income_amount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivitySummaryResponse(
        outgoingAmount ?: throw Util.missingProperty("outgoingAmount", "spending_amount", reader),
        incomingAmount ?: throw Util.missingProperty("incomingAmount", "income_amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivitySummaryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spending_amount")
    outgoingAmountAdapter.toJson(writer, value.outgoingAmount)
    writer.name("income_amount")
    outgoingAmountAdapter.toJson(writer, value.incomingAmount)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("ActivitySummaryResponse")
    append(')')
  }
}
