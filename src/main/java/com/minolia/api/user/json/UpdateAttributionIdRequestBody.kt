/*
 * Request body carrying an attribution ID string under the JSON key attribution_id.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class UpdateAttributionIdRequestBody(
  @Json(name = "attribution_id")
  val attributionId: String
)
