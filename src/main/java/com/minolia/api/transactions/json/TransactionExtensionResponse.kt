package com.minolia.api.transactions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and status are required and non-null; categoryId is optional and may be null.
 */
@JsonClass(generateAdapter = true)
class TransactionExtensionResponse constructor(
    /**
     * Transaction extension ID.
     */
    @Json(name = "id")
    val id: String,
    /**
     * Category ID of the transaction.
     */
    @Json(name = "category")
    val categoryId: Int?,
    /**
     * Status of the transaction.
     */
    @Json(name = "status")
    val status: String
)
