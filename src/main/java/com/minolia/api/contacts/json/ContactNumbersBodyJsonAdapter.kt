/*
 * Reads and writes ContactNumbersBody as a JSON object with the keys type, bsb_number and
 * account_number. fromJson walks the object once, matching each key against the options table and
 * keeping values in locals, then builds the body after the closing brace. toJson writes the three
 * keys in a fixed order through the same two string adapters.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactNumbersBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactNumbersBody>() {
    /**
     * selectName returns the index of a key in this list, so the order here fixes the branch
     * numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "bsb_number", "account_number")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "numbersType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bsbNumber")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): ContactNumbersBody {
        reader.beginObject()
        var numbersType: String? = null
        var bsbNumber: String? = null
        var accountNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type is rejected here, while a missing type is caught only after
                // the loop.
                0 ->
                    numbersType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numbersType", "type", reader)
                // Both an absent key and an explicit null leave the number as null; a repeated key
                // keeps its last value.
                1 -> bsbNumber = nullableStringAdapter.fromJson(reader)
                2 -> accountNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"bank","x":1} yields a body with both numbers null, and the x pair is
        // skipped.
        return ContactNumbersBody(
            numbersType = numbersType ?: throw Util.missingProperty("numbersType", "type", reader),
            bsbNumber = bsbNumber,
            accountNumber = accountNumber,
        )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun toJson(
        writer: JsonWriter,
        value_: ContactNumbersBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.numbersType)
        writer.name("bsb_number")
        nullableStringAdapter.toJson(writer, value_.bsbNumber)
        writer.name("account_number")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 fits exactly: 21 characters of prefix, 18 of the class name and the closing
        // parenthesis.
        return buildString(capacity = 25 + 15) {
            append("GeneratedJsonAdapter(")
            append(ContactNumbersBody::class.simpleName)
            append(')')
        }
    }
}
