/*
 * Holds one optional boolean, autoSpot, read from auto_spot; it is null when absent.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnederfulUserConfigBody(
    @Json(name= "auto_spot")
    val autoSpot: Boolean?
)
