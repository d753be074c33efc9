package com.minolia.api.crypto.json

import com.minolia.api.jars.json.JarGoalResponse
import app.sdk.br5
import app.sdk.rq5

/**
 * Only id, name, type and balance are required; every other field may be missing or null, which
 * leaves it null.
 */
@br5(generateAdapter = true)
data class CryptoJarResponse(
    @rq5(name = "id") val id: String,
    @rq5(name = "account_id") val accountId: String?,
    @rq5(name = "name") val name: String,
    @rq5(name = "order") val order: Int?,
    @rq5(name = "type") val type: String,
    @rq5(name = "balance") val balance: PriceData,
    @rq5(name = "cost_basis") val costBasis: PriceData?,
    @rq5(name = "created_datetime") val createDateTime: String?,
    @rq5(name = "modified_datetime") val modifiedDateTime: String?,
    @rq5(name = "image_prefix") val imagePrefix: String?,
    @rq5(name = "goals") val goals: List<JarGoalResponse>?,
)
