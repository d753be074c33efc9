/*
 * A Moshi adapter for InvestorProfileRegulatoryDisclosuresBody with three keys. "broker" must be
 * present and non-null, while "director_of" and "pep_names" may be absent or null and then stay
 * null. Unknown keys are skipped, and for a repeated key the last value wins.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvestorProfileRegulatoryDisclosuresBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvestorProfileRegulatoryDisclosuresBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("director_of",
      "broker",
      "pep_names")

  /**
   * Typed String? and shared by both optional string keys, so a JSON null passes through with no
   * check.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "directorOfCompanies")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isBroker")

  override fun fromJson(reader: JsonReader): InvestorProfileRegulatoryDisclosuresBody {
    var directorOfCompanies: String? = null
    var isBroker: Boolean? = null
    var politicallyExposedPersons: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 maps to "director_of" and index 2 to "pep_names", following the options order;
        // both go through the same adapter.
        0 -> directorOfCompanies = stringAdapter.fromJson(reader)
        1 -> {
          isBroker = booleanAdapter.fromJson(reader)
          if (isBroker == null) {
            throw Util.unexpectedNull("isBroker", "broker", reader)
          }
        }
        2 -> politicallyExposedPersons = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "broker" is the only required key, so {"director_of":"X"} alone fails here with an error
    // naming isBroker and "broker".
    if (isBroker == null) {
      throw Util.missingProperty("isBroker", "broker", reader)
    }
    return InvestorProfileRegulatoryDisclosuresBody(
        directorOfCompanies = directorOfCompanies,
        isBroker = isBroker,
        politicallyExposedPersons = politicallyExposedPersons
    )
  }

  /**
   * Always writes all three keys in options order; null strings are subject to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: InvestorProfileRegulatoryDisclosuresBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("director_of")
    stringAdapter.toJson(writer, value_.directorOfCompanies)
    writer.name("broker")
    booleanAdapter.toJson(writer, value_.isBroker)
    writer.name("pep_names")
    stringAdapter.toJson(writer, value_.politicallyExposedPersons)
    writer.endObject()
  }

  /**
   * The capacity of 62 is the exact result length: 21 prefix characters, 40 for the name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("InvestorProfileRegulatoryDisclosuresBody")
      .append(')')
    }
}
