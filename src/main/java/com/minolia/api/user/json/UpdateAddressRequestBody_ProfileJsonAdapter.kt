/*
 * Converts the address Profile to and from JSON with five optional string keys, mapping
 * postal_code to postCode. Unlike the outer adapters, fromJson neither requires any key nor
 * rejects null values. An empty object therefore yields a Profile whose five fields are all null.
 * toJson always writes all five names, in a fixed order.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateAddressRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateAddressRequestBody_ProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address1", "address2", "city", "state", "postal_code")

  /**
   * One String adapter serves all five keys. Its nullable type lets JSON nulls pass straight into
   * the fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "address1")

  /**
   * 54 = 21 prefix characters + 32 for the dotted class name + 1.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UpdateAddressRequestBody.Profile").append(')')
    }

  public override fun fromJson(reader: JsonReader): Profile {
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var postCode: String? = null
    reader.beginObject()
    // A repeated key keeps its last value. Unknown keys are skipped together with their whole
    // value, including nested objects.
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> address1 = stringAdapter.fromJson(reader)
        1 -> address2 = stringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader)
        3 -> state = stringAdapter.fromJson(reader)
        4 -> postCode = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Profile(
        address1 = address1,
        address2 = address2,
        city = city,
        state = state,
        postCode = postCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Profile?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("address1")
    // Null fields also go through the string adapter. Whether a null is written or the name is
    // dropped depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.address1)
    writer.name("address2")
    stringAdapter.toJson(writer, value_.address2)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("postal_code")
    stringAdapter.toJson(writer, value_.postCode)
    writer.endObject()
  }
}
