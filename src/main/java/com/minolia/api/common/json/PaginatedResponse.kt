/*
 * Models one page of results with optional next and previous page links; every field may be null.
 */
package com.minolia.api.common.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedResponse<ResultType>(
    @Json(name = "next")
    val nextPage : String?,
    @Json(name = "previous")
    val previousPage : String?,
    @Json(name = "results")
    val results : List<ResultType>?,
)
