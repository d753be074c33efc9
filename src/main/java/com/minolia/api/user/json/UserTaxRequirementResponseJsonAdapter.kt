/*
 * Converts between UserTaxRequirementResponse and a JSON object keyed tax_file_number, type and
 * country. fromJson collects each known key into a local and skips unknown keys. It then checks
 * that tax_file_number was present and non-null before building the object. toJson writes the
 * three keys in that fixed order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
public class UserTaxRequirementResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserTaxRequirementResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tax_file_number", "type", "country")

    private val taxFileNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "taxFileNumber")

    /**
     * Shared by taxDocumentType and country, since both are nullable strings.
     */
    private val taxDocumentTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "taxDocumentType")

    public override fun toString(): String {
        // Capacity 48 is the exact length: 20 + 1 + 26 + 1.
        return buildString(48) {
            append("GeneratedJsonAdapter").append('(').append("UserTaxRequirementResponse").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): UserTaxRequirementResponse {
        var taxFileNumber: String? = null
        var taxDocumentType: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A tax_file_number that is present but null fails at once, and the error names
                // both the property and its JSON key.
                0 -> taxFileNumber = taxFileNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("taxFileNumber", "tax_file_number", reader)
                1 -> taxDocumentType = taxDocumentTypeAdapter.fromJson(reader)
                2 -> country = taxDocumentTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without ever seeing tax_file_number also fails. So {"type": "W8"}
        // throws, while {"tax_file_number": "x"} yields a result with null type and country.
        return UserTaxRequirementResponse(
            taxFileNumber = taxFileNumber ?: throw Util.missingProperty("taxFileNumber", "tax_file_number", reader),
            taxDocumentType = taxDocumentType,
            country = country,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserTaxRequirementResponse?): Unit {
        // Only a null response is rejected; nullable inner fields are passed to their adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tax_file_number")
        taxFileNumberAdapter.toJson(writer, value_.taxFileNumber)
        writer.name("type")
        taxDocumentTypeAdapter.toJson(writer, value_.taxDocumentType)
        writer.name("country")
        taxDocumentTypeAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
