/*
 * Maps UserAgreementsResponse to and from a JSON object with four optional keys, each holding a
 * UserAgreement object. All four entries go through one adapter that Moshi resolves for the nested
 * class, so every entry is read and written the same way. A key that is absent, or present with a
 * JSON null, leaves its field null, and no key is required.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserAgreementsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserAgreementsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minolia", "drivewealth",
      "onederful", "zerohash_terms_agreed")

  /**
   * The adapter's type is marked nullable so that its null results can be stored directly in the
   * nullable fields.
   */
  private val userAgreementAdapter: JsonAdapter<UserAgreementsResponse.UserAgreement?> =
      moshi.adapter(UserAgreementsResponse.UserAgreement::class.java, emptySet(), "minolia")

  override fun fromJson(reader: JsonReader): UserAgreementsResponse {
    var appAgreement: UserAgreementsResponse.UserAgreement? = null
    var drivewealth: UserAgreementsResponse.UserAgreement? = null
    var onederful: UserAgreementsResponse.UserAgreement? = null
    var zerohash: UserAgreementsResponse.UserAgreement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appAgreement = userAgreementAdapter.fromJson(reader)
        1 -> drivewealth = userAgreementAdapter.fromJson(reader)
        2 -> onederful = userAgreementAdapter.fromJson(reader)
        3 -> zerohash = userAgreementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserAgreementsResponse(
        appAgreement = appAgreement,
        drivewealth = drivewealth,
        onederful = onederful,
        zerohash = zerohash
    )
  }

  override fun toJson(writer: JsonWriter, value: UserAgreementsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed order. For a null entry, whether the key appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("minolia")
    userAgreementAdapter.toJson(writer, value.appAgreement)
    writer.name("drivewealth")
    userAgreementAdapter.toJson(writer, value.drivewealth)
    writer.name("onederful")
    userAgreementAdapter.toJson(writer, value.onederful)
    writer.name("zerohash_terms_agreed")
    userAgreementAdapter.toJson(writer, value.zerohash)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserAgreementsResponse").append(')') }
}
