/*
 * Reads and writes the nested progress object of UserInfoResponse, which carries three required
 * boolean flags. fromJson matches each key by its index in the options table and skips unknown
 * keys. It builds ProgressResponse only when all three flags have been seen. toJson writes the
 * same three keys back in table order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfoResponse_ProgressResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfoResponse.ProgressResponse>() {
  /**
   * Indices 0, 1 and 2 here are the when branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "first_account_funded", "bills_jar_setup",
      "first_bill_paid")

  /**
   * A single primitive boolean adapter serves all three flags; the name passed is only the first
   * flag's.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "firstAccountFunded")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UserInfoResponse.ProgressResponse").append(')') }

  /**
   * A flag given as null fails immediately through unexpectedNull, while a flag that never appears
   * fails after endObject through missingProperty. So
   * {"first_account_funded":true,"bills_jar_setup":false} throws for first_bill_paid.
   */
  override fun fromJson(reader: JsonReader): UserInfoResponse.ProgressResponse {
    var firstAccountFunded: Boolean? = null
    var billsJarSetup: Boolean? = null
    var firstBillPaid: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          firstAccountFunded = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstAccountFunded", "first_account_funded", reader)
        }

        1 -> {
          billsJarSetup = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("billsJarSetup", "bills_jar_setup", reader)
        }

        2 -> {
          firstBillPaid = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstBillPaid", "first_bill_paid", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserInfoResponse.ProgressResponse(
        firstAccountFunded = firstAccountFunded ?:
            throw Util.missingProperty("firstAccountFunded", "first_account_funded", reader),
        billsJarSetup = billsJarSetup ?:
            throw Util.missingProperty("billsJarSetup", "bills_jar_setup", reader),
        firstBillPaid = firstBillPaid ?:
            throw Util.missingProperty("firstBillPaid", "first_bill_paid", reader)
    )
  }

  /**
   * Output key order matches the options table; a null value is rejected, so callers writing
   * nullable progress must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserInfoResponse.ProgressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_account_funded")
    booleanAdapter.toJson(writer, value_.firstAccountFunded)
    writer.name("bills_jar_setup")
    booleanAdapter.toJson(writer, value_.billsJarSetup)
    writer.name("first_bill_paid")
    booleanAdapter.toJson(writer, value_.firstBillPaid)
    writer.endObject()
  }
}
