/*
 * Reads and writes CryptoJarResponse as a JSON object of eleven keys. Only id, name, type and
 * balance are checked: each rejects a JSON null inside the loop and an absent key after it. The
 * other seven are copied straight from their nullable adapters, so a missing or null value becomes
 * a Kotlin null. A parameterized List type is built with Types so that the goals array is read
 * element by element as JarGoalResponse.
 */
package com.minolia.api.crypto.json

import com.minolia.api.jars.json.JarGoalResponse
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

class CryptoJarResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CryptoJarResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account_id", "name",
      "order", "type", "balance", "cost_basis", "created_datetime", "modified_datetime",
      "image_prefix", "goals")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Held under a nullable type so its result can be assigned, without a null check, to the four
   * optional text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountId")

  /**
   * Uses the boxed Integer type rather than the primitive one, so a JSON null order reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * balance and costBasis share the PriceData type but use separate adapters: one is typed
   * non-null and checked, the other is nullable and passed through.
   */
  private val balanceAdapter: JsonAdapter<PriceData> = moshi.adapter(PriceData::class.java,
      emptySet(), "balance")

  private val costBasisAdapter: JsonAdapter<PriceData?> = moshi.adapter(PriceData::class.java,
      emptySet(), "costBasis")

  private val goalsAdapter: JsonAdapter<List<JarGoalResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JarGoalResponse::class.java),
          emptySet(), "goals")

  override fun toString(): String = "GeneratedJsonAdapter(CryptoJarResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CryptoJarResponse {
    var id: String? = null
    var accountId: String? = null
    var name: String? = null
    var order: Int? = null
    var type: String? = null
    var balance: PriceData? = null
    var costBasis: PriceData? = null
    var createDateTime: String? = null
    var modifiedDateTime: String? = null
    var imagePrefix: String? = null
    var goals: List<JarGoalResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // There is no null check, so an explicit null and an absent key both leave accountId null.
        1 -> accountId = nullableStringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> order = nullableIntAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
            reader)
        6 -> costBasis = costBasisAdapter.fromJson(reader)
        7 -> createDateTime = nullableStringAdapter.fromJson(reader)
        8 -> modifiedDateTime = nullableStringAdapter.fromJson(reader)
        9 -> imagePrefix = nullableStringAdapter.fromJson(reader)
        10 -> goals = goalsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four required fields can throw here and the rest pass through, so an object holding
    // just id, name, type and balance builds a jar with seven null fields.
    return CryptoJarResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        accountId = accountId,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        costBasis = costBasis,
        createDateTime = createDateTime,
        modifiedDateTime = modifiedDateTime,
        imagePrefix = imagePrefix,
        goals = goals
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CryptoJarResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With Moshi's default of not serializing nulls, a null optional field has its name dropped
    // and the key is omitted; with serializeNulls enabled, it is written as null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("account_id")
    nullableStringAdapter.toJson(writer, value.accountId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("balance")
    balanceAdapter.toJson(writer, value.balance)
    writer.name("cost_basis")
    costBasisAdapter.toJson(writer, value.costBasis)
    writer.name("created_datetime")
    nullableStringAdapter.toJson(writer, value.createDateTime)
    writer.name("modified_datetime")
    nullableStringAdapter.toJson(writer, value.modifiedDateTime)
    writer.name("image_prefix")
    nullableStringAdapter.toJson(writer, value.imagePrefix)
    writer.name("goals")
    // A null goals list follows the same rule, while an empty list is written as [].
    goalsAdapter.toJson(writer, value.goals)
    writer.endObject()
  }
}
