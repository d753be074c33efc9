package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateNetWorthRequestBody_ProfileJsonAdapter(
  moshi: z87
) : vq5<UpdateNetWorthRequestBody.Profile>() {
  /**
   * Index 0 in the when below refers to "employment", the only listed name.
   */
  private val options: bt5.a = bt5.a.a("employment")

  private val employmentAdapter: vq5<UpdateNetWorthRequestBody.Profile.Employment> =
      moshi.c(UpdateNetWorthRequestBody.Profile.Employment::class.java, emptySet(),
      "employment")

  override fun a(reader: bt5): UpdateNetWorthRequestBody.Profile {
    var employment: UpdateNetWorthRequestBody.Profile.Employment? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A later duplicate "employment" overwrites the earlier one. A null value throws
        // immediately.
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
    // A missing "employment" throws here, after the object has been fully read.
    return UpdateNetWorthRequestBody.Profile(
        employment = employment ?: throw Util.e("employment", "employment", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateNetWorthRequestBody.Profile?) {
    // A null value is rejected before anything is written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("employment")
    employmentAdapter.d(writer, value.employment)
    writer.z()
  }

  /**
   * Capacity 55 = 21 for the prefix + 33 for "UpdateNetWorthRequestBody.Profile" + 1 for ')'.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateNetWorthRequestBody.Profile").append(')') }
}
