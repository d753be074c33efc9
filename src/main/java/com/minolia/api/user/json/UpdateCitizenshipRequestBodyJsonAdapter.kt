/*
 * Reads and writes UpdateCitizenshipRequestBody as an object with a single required profile key.
 * The nested object goes to the Profile adapter Moshi returns, so citizenship may be null there.
 * At this level, however, a null or missing profile is rejected. Other keys are skipped, and
 * toJson writes just profile.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateCitizenshipRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateCitizenshipRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateCitizenshipRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  /**
   * Fetched once when this adapter is constructed. The Moshi instance must already support this
   * Profile type.
   */
  private val profileAdapter: JsonAdapter<UpdateCitizenshipRequestBody.Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  /**
   * 50 = 21 prefix characters + 28 for the class name + 1.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateCitizenshipRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): UpdateCitizenshipRequestBody {
    var profile: UpdateCitizenshipRequestBody.Profile? = null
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
    // An absent profile fails only after the loop and endObject have consumed the whole object.
    return UpdateCitizenshipRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateCitizenshipRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
