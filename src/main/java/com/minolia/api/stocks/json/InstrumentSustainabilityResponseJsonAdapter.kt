/*
 * Converts InstrumentSustainabilityResponse to and from a JSON object holding a string band and
 * four float scores, all of them required. fromJson fills nullable locals as keys arrive, rejects
 * a null value as soon as it is read, and reports any absent key only after endObject. toJson
 * writes the five keys in a fixed order. One Float adapter serves all four scores in both
 * directions, so a change to how one score is handled changes all four.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InstrumentSustainabilityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InstrumentSustainabilityResponse>() {
  /**
   * selectName returns a key's position in this list, so this order must match branches 0 to 4 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("band", "ethics_score",
      "people_score", "planet_score", "community_score")

  private val bandAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "band")

  private val ethicsScoreAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "ethicsScore")

  public override fun fromJson(reader: JsonReader): InstrumentSustainabilityResponse {
    var band: String? = null
    var ethicsScore: Float? = null
    var peopleScore: Float? = null
    var planetScore: Float? = null
    var communityScore: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one; -1
      // means the key is not in options.
      when (reader.selectName(options)) {
        0 -> band = bandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("band", "band", reader)
        1 -> ethicsScore = ethicsScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ethicsScore",
            "ethics_score", reader)
        2 -> peopleScore = ethicsScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peopleScore",
            "people_score", reader)
        3 -> planetScore = ethicsScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planetScore",
            "planet_score", reader)
        4 -> communityScore = ethicsScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communityScore",
            "community_score", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, which fails here; for example, an object
    // without people_score fails on peopleScore.
    return InstrumentSustainabilityResponse(
        band = band ?: throw Util.missingProperty("band", "band", reader),
        ethicsScore = ethicsScore ?: throw Util.missingProperty("ethicsScore", "ethics_score", reader),
        peopleScore = peopleScore ?: throw Util.missingProperty("peopleScore", "people_score", reader),
        planetScore = planetScore ?: throw Util.missingProperty("planetScore", "planet_score", reader),
        communityScore = communityScore ?: throw Util.missingProperty("communityScore", "community_score", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InstrumentSustainabilityResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("band")
    bandAdapter.toJson(writer, value.band)
    writer.name("ethics_score")
    ethicsScoreAdapter.toJson(writer, value.ethicsScore)
    writer.name("people_score")
    ethicsScoreAdapter.toJson(writer, value.peopleScore)
    writer.name("planet_score")
    ethicsScoreAdapter.toJson(writer, value.planetScore)
    writer.name("community_score")
    ethicsScoreAdapter.toJson(writer, value.communityScore)
    writer.endObject()
  }

  /**
   * 54 is the exact length: 21 characters for GeneratedJsonAdapter(, 32 for
   * InstrumentSustainabilityResponse and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InstrumentSustainabilityResponse").append(')')
    }
}
