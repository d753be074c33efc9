/*
 * Converts PnplRepaymentPlanResponse to and from a JSON object, reading keys in any order into
 * local variables and building the object once the object closes. id, repayments, status, amount,
 * fee and frequency are required: a JSON null fails at once, and an absent key fails after
 * endObject. image, name and transfer_date may be null or missing. The repayments array is read
 * through a list adapter that hands each element to the adapter Moshi supplies for
 * PnplRepaymentPlanResponse.Repayment.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PnplRepaymentPlanResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PnplRepaymentPlanResponse>() {
  /**
   * selectName returns the index in this list, which is the branch number in fromJson; e.g.
   * "transfer_date" selects branch 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "repayments", "image",
      "name", "status", "amount", "fee", "transfer_date", "frequency")

  /**
   * Used for the required strings id, status and frequency.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Built from List<Repayment> with Types.newParameterizedType so Moshi can resolve the element
   * type. An empty JSON array gives an empty list, while a JSON null is rejected in fromJson.
   */
  private val repaymentListAdapter: JsonAdapter<List<PnplRepaymentPlanResponse.Repayment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PnplRepaymentPlanResponse.Repayment::class.java), emptySet(), "repayments")

  /**
   * Shared by the three nullable fields image, name and transfer_date.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "image")

  /**
   * Used for both amount and fee.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

  /**
   * Each branch simply reassigns its variable, so for a repeated key the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): PnplRepaymentPlanResponse {
    var id: String? = null
    var repayments: List<PnplRepaymentPlanResponse.Repayment>? = null
    var image: String? = null
    var name: String? = null
    var status: String? = null
    var amount: CurrencyAmountBody? = null
    var fee: CurrencyAmountBody? = null
    var transferDate: String? = null
    var frequency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> repayments = repaymentListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repayments",
            "repayments", reader)
        2 -> image = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        5 -> amount = currencyAmountBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        6 -> fee = currencyAmountBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        7 -> transferDate = nullableStringAdapter.fromJson(reader)
        8 -> frequency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency", "frequency",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, even
          // when the unknown value is an object or array.
          reader.skipValue()
        }
      }
    }
    // Missing-field checks run in constructor order, so a body lacking both status and fee reports
    // status.
    reader.endObject()
    return PnplRepaymentPlanResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        repayments = repayments ?: throw Util.missingProperty("repayments", "repayments", reader),
        image = image,
        name = name,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
        transferDate = transferDate,
        frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader)
    )
  }

  /**
   * A null image, name or transferDate is still passed to the writer; whether its key appears
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PnplRepaymentPlanResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("repayments")
    repaymentListAdapter.toJson(writer, value_.repayments)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("amount")
    currencyAmountBodyAdapter.toJson(writer, value_.amount)
    writer.name("fee")
    currencyAmountBodyAdapter.toJson(writer, value_.fee)
    writer.name("transfer_date")
    nullableStringAdapter.toJson(writer, value_.transferDate)
    writer.name("frequency")
    stringAdapter.toJson(writer, value_.frequency)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 + 25 characters for the class name + 1.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PnplRepaymentPlanResponse").append(')') }
}
