package com.minolia.api.cards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nine required strings. The key "account" fills accountId, and snake_case keys fill camelCase
 * properties.
 */
@JsonClass(generateAdapter = true)
class CardResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "account")
    val accountId: String,
    @Json(name = "card_number")
    val cardNumber: String,
    @Json(name = "freeze_status")
    val freezeStatus: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "payment_network")
    val paymentNetwork: String,
    @Json(name = "card_name")
    val cardName: String,
    @Json(name = "card_holder")
    val cardHolder: String,
    /** The day the card was ordered (issued, or ordered as a replacement), as yyyy-MM-dd. */
    @Json(name = "ordered_date")
    val orderedDate: String
)
