/*
 * Converts UserInstitutionsResponse.InstitutionDetails to and from a JSON object with name,
 * logo_url and provider. fromJson collects each known value into a local and skips other names. It
 * builds the details only after endObject, requiring name and provider. toJson writes the three
 * names in options order. One String adapter handles both required fields, and a second handles
 * the optional logo URL.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserInstitutionsResponse_InstitutionDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInstitutionsResponse.InstitutionDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logo_url", "provider")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val logoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logoUrl")

  override fun fromJson(reader: JsonReader): UserInstitutionsResponse.InstitutionDetails {
    var name: String? = null
    var logoUrl: String? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> logoUrl = logoUrlAdapter.fromJson(reader)
        // provider reuses nameAdapter. A JSON null here throws at once, while a missing provider
        // throws later as a missing property.
        2 -> provider = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"A","provider":"p"}, logoUrl stays null and both required checks pass.
    return UserInstitutionsResponse.InstitutionDetails(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl,
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInstitutionsResponse.InstitutionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("logo_url")
    logoUrlAdapter.toJson(writer, value_.logoUrl)
    writer.name("provider")
    nameAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  /**
   * 65 = 21 + 43 for the dotted nested class name + 1.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("UserInstitutionsResponse.InstitutionDetails").append(')') }
}
