package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateIndustryRequestBodyJsonAdapter(
  moshi: z87
) : vq5<UpdateIndustryRequestBody>() {
  /**
   * The when branches below match names by their position in this list, so reordering it means
   * renumbering them.
   */
  private val options: bt5.a = bt5.a.a("profile")

  private val profileAdapter: vq5<UpdateIndustryRequestBody.Profile> =
      moshi.c(UpdateIndustryRequestBody.Profile::class.java, emptySet(), "profile")

  override fun a(reader: bt5): UpdateIndustryRequestBody {
    var profile: UpdateIndustryRequestBody.Profile? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A repeated "profile" key overwrites the earlier value. An explicit null throws here, not
        // after the loop.
        0 -> profile = profileAdapter.a(reader) ?: throw Util.j("profile",
            "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // Checked only after the whole object is read, so an absent key fails here.
    return UpdateIndustryRequestBody(
        profile = profile ?: throw Util.e("profile", "profile", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateIndustryRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("profile")
    profileAdapter.d(writer, value.profile)
    writer.z()
  }

  /**
   * Capacity 47 = 21 for "GeneratedJsonAdapter(" + 25 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateIndustryRequestBody").append(')') }
}
