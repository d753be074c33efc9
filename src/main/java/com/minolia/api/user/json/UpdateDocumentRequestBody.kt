/*
 * Request body for a document update, shaped as
 * {"document":{"profile":{...},"numbers":{...},"document_type":...}}. Only the outer document is
 * required. Every field inside it, including the two nested objects, may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateDocumentRequestBody(
  @Json(name = "document")
  val document: UserDocument
) {
  @JsonClass(generateAdapter = true)
  class UserDocument(
    @Json(name = "profile")
    val profile: DocumentProfile?,
    @Json(name = "numbers")
    val numbers: DocumentNumbers?,
    @Json(name = "document_type")
    val documentType: String?
  )

  /**
   * Several Kotlin names differ from their JSON keys: firstName travels as "givenname", lastName
   * as "surname" and stateOfIssue as "state".
   */
  @JsonClass(generateAdapter = true)
  class DocumentProfile(
    @Json(name = "givenname")
    val firstName: String?,
    @Json(name = "middlename")
    val middleName: String?,
    @Json(name = "surname")
    val lastName: String?,
    @Json(name = "state")
    val stateOfIssue: String?
  )

  /**
   * cardNumber and number are separate keys, "cardnumber" and "number", so both can be set in the
   * same request.
   */
  @JsonClass(generateAdapter = true)
  class DocumentNumbers(
    @Json(name = "cardnumber")
    val cardNumber: String?,
    @Json(name = "number")
    val number: String?,
    @Json(name = "expiry")
    val expiry: String?
  )
}
