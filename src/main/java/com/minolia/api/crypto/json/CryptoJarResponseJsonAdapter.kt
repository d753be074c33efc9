package com.minolia.api.crypto.json

import com.minolia.api.jars.json.JarGoalResponse
import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ecb
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87
import java.io.IOException

class CryptoJarResponseJsonAdapter(
  moshi: z87
) : vq5<CryptoJarResponse>() {
  /**
   * Index order matters: 0 is "id", 5 is "balance" and 10 is "goals", matching the when branches.
   */
  private val options: bt5.a = bt5.a.a("id", "account_id", "name",
      "order", "type", "balance", "cost_basis", "created_datetime", "modified_datetime",
      "image_prefix", "goals")

  private val stringAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "id")

  /**
   * One nullable string adapter serves account_id and the three other optional string fields.
   */
  private val nullableStringAdapter: vq5<String?> = moshi.c(String::class.java,
      emptySet(), "accountId")

  private val nullableIntAdapter: vq5<Int?> = moshi.c(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * Balance and cost basis each get a PriceData adapter; only balance has its null result rejected
   * below.
   */
  private val balanceAdapter: vq5<PriceData> = moshi.c(PriceData::class.java,
      emptySet(), "balance")

  private val costBasisAdapter: vq5<PriceData?> = moshi.c(PriceData::class.java,
      emptySet(), "costBasis")

  /**
   * Reads a list of JarGoalResponse; the whole list may be null.
   */
  private val goalsAdapter: vq5<List<JarGoalResponse>?> =
      moshi.c(ecb.d(JarGoalResponse::class.java),
          emptySet(), "goals")

  override fun toString(): String = "GeneratedJsonAdapter(CryptoJarResponse)"

  @Throws(IOException::class)
  override fun a(reader: bt5): CryptoJarResponse {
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
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        0 -> id = stringAdapter.a(reader) ?: throw Util.j("id", "id", reader)
        // Optional fields take the adapter result as-is, so an explicit null and a missing key
        // both end up null.
        1 -> accountId = nullableStringAdapter.a(reader)
        2 -> name = stringAdapter.a(reader) ?: throw Util.j("name", "name", reader)
        3 -> order = nullableIntAdapter.a(reader)
        4 -> type = stringAdapter.a(reader) ?: throw Util.j("type", "type", reader)
        5 -> balance = balanceAdapter.a(reader) ?: throw Util.j("balance", "balance",
            reader)
        6 -> costBasis = costBasisAdapter.a(reader)
        7 -> createDateTime = nullableStringAdapter.a(reader)
        8 -> modifiedDateTime = nullableStringAdapter.a(reader)
        9 -> imagePrefix = nullableStringAdapter.a(reader)
        10 -> goals = goalsAdapter.a(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // Only id, name, type and balance throw when missing; the rest pass through unchanged.
    return CryptoJarResponse(
        id = id ?: throw Util.e("id", "id", reader),
        accountId = accountId,
        name = name ?: throw Util.e("name", "name", reader),
        order = order,
        type = type ?: throw Util.e("type", "type", reader),
        balance = balance ?: throw Util.e("balance", "balance", reader),
        costBasis = costBasis,
        createDateTime = createDateTime,
        modifiedDateTime = modifiedDateTime,
        imagePrefix = imagePrefix,
        goals = goals
    )
  }

  @Throws(IOException::class)
  override fun d(writer: ku5, value: CryptoJarResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, optional ones included, so the output always has all eleven names.
    writer.p()
    writer.G("id")
    stringAdapter.d(writer, value.id)
    writer.G("account_id")
    nullableStringAdapter.d(writer, value.accountId)
    writer.G("name")
    stringAdapter.d(writer, value.name)
    writer.G("order")
    nullableIntAdapter.d(writer, value.order)
    writer.G("type")
    stringAdapter.d(writer, value.type)
    writer.G("balance")
    balanceAdapter.d(writer, value.balance)
    writer.G("cost_basis")
    costBasisAdapter.d(writer, value.costBasis)
    writer.G("created_datetime")
    nullableStringAdapter.d(writer, value.createDateTime)
    writer.G("modified_datetime")
    nullableStringAdapter.d(writer, value.modifiedDateTime)
    writer.G("image_prefix")
    nullableStringAdapter.d(writer, value.imagePrefix)
    writer.G("goals")
    goalsAdapter.d(writer, value.goals)
    writer.z()
  }
}
