/*
 * Reads and writes UpdateAddressRequestBody as an object with a single required profile key. The
 * nested object is handed to whatever Profile adapter the Moshi instance supplies. fromJson skips
 * every other key and rejects both a null profile and a missing one. toJson writes only the
 * profile key.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateAddressRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAddressRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAddressRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  /**
   * This adapter is looked up once, in the constructor, so the Moshi instance must already be able
   * to adapt Profile when this adapter is created.
   */
  private val profileAdapter: JsonAdapter<UpdateAddressRequestBody.Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  /**
   * 46 = 21 prefix characters + 24 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateAddressRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): UpdateAddressRequestBody {
    var profile: UpdateAddressRequestBody.Profile? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile",
            reader)
      }
    }
    reader.endObject()
    // The missing-key check runs only after the loop, so a profile key that appears anywhere in
    // the object satisfies it.
    return UpdateAddressRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAddressRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
