/*
 * Converts CreateJarRequestBody to and from a JSON object with snake_case keys. Reading walks the
 * object once, matches each key to a slot in the options table, stores values in nullable locals
 * and skips unknown keys. Only after the object closes does it check the required fields and build
 * the instance. Writing emits all four keys in a fixed order through the same two String adapters
 * used for reading.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CreateJarRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateJarRequestBody>() {
  /**
   * Key order here fixes the indexes selectName returns, so it must match the when branches in
   * fromJson: name is 0, image_prefix 1, goal_amount 2, goal_date 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image_prefix",
      "goal_amount", "goal_date")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val goalAmountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "goalAmount")

  /**
   * Capacity 42 is the exact length: 21 characters of prefix, 20 of the type name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateJarRequestBody").append(')')
  }

  public override fun fromJson(reader: JsonReader): CreateJarRequestBody {
    var name: String? = null
    var imagePrefix: String? = null
    var goalAmount: String? = null
    var goalDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          // A key present with a JSON null fails here, while a key that never appears is caught
          // after endObject with missingProperty.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          imagePrefix = nameAdapter.fromJson(reader)
          if (imagePrefix == null) {
            throw Util.unexpectedNull("imagePrefix", "image_prefix", reader)
          }
        }
        2 -> goalAmount = goalAmountAdapter.fromJson(reader)
        3 -> goalDate = goalAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (imagePrefix == null) {
      throw Util.missingProperty("imagePrefix", "image_prefix", reader)
    }
    return CreateJarRequestBody(
        name = name,
        imagePrefix = imagePrefix,
        goalAmount = goalAmount,
        goalDate = goalDate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateJarRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("image_prefix")
    nameAdapter.toJson(writer, value_.imagePrefix)
    writer.name("goal_amount")
    goalAmountAdapter.toJson(writer, value_.goalAmount)
    writer.name("goal_date")
    goalAmountAdapter.toJson(writer, value_.goalDate)
    writer.endObject()
  }
}
