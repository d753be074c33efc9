/*
 * Reads and writes CreatePortfolioJarRequestBody as a JSON object, like the plain jar adapter but
 * with an extra required portfolio key. fromJson gathers each known key into a nullable local and
 * ignores keys it does not know. Only after the closing brace does it check that name, portfolio
 * and image_prefix were all seen. toJson writes the five keys in one fixed order, with one adapter
 * shared by the three required strings and another by the two optional ones.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CreatePortfolioJarRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreatePortfolioJarRequestBody>() {
  /**
   * Indexes follow this key order (name 0, portfolio 1, image_prefix 2, goal_amount 3, goal_date
   * 4), so inserting a key shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "portfolio",
      "image_prefix", "goal_amount", "goal_date")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val goalAmountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "goalAmount")

  /**
   * 51 is the exact string length: 21 for the prefix, 29 for the type name, one for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreatePortfolioJarRequestBody").append(')')
  }

  public override fun fromJson(reader: JsonReader): CreatePortfolioJarRequestBody {
    var name: String? = null
    var portfolioId: String? = null
    var imagePrefix: String? = null
    var goalAmount: String? = null
    var goalDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          // The Kotlin property portfolioId is filled from the JSON key portfolio, so the error
          // calls below name both.
          portfolioId = nameAdapter.fromJson(reader)
          if (portfolioId == null) {
            throw Util.unexpectedNull("portfolioId", "portfolio", reader)
          }
        }
        2 -> {
          imagePrefix = nameAdapter.fromJson(reader)
          if (imagePrefix == null) {
            throw Util.unexpectedNull("imagePrefix", "image_prefix", reader)
          }
        }
        // Optional goals stay null when absent or explicitly null; a repeated key simply
        // overwrites the earlier value.
        3 -> goalAmount = goalAmountAdapter.fromJson(reader)
        4 -> goalDate = goalAmountAdapter.fromJson(reader)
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
    if (portfolioId == null) {
      throw Util.missingProperty("portfolioId", "portfolio", reader)
    }
    if (imagePrefix == null) {
      throw Util.missingProperty("imagePrefix", "image_prefix", reader)
    }
    return CreatePortfolioJarRequestBody(
        name = name,
        portfolioId = portfolioId,
        imagePrefix = imagePrefix,
        goalAmount = goalAmount,
        goalDate = goalDate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreatePortfolioJarRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("portfolio")
    nameAdapter.toJson(writer, value_.portfolioId)
    writer.name("image_prefix")
    nameAdapter.toJson(writer, value_.imagePrefix)
    writer.name("goal_amount")
    goalAmountAdapter.toJson(writer, value_.goalAmount)
    writer.name("goal_date")
    goalAmountAdapter.toJson(writer, value_.goalDate)
    writer.endObject()
  }
}
