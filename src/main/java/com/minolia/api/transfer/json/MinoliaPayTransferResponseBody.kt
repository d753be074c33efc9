/*
 * Describes a transfer response: an id, a merchant, a charged amount, a stockback amount and a
 * list of items. Each item has a sku, a description, an image URL and an amount. Every field is
 * nullable, so any key may be absent or null in the JSON.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.transactions.json.MerchantResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MinoliaPayTransferResponseBody(

    @Json(name = "id")
    val id: String?,

    @Json(name = "merchant")
    val merchant: MerchantResponse?,

    @Json(name = "amount")
    val amount: CurrencyAmountBody?,

    @Json(name = "stockback")
    val stockback: CurrencyAmountBody?,

    @Json(name = "items")
    val items: List<ItemResponse>?
) {
    @JsonClass(generateAdapter = true)
    class ItemResponse(

        @Json(name = "sku")
        val id: String?,

        @Json(name = "description")
        val name: String?,

        @Json(name = "image_url")
        val imageUrl: String?,

        @Json(name = "amount")
        val amount: CurrencyAmountBody?
    )
}
