/*
 * Converts PnplJarResponse to and from a JSON object with snake_case keys, handing each field to
 * an adapter obtained from the Moshi passed in. fromJson reads keys in any order into local
 * nullable variables. It builds the object only after the closing brace, and fails on a required
 * field that is null or missing. toJson writes all ten keys in a fixed order. repayment_plans goes
 * through a list adapter, so each element is decoded by the adapter Moshi supplies for
 * PnplRepaymentPlanResponse.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PnplJarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PnplJarResponse>() {
  /**
   * The index of each name here is the branch number that selectName yields in fromJson, e.g.
   * "credit_limit" is index 6; reordering or inserting names means renumbering the when branches
   * to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account_id", "name",
      "order", "type", "balance", "credit_limit", "repayment_plans", "routing_number",
      "account_number")

  /**
   * Shared by id, account_id, name and type, each of which rejects a JSON null in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  /**
   * Used for both balance and credit_limit.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "balance")

  private
      val repaymentPlanListAdapter: JsonAdapter<List<PnplRepaymentPlanResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PnplRepaymentPlanResponse::class.java),
      emptySet(), "repaymentPlans")

  /**
   * Read for routing_number and account_number, where a JSON null and an absent key both leave the
   * property null.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "routingNumber")

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins. A required key given
   * as JSON null fails at once through Util.unexpectedNull. A required key that never appears
   * fails only after endObject, through Util.missingProperty.
   */
  public override fun fromJson(reader: JsonReader): PnplJarResponse {
    var id: String? = null
    var accountId: String? = null
    var name: String? = null
    var order: Int? = null
    var type: String? = null
    var balance: CurrencyAmountBody? = null
    var creditLimit: CurrencyAmountBody? = null
    var repaymentPlans: List<PnplRepaymentPlanResponse>? = null
    var routingNumber: String? = null
    var accountNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "account_id",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> balance = currencyAmountBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        6 -> creditLimit = currencyAmountBodyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("creditLimit", "credit_limit", reader)
        7 -> repaymentPlans = repaymentPlanListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("repaymentPlans", "repayment_plans", reader)
        // No null check: routing_number and account_number may be null or omitted.
        8 -> routingNumber = nullableStringAdapter.fromJson(reader)
        9 -> accountNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value, nested objects or arrays included, keeps
          // the reader on the next key, so unknown fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    // Required checks run in constructor-argument order after the object is consumed, so a body
    // lacking both name and type reports name.
    reader.endObject()
    return PnplJarResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        creditLimit = creditLimit ?: throw Util.missingProperty("creditLimit", "credit_limit", reader),
        repaymentPlans = repaymentPlans ?: throw Util.missingProperty("repaymentPlans", "repayment_plans", reader),
        routingNumber = routingNumber,
        accountNumber = accountNumber
    )
  }

  /**
   * Keys are written in options order whatever order they were read in. For a null routing_number
   * or account_number, the writer either emits null or drops the key, according to its
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PnplJarResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("balance")
    currencyAmountBodyAdapter.toJson(writer, value_.balance)
    writer.name("credit_limit")
    currencyAmountBodyAdapter.toJson(writer, value_.creditLimit)
    writer.name("repayment_plans")
    repaymentPlanListAdapter.toJson(writer, value_.repaymentPlans)
    writer.name("routing_number")
    nullableStringAdapter.toJson(writer, value_.routingNumber)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(PnplJarResponse)": 21 + 15 + 1
   * characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PnplJarResponse").append(')') }
}
