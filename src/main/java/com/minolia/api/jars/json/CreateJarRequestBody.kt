/*
 * Request payload for creating a jar; name and image prefix are required, while goal amount and
 * goal date may be null.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateJarRequestBody(
    @Json(name = "name") val name: String,
    @Json(name = "image_prefix") val imagePrefix: String,
    @Json(name = "goal_amount") val goalAmount: String?,
    @Json(name = "goal_date") val goalDate: String?
)
