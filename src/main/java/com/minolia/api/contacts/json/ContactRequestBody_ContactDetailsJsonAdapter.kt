/*
 * Converts ContactRequestBody.ContactDetails to and from a JSON object holding direct_debit and
 * numbers. The numbers value is handed to the adapter Moshi provides for ContactNumbersBody, so
 * that object's own rules, such as its required type key, apply inside this read. Both keys are
 * required, and any other key is skipped together with its value.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactRequestBody_ContactDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactRequestBody.ContactDetails>() {
    /**
     * Index 0 maps to direct_debit and 1 to numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("direct_debit", "numbers")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "directDebit")

    private val numbersAdapter: JsonAdapter<ContactNumbersBody> =
        moshi.adapter(ContactNumbersBody::class.java, emptySet(), "numbers")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): ContactRequestBody.ContactDetails {
        reader.beginObject()
        // Locals start as null so that, after the loop, a null means the key never appeared.
        var directDebit: Boolean? = null
        var numbers: ContactNumbersBody? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    directDebit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directDebit", "direct_debit", reader)
                1 ->
                    numbers = numbersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numbers", "numbers", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"numbers":{"type":"bank"}} fails after endObject because direct_debit is
        // missing.
        reader.endObject()
        return ContactRequestBody.ContactDetails(
            directDebit = directDebit ?: throw Util.missingProperty("directDebit", "direct_debit", reader),
            numbers = numbers ?: throw Util.missingProperty("numbers", "numbers", reader),
        )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun toJson(
        writer: JsonWriter,
        value_: ContactRequestBody.ContactDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direct_debit")
        booleanAdapter.toJson(writer, value_.directDebit)
        writer.name("numbers")
        numbersAdapter.toJson(writer, value_.numbers)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 55 equals 21 prefix characters, the 33-character literal and the closing
        // parenthesis. The literal is used so that the outer class name appears too.
        return buildString(capacity = 25 + 30) {
            append("GeneratedJsonAdapter(")
            append("ContactRequestBody.ContactDetails")
            append(')')
        }
    }
}
