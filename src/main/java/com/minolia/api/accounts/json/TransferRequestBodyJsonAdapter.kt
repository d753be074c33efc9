/*
 * Converts `TransferRequestBody` to and from a JSON object with Moshi, mapping the snake_case keys
 * to the Kotlin properties. `fromJson` reads keys in any order into nullable locals. It builds the
 * object only after the whole JSON object is consumed, so required fields are checked once every
 * key has been seen. `toJson` writes the four keys in a fixed order. Both account IDs share one
 * String adapter, and `amount` has its own nullable one.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TransferRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransferRequestBody>() {
  /**
   * Indices are what `selectName` returns: 0 for `account_id_to` through 3 for `liquidate`. They
   * must match the `when` branches in `fromJson`, so reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id_to", "account_id_from",
      "amount", "liquidate")

  private val toAccountIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "toAccountId")

  private val amountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amount")

  private val liquidateAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "liquidate")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TransferRequestBody").append(')') }

  public override fun fromJson(reader: JsonReader): TransferRequestBody {
    var toAccountId: String? = null
    var fromAccountId: String? = null
    var amount: String? = null
    var liquidate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns -1 for a key not in `options` without consuming it, hence `skipName`
      // then `skipValue`. A repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> toAccountId = toAccountIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toAccountId", "account_id_to", reader)
        1 -> fromAccountId = toAccountIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromAccountId", "account_id_from", reader)
        2 -> amount = amountAdapter.fromJson(reader)
        3 -> liquidate = liquidateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liquidate", "liquidate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws `missingProperty` here. Only
    // `amount` may stay null.
    return TransferRequestBody(
        toAccountId = toAccountId ?: throw Util.missingProperty("toAccountId", "account_id_to", reader),
        fromAccountId = fromAccountId ?: throw Util.missingProperty("fromAccountId", "account_id_from", reader),
        amount = amount,
        liquidate = liquidate ?: throw Util.missingProperty("liquidate", "liquidate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TransferRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_id_to")
    toAccountIdAdapter.toJson(writer, value_.toAccountId)
    writer.name("account_id_from")
    toAccountIdAdapter.toJson(writer, value_.fromAccountId)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("liquidate")
    liquidateAdapter.toJson(writer, value_.liquidate)
    writer.endObject()
  }
}
