/*
 * Wraps a single portfolio id, stored under the JSON key id.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PortfolioResponse(@Json(name = "id") public val portfolioId: String)
