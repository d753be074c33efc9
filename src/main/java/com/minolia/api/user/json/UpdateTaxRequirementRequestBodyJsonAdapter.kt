/*
 * Reads and writes the outer object of a tax requirement update, whose only known key
 * tax_obligations maps to the Kotlin property taxObligation. Parsing of the nested fields is
 * delegated to the TaxObligation adapter obtained from Moshi. This class enforces that the key
 * appears and is not null.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateTaxRequirementRequestBody.TaxObligation
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateTaxRequirementRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTaxRequirementRequestBody>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("tax_obligations")

  /**
   * The last argument is the Kotlin property name taxObligation, not the JSON key.
   */
  private val taxObligationAdapter: JsonAdapter<TaxObligation> = moshi.adapter(TaxObligation::class.java,
      emptySet(), "taxObligation")

  override
      fun fromJson(reader: JsonReader): UpdateTaxRequirementRequestBody  {
    var taxObligation: TaxObligation? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors report both names, taxObligation and tax_obligations, so a failure can be
          // traced from either the Kotlin side or the JSON side.
          taxObligation = taxObligationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxObligation",
              "tax_obligations", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {"tax_obligation": {...}} does not match the plural key, so it is skipped as unknown
    // and ends here in missingProperty.
    return UpdateTaxRequirementRequestBody(
        taxObligation = taxObligation ?: throw Util.missingProperty("taxObligation", "tax_obligations", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: UpdateTaxRequirementRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tax_obligations")
    taxObligationAdapter.toJson(writer, value_.taxObligation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateTaxRequirementRequestBody)"
}
