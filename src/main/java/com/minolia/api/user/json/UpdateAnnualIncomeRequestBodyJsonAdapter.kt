/*
 * Reads and writes UpdateAnnualIncomeRequestBody as an object holding only a profile key. The
 * nested Profile is delegated to the adapter Moshi supplies, which handles employment and, through
 * another adapter, annual_income. Unknown keys are skipped, and a null or absent profile fails.
 * toJson emits the single key and leaves the inner shape to the delegate.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAnnualIncomeRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAnnualIncomeRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  /**
   * Resolved once when this adapter is built, so Moshi must already know how to adapt this Profile
   * type.
   */
  private val profileAdapter: JsonAdapter<UpdateAnnualIncomeRequestBody.Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  /**
   * 51 = 21 prefix characters + 29 for the class name + 1.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UpdateAnnualIncomeRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): UpdateAnnualIncomeRequestBody {
    var profile: UpdateAnnualIncomeRequestBody.Profile? = null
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
    // Reports a missing profile only after the object is closed. This keeps the reader's position
    // consistent with a complete object.
    return UpdateAnnualIncomeRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAnnualIncomeRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
