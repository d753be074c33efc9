/*
 * Holds the single required id read from a portfolio object's "id" key.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PortfolioJarPortfolioResponse(
    @Json(name = "id")
    public val id: String,
)
