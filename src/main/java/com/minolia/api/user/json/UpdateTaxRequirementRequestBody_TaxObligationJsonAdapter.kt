/*
 * Converts a TaxObligation between JSON and Kotlin across five keys. fromJson keeps one nullable
 * local per field and fills it by the index selectName returns. After endObject it builds the
 * object, and the only field it checks is tax_type, which must be present and non-null. toJson
 * writes all five names in a fixed order, delegating each value to one of three adapters.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateTaxRequirementRequestBody_TaxObligationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTaxRequirementRequestBody.TaxObligation>() {
  /**
   * The index order here defines the when branches below: 0 is tax_type, 1 document_number, 2
   * country, 3 exemption and 4 exemption_reason.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tax_type", "document_number",
      "country", "exemption", "exemption_reason")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Shared by every nullable string field (document_number, country and exemption_reason) on both
   * read and write.
   */
  private val documentNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "documentNumber")

  /**
   * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean rather than primitive
   * boolean, matching the nullable exemption property.
   */
  private val exemptionAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "exemption")

  override
      fun fromJson(reader: JsonReader): UpdateTaxRequirementRequestBody.TaxObligation  {
    var type: String? = null
    var documentNumber: String? = null
    var country: String? = null
    var exemption: Boolean? = null
    var exemptionReason: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only tax_type rejects a null value; the other branches store whatever their delegate
          // returns.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "tax_type", reader)
        }
        1 -> {
          documentNumber = documentNumberAdapter.fromJson(reader)
        }
        2 -> {
          country = documentNumberAdapter.fromJson(reader)
        }
        3 -> {
          exemption = exemptionAdapter.fromJson(reader)
        }
        4 -> {
          exemptionReason = documentNumberAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"tax_type": "vat", "exemption": true} builds type vat and exemption true, with the other
    // three fields null. Omitting tax_type throws.
    return UpdateTaxRequirementRequestBody.TaxObligation(
        type = type ?: throw Util.missingProperty("type", "tax_type", reader),
        documentNumber = documentNumber,
        country = country,
        exemption = exemption,
        exemptionReason = exemptionReason
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: UpdateTaxRequirementRequestBody.TaxObligation?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tax_type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("document_number")
    documentNumberAdapter.toJson(writer, value_.documentNumber)
    writer.name("country")
    documentNumberAdapter.toJson(writer, value_.country)
    writer.name("exemption")
    exemptionAdapter.toJson(writer, value_.exemption)
    writer.name("exemption_reason")
    documentNumberAdapter.toJson(writer, value_.exemptionReason)
    writer.endObject()
  }

  override
      fun toString(): String =
      "GeneratedJsonAdapter(UpdateTaxRequirementRequestBody.TaxObligation)"
}
