package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

class UpdateLegalNameRequestBody_ProfileJsonAdapter(
  moshi: z87
) : vq5<UpdateLegalNameRequestBody.Profile>() {
  /**
   * Indices 0, 1 and 2 in the when below follow this order: first_name, middle_name, last_name.
   */
  private val options: bt5.a = bt5.a.a("first_name", "middle_name",
      "last_name")

  /**
   * Also reads and writes last_name, since both are non-null strings.
   */
  private val firstNameAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "firstName")

  private val middleNameAdapter: vq5<String?> = moshi.c(String::class.java, emptySet(),
      "middleName")

  override fun a(reader: bt5): UpdateLegalNameRequestBody.Profile {
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        0 -> firstName = firstNameAdapter.a(reader) ?: throw Util.j("firstName",
            "first_name", reader)
        // No null check here, so a null or missing middle_name leaves the field null.
        1 -> middleName = middleNameAdapter.a(reader)
        2 -> lastName = firstNameAdapter.a(reader) ?: throw Util.j("lastName",
            "last_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // Only first_name and last_name are checked for absence. middle_name passes through as read.
    return UpdateLegalNameRequestBody.Profile(
        firstName = firstName ?: throw Util.e("firstName", "first_name", reader),
        middleName = middleName,
        lastName = lastName ?: throw Util.e("lastName", "last_name", reader)
    )
  }

  override fun d(writer: ku5, value: UpdateLegalNameRequestBody.Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("first_name")
    firstNameAdapter.d(writer, value.firstName)
    // The middle_name key is written on every call, even when its value is null.
    writer.G("middle_name")
    middleNameAdapter.d(writer, value.middleName)
    writer.G("last_name")
    firstNameAdapter.d(writer, value.lastName)
    writer.z()
  }

  /**
   * Capacity 56 = 21 for the prefix + 34 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdateLegalNameRequestBody.Profile").append(')') }
}
