package com.minolia.api.userreports.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and report_time are required; report_type and data decode to null when absent or null.
 */
@JsonClass(generateAdapter = true)
internal class GetInsightsReportsResponseBody(
    @Json(name = "id") val id: String,
    @Json(name = "report_time") val reportTime: String,
    @Json(name = "report_type") val reportType: ReportTypeResponseBody?,
    @Json(name = "data") val reportData: InsightsReportDataResponseBody?
)
