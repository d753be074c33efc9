package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateMobilePhoneRequestBody_ProfileJsonAdapter(
  moshi: z87
) : vq5<UpdateMobilePhoneRequestBody.Profile>() {
  /**
   * Index 0 below means "mobile_phone". Any other name takes the -1 branch.
   */
  private val options: bt5.a = bt5.a.a("mobile_phone")

  private val mobilePhoneAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "mobilePhone")

  override fun a(reader: bt5): UpdateMobilePhoneRequestBody.Profile {
    var mobilePhone: String? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A later duplicate wins. A null value throws here rather than being stored.
        0 -> mobilePhone = mobilePhoneAdapter.a(reader) ?: throw Util.j("mobilePhone",
            "mobile_phone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // An absent mobile_phone fails only here, after the object has been consumed.
    return UpdateMobilePhoneRequestBody.Profile(
        mobilePhone = mobilePhone ?: throw Util.e("mobilePhone", "mobile_phone",
            reader)
    )
  }

  override fun d(writer: ku5, value: UpdateMobilePhoneRequestBody.Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("mobile_phone")
    mobilePhoneAdapter.d(writer, value.mobilePhone)
    writer.z()
  }

  /**
   * Capacity 58 = 21 for the prefix + 36 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("UpdateMobilePhoneRequestBody.Profile").append(')') }
}
