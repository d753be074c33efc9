/*
 * Models a contact's numbers: a required type string and two number strings that may be null.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContactNumbersBody(
    @Json(name = "type")
    val numbersType: String,
    @Json(name = "bsb_number")
    val bsbNumber: String?,
    @Json(name = "account_number")
    val accountNumber: String?,
)
