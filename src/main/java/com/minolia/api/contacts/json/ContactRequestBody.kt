/*
 * Models a contact request: a name, a type string and a list of detail entries, each pairing a
 * direct-debit flag with a ContactNumbersBody.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactRequestBody(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val contactType: String,
    @Json(name = "contact_details")
    val contactDetails: List<ContactDetails>,
) {
    @JsonClass(generateAdapter = true)
    class ContactDetails(
        @Json(name = "direct_debit")
        val directDebit: Boolean,
        @Json(name = "numbers")
        val numbers: ContactNumbersBody,
    )
}
