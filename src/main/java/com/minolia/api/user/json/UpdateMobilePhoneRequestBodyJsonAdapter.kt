package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateMobilePhoneRequestBodyJsonAdapter(
  moshi: z87
) : vq5<UpdateMobilePhoneRequestBody>() {
  /**
   * "profile" must stay at index 0, because the when below matches on that position.
   */
  private val options: bt5.a = bt5.a.a("profile")

  private val profileAdapter: vq5<UpdateMobilePhoneRequestBody.Profile> =
      moshi.c(UpdateMobilePhoneRequestBody.Profile::class.java, emptySet(), "profile")

  override fun a(reader: bt5): UpdateMobilePhoneRequestBody {
    var profile: UpdateMobilePhoneRequestBody.Profile? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A repeated key overwrites the earlier value. A JSON null throws immediately.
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
    // A missing "profile" is reported only after the whole object has been read.
    return UpdateMobilePhoneRequestBody(
        profile = profile ?: throw Util.e("profile", "profile", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateMobilePhoneRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("profile")
    profileAdapter.d(writer, value.profile)
    writer.z()
  }

  /**
   * Capacity 50 = 21 for the prefix + 28 for "UpdateMobilePhoneRequestBody" + 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateMobilePhoneRequestBody").append(')') }
}
