package com.minolia.api.userreports.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetInsightsReportsResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInsightsReportsResponseBody>() {
  /**
   * selectName returns a position in this list, so the order must match the numbered branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "report_time", "report_type", "data")

  /**
   * Also used for report_time, since both fields are non-null strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val reportTypeAdapter: JsonAdapter<ReportTypeResponseBody?> =
      moshi.adapter<ReportTypeResponseBody?>(ReportTypeResponseBody::class.java, emptySet(), "reportType")

  private val reportDataAdapter: JsonAdapter<InsightsReportDataResponseBody?> =
      moshi.adapter<InsightsReportDataResponseBody?>(InsightsReportDataResponseBody::class.java, emptySet(),
      "reportData")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetInsightsReportsResponseBody").append(')')
  }

  override fun fromJson(reader: JsonReader): GetInsightsReportsResponseBody {
    var id: String? = null
    var reportTime: String? = null
    var reportType: ReportTypeResponseBody? = null
    var reportData: InsightsReportDataResponseBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once, while a missing key fails only after the
        // whole object is read.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> reportTime = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportTime", "report_time", reader)
        2 -> reportType = reportTypeAdapter.fromJson(reader)
        3 -> reportData = reportDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject, so every key has been seen before
    // one is reported missing.
    return GetInsightsReportsResponseBody(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        reportTime = reportTime ?: throw Util.missingProperty("reportTime", "report_time", reader),
        reportType = reportType,
        reportData = reportData
    )
  }

  override fun toJson(writer: JsonWriter, value: GetInsightsReportsResponseBody?) {
    // A null value is rejected rather than written as JSON null; callers that need that must wrap
    // the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("report_time")
    idAdapter.toJson(writer, value.reportTime)
    writer.name("report_type")
    reportTypeAdapter.toJson(writer, value.reportType)
    writer.name("data")
    reportDataAdapter.toJson(writer, value.reportData)
    writer.endObject()
  }
}
