/*
 * Models a contact with identifiers: a Long id, a name, a type and detail entries, each carrying a
 * String id, a direct-debit flag and a ContactNumbersBody.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactResponseBody(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val contactType: String,
    @Json(name = "contact_details")
    val contactDetails: List<ContactDetails>,
) {
    @JsonClass(generateAdapter = true)
    class ContactDetails(
        @Json(name = "id")
        val id: String,
        @Json(name = "direct_debit")
        val directDebit: Boolean,
        @Json(name = "numbers")
        val numbers: ContactNumbersBody,
    )
}
