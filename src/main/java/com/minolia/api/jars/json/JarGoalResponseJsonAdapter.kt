/*
 * Converts JarGoalResponse to and from JSON, mapping goal_amount and goal_date onto the shorter
 * properties amount and date. fromJson collects up to six keys into nullable locals and skips
 * unknown keys. After the object closes it requires id and order, so a goal missing either fails
 * to parse. toJson writes all six keys in a fixed order, and the three optional strings reuse the
 * heading adapter.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JarGoalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JarGoalResponse>() {
  /**
   * Order fixes the selectName indexes 0 to 5 (id, heading, goal_amount, goal_date, order,
   * percentage) used by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "heading", "goal_amount",
      "goal_date", "order", "percentage")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val headingAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "heading")

  /**
   * Built for the primitive int type, unlike the percentage adapter, which asks for the boxed
   * Float so null values can pass through.
   */
  private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val percentageAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "percentage")

  /**
   * 37 = 21 for the prefix + 15 for JarGoalResponse + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JarGoalResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarGoalResponse {
    var id: String? = null
    var heading: String? = null
    var amount: String? = null
    var date: String? = null
    var order: Int? = null
    var percentage: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> heading = headingAdapter.fromJson(reader)
        // amount and date are plain nullable strings, so the heading adapter reads them too.
        2 -> amount = headingAdapter.fromJson(reader)
        3 -> date = headingAdapter.fromJson(reader)
        4 -> {
          order = orderAdapter.fromJson(reader)
          if (order == null) {
            throw Util.unexpectedNull("order", "order", reader)
          }
        }
        5 -> percentage = percentageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    // order has no default, so a goal object without an order key is rejected rather than given
    // zero.
    if (order == null) {
      throw Util.missingProperty("order", "order", reader)
    }
    return JarGoalResponse(
        id = id,
        heading = heading,
        amount = amount,
        date = date,
        order = order,
        percentage = percentage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JarGoalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("heading")
    headingAdapter.toJson(writer, value_.heading)
    writer.name("goal_amount")
    headingAdapter.toJson(writer, value_.amount)
    writer.name("goal_date")
    headingAdapter.toJson(writer, value_.date)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("percentage")
    percentageAdapter.toJson(writer, value_.percentage)
    writer.endObject()
  }
}
