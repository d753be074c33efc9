/*
 * Converts a single PnplRepaymentPlanResponse.Repayment to and from a JSON object; it is reached
 * through the list adapter for repayments in PnplRepaymentPlanResponseJsonAdapter. All six fields
 * are required. fromJson throws through Util.unexpectedNull on a JSON null, and through
 * Util.missingProperty after endObject on an absent key. Keys may arrive in any order, and unknown
 * ones are skipped.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse.Repayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PnplRepaymentPlanResponse_RepaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Repayment>() {
  /**
   * Index order sets the fromJson branch numbers; "is_overdue" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "date", "amount",
      "fee", "is_overdue")

  /**
   * Shared by id, status and date; date is kept as an unparsed string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

  /**
   * There is no default for isOverdue, so an absent or null is_overdue fails the whole repayment.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOverdue")

  /**
   * Each branch simply reassigns its variable, so for a repeated key the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): Repayment {
    var id: String? = null
    var status: String? = null
    var date: String? = null
    var amount: CurrencyAmountBody? = null
    var fee: CurrencyAmountBody? = null
    var isOverdue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        3 -> amount = currencyAmountBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        4 -> fee = currencyAmountBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        5 -> isOverdue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOverdue", "is_overdue",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Fields are checked in constructor order, so a body missing both date and fee reports date.
    reader.endObject()
    return Repayment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
        isOverdue = isOverdue ?: throw Util.missingProperty("isOverdue", "is_overdue", reader)
    )
  }

  /**
   * Every property of Repayment is non-null, so each of the six keys is written with a value.
   */
  public override fun toJson(writer: JsonWriter, value_: Repayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("amount")
    currencyAmountBodyAdapter.toJson(writer, value_.amount)
    writer.name("fee")
    currencyAmountBodyAdapter.toJson(writer, value_.fee)
    writer.name("is_overdue")
    booleanAdapter.toJson(writer, value_.isOverdue)
    writer.endObject()
  }

  /**
   * 57 = 21 + 35 characters for "PnplRepaymentPlanResponse.Repayment" + 1.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PnplRepaymentPlanResponse.Repayment").append(')') }
}
