/*
 * Reads and writes UpdateBirthCountryRequestBody as an object with a single required profile key.
 * Parsing of the nested object is left to the Profile adapter that Moshi returns. Other keys are
 * skipped, and a null or absent profile fails with the key named in the error. toJson writes just
 * that one key.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateBirthCountryRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateBirthCountryRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateBirthCountryRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  /**
   * Looked up once at construction, so Moshi must be able to adapt this Profile before this
   * adapter can be created.
   */
  private val profileAdapter: JsonAdapter<UpdateBirthCountryRequestBody.Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  /**
   * 51 = 21 prefix characters + 29 for the class name + 1.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UpdateBirthCountryRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): UpdateBirthCountryRequestBody {
    var profile: UpdateBirthCountryRequestBody.Profile? = null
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
    // A profile key may appear anywhere among other keys; only its complete absence fails, and
    // only after endObject.
    return UpdateBirthCountryRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateBirthCountryRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
