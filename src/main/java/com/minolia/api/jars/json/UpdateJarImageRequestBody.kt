/*
 * Carries a required name and an optional image_prefix string for JSON conversion.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateJarImageRequestBody(
    @Json(name = "name")
    public val name: String,
    @Json(name = "image_prefix")
    public val imagePrefix: String?,
)
