package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateNetWorthRequestBodyJsonAdapter(
  moshi: z87
) : vq5<UpdateNetWorthRequestBody>() {
  /**
   * The when branches below match "profile" by its index 0 in this list.
   */
  private val options: bt5.a = bt5.a.a("profile")

  private val profileAdapter: vq5<UpdateNetWorthRequestBody.Profile> =
      moshi.c(UpdateNetWorthRequestBody.Profile::class.java, emptySet(), "profile")

  override fun a(reader: bt5): UpdateNetWorthRequestBody {
    var profile: UpdateNetWorthRequestBody.Profile? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A duplicate key keeps the last value. An explicit null throws at once.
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
    // An absent "profile" is caught only after the loop has read the whole object.
    return UpdateNetWorthRequestBody(
        profile = profile ?: throw Util.e("profile", "profile", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateNetWorthRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("profile")
    profileAdapter.d(writer, value.profile)
    writer.z()
  }

  /**
   * Capacity 47 = 21 for the prefix + 25 for "UpdateNetWorthRequestBody" + 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateNetWorthRequestBody").append(')') }
}
