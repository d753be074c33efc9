package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateLegalNameRequestBodyJsonAdapter(
  moshi: z87
) : vq5<UpdateLegalNameRequestBody>() {
  /**
   * The when branches below rely on "profile" sitting at index 0 of this list.
   */
  private val options: bt5.a = bt5.a.a("profile")

  private val profileAdapter: vq5<UpdateLegalNameRequestBody.Profile> =
      moshi.c(UpdateLegalNameRequestBody.Profile::class.java, emptySet(), "profile")

  override fun a(reader: bt5): UpdateLegalNameRequestBody {
    var profile: UpdateLegalNameRequestBody.Profile? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A duplicate key keeps the last value. A null value throws immediately.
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
    // Absence of "profile" is caught only after the object has been fully read.
    return UpdateLegalNameRequestBody(
        profile = profile ?: throw Util.e("profile", "profile", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateLegalNameRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("profile")
    profileAdapter.d(writer, value.profile)
    writer.z()
  }

  /**
   * Capacity 48 = 21 for the prefix + 26 for "UpdateLegalNameRequestBody" + 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateLegalNameRequestBody").append(')') }
}
