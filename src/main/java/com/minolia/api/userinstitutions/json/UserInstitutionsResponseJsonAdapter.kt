/*
 * Converts UserInstitutionsResponse to and from JSON. It handles id itself and hands the
 * institution object to whatever adapter Moshi supplies for InstitutionDetails. fromJson reads
 * names in any order, skipping unknown ones, and requires id. institution stays null when it is
 * absent or JSON null. toJson writes id, then delegates the nested object.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserInstitutionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInstitutionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "institution")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Resolved from the Moshi instance, so parsing of the nested object and its required-field
   * errors come from the InstitutionDetails adapter, not from this class.
   */
  private val institutionAdapter: JsonAdapter<UserInstitutionsResponse.InstitutionDetails?> =
      moshi.adapter(UserInstitutionsResponse.InstitutionDetails::class.java, emptySet(),
      "institution")

  override fun fromJson(reader: JsonReader): UserInstitutionsResponse {
    var id: String? = null
    var institution: UserInstitutionsResponse.InstitutionDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // There is no null check here: a missing or null institution is allowed. A malformed one
        // throws from the nested adapter and aborts the whole response.
        1 -> institution = institutionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserInstitutionsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        institution = institution
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInstitutionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("institution")
    institutionAdapter.toJson(writer, value_.institution)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 for UserInstitutionsResponse + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UserInstitutionsResponse").append(')') }
}
