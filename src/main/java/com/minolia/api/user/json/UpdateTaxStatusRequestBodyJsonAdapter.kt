/*
 * Maps UpdateTaxStatusRequestBody to and from a JSON object with the single key tax_status.
 * fromJson accepts extra keys by skipping them and checks presence only after the object closes.
 * toJson refuses a null body and writes tax_status with its string value.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateTaxStatusRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTaxStatusRequestBody>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("tax_status")

  private val taxStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "taxStatus")

  override
      fun fromJson(reader: JsonReader): UpdateTaxStatusRequestBody  {
    var taxStatus: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value stops parsing at once, before any remaining keys are read.
          taxStatus = taxStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxStatus",
              "tax_status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"tax_status": "x"} builds taxStatus x, while {} throws missingProperty naming taxStatus and
    // tax_status.
    return UpdateTaxStatusRequestBody(
        taxStatus = taxStatus ?: throw Util.missingProperty("taxStatus", "tax_status", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: UpdateTaxStatusRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tax_status")
    taxStatusAdapter.toJson(writer, value_.taxStatus)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateTaxStatusRequestBody)"
}
