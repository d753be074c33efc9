/*
 * Response for the jar list: a required list of jars plus an aggregate block, read from
 * aggregation_results, that carries the total balance as a string.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetJarsResponse(
        @Json(name = "aggregation_results") val aggregateResults: AggregateResult,
        @Json(name = "results") val results: List<JarResponse>
) {

    @JsonClass(generateAdapter = true)
    data class AggregateResult(
            @Json(name = "total_balance") val totalBalance: String
    )
}
