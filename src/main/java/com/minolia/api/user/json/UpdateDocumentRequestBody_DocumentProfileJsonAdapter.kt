/*
 * Converts UpdateDocumentRequestBody.DocumentProfile to and from JSON whose keys, "givenname",
 * "middlename", "surname" and "state", differ from the Kotlin property names. A single String
 * adapter, held as firstNameAdapter, handles all four values. Reading starts every field as null
 * and fills only the keys that appear, so a partial object such as {"surname":"x"} yields a
 * profile with three null fields. Unknown keys are skipped, and writing emits all four keys in a
 * fixed order.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateDocumentRequestBody.DocumentProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UpdateDocumentRequestBody_DocumentProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentProfile>() {
  /**
   * These indices drive the when in fromJson: givenname is 0, middlename 1, surname 2 and state 3,
   * so the list order and the branches must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("givenname", "middlename", "surname", "state")

  private val firstNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): DocumentProfile {
    reader.beginObject()
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var stateOfIssue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options))  {
        0 -> firstName = firstNameAdapter.fromJson(reader)
        // The adapter named for firstName is reused for every field because each one is a nullable
        // String.
        1 -> middleName = firstNameAdapter.fromJson(reader)
        2 -> lastName = firstNameAdapter.fromJson(reader)
        // The JSON key "state" fills stateOfIssue.
        3 -> stateOfIssue = firstNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DocumentProfile(
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        stateOfIssue = stateOfIssue
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: DocumentProfile?) {
    if (value == null) 
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // Keys are written under their JSON names, so the output uses givenname and surname, never
    // firstName or lastName.
    writer.beginObject()
    writer.name("givenname")
    firstNameAdapter.toJson(writer, value.firstName)
    writer.name("middlename")
    firstNameAdapter.toJson(writer, value.middleName)
    writer.name("surname")
    firstNameAdapter.toJson(writer, value.lastName)
    writer.name("state")
    firstNameAdapter.toJson(writer, value.stateOfIssue)
    writer.endObject()
  }

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("UpdateDocumentRequestBody.DocumentProfile").append(')')
    }
}
