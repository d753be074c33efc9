/*
 * Converts ContactResponseBody.ContactDetails to and from a JSON object with id, direct_debit and
 * numbers. Each known key is read into a nullable local by its own adapter, with numbers passed to
 * the ContactNumbersBody adapter from Moshi, and unknown keys are skipped. After the object
 * closes, every key must have been seen. A JSON null for any of them fails earlier, at the moment
 * it is read.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactResponseBody_ContactDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactResponseBody.ContactDetails>() {
    /**
     * Indices 0, 1 and 2 map to id, direct_debit and numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "direct_debit", "numbers")

    /**
     * This id is read as a String, unlike the Long id of the enclosing contact.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "directDebit")

    private val numbersAdapter: JsonAdapter<ContactNumbersBody> =
        moshi.adapter(ContactNumbersBody::class.java, emptySet(), "numbers")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): ContactResponseBody.ContactDetails {
        reader.beginObject()
        var id: String? = null
        var directDebit: Boolean? = null
        var numbers: ContactNumbersBody? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    directDebit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directDebit", "direct_debit", reader)
                // A nested numbers object missing its type fails inside this call, before this
                // object is finished.
                2 ->
                    numbers = numbersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numbers", "numbers", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","direct_debit":true,"numbers":{"type":"bank"}} builds details whose
        // numbers have both number fields null.
        return ContactResponseBody.ContactDetails(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            directDebit = directDebit ?: throw Util.missingProperty("directDebit", "direct_debit", reader),
            numbers = numbers ?: throw Util.missingProperty("numbers", "numbers", reader),
        )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun toJson(
        writer: JsonWriter,
        value_: ContactResponseBody.ContactDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("direct_debit")
        booleanAdapter.toJson(writer, value_.directDebit)
        writer.name("numbers")
        numbersAdapter.toJson(writer, value_.numbers)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 56 is 21 prefix characters, the 34-character literal and the closing
        // parenthesis.
        return buildString(capacity = 25 + 31) {
            append("GeneratedJsonAdapter(")
            append("ContactResponseBody.ContactDetails")
            append(')')
        }
    }
}
