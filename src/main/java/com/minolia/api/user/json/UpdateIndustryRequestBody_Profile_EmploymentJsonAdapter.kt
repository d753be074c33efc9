package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateIndustryRequestBody_Profile_EmploymentJsonAdapter(
  moshi: z87
) : vq5<UpdateIndustryRequestBody.Profile.Employment>() {
  private val options: bt5.a = bt5.a.a("industry")

  private val industryAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "industry")

  override fun a(reader: bt5): UpdateIndustryRequestBody.Profile.Employment {
    var industry: String? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        // A later duplicate "industry" key wins. An explicit JSON null throws here instead of
        // falling through.
        0 -> industry = industryAdapter.a(reader) ?: throw Util.j("industry",
            "industry", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // A missing key throws after the loop, once the closing of the object has been read.
    return UpdateIndustryRequestBody.Profile.Employment(
        industry = industry ?: throw Util.e("industry", "industry", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateIndustryRequestBody.Profile.Employment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("industry")
    industryAdapter.d(writer, value.industry)
    writer.z()
  }

  /**
   * Capacity 66 = 21 for the prefix + 44 for the nested type name + 1 for ')'.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("UpdateIndustryRequestBody.Profile.Employment").append(')') }
}
