/*
 * Models one page of results with a required count, optional next and previous links, and optional
 * lists of aggregation results and page results, each with its own type.
 */
package com.minolia.api.common.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedResponseWithAggregationResult<ResultType, AggregationResultType>(
    @Json(name = "count")
    val count : Int,
    @Json(name = "next")
    val nextPage : String?,
    @Json(name = "previous")
    val previousPage : String?,
    @Json(name = "aggregation_results")
    val aggregationResults : List<AggregationResultType>?,
    @Json(name = "results")
    val results : List<ResultType>?,
)
