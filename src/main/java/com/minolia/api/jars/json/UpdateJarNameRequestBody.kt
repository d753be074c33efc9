/*
 * Wraps the single required name carried under the JSON key name.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateJarNameRequestBody(
    @Json(name = "name")
    public val name: String,
)
