package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateIndustryRequestBody_ProfileJsonAdapter(
  moshi: z87
) : vq5<UpdateIndustryRequestBody.Profile>() {
  /**
   * Index 0 in the when below refers to "employment", the only name listed.
   */
  private val options: bt5.a = bt5.a.a("employment")

  private val employmentAdapter: vq5<UpdateIndustryRequestBody.Profile.Employment> =
      moshi.c(UpdateIndustryRequestBody.Profile.Employment::class.java, emptySet(),
      "employment")

  override fun a(reader: bt5): UpdateIndustryRequestBody.Profile {
    var employment: UpdateIndustryRequestBody.Profile.Employment? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A repeated key keeps the last value. A null value throws at once instead of being
        // stored.
        0 -> employment = employmentAdapter.a(reader) ?: throw Util.j("employment",
            "employment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // An absent "employment" key is detected only here, after the object has been fully consumed.
    return UpdateIndustryRequestBody.Profile(
        employment = employment ?: throw Util.e("employment", "employment", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateIndustryRequestBody.Profile?) {
    // A null value is rejected up front, so no partial object is written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("employment")
    employmentAdapter.d(writer, value.employment)
    writer.z()
  }

  /**
   * Capacity 55 = 21 for the prefix + 33 for "UpdateIndustryRequestBody.Profile" + 1 for ')'.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateIndustryRequestBody.Profile").append(')') }
}
