package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any subset of keys, or an empty object, parses without error.
 */
@JsonClass(generateAdapter = true)
class MerchantResponse constructor(
    /**
     * ID of the merchant.
     */
    @Json(name = "id")
    val id: String?,
    /**
     * Name of the merchant.
     */
    @Json(name = "name")
    val name: String?,
    /**
     * Logo URL for the merchant.
     */
    @Json(name = "logo_url")
    val logoUrl: String?,
    /**
     * Color of the merchant.
     */
    @Json(name = "color")
    val color: String?
)
