/*
 * Converts ContactRequestBody to and from a JSON object with the keys name, type and
 * contact_details. Detail entries go through a list adapter obtained from Moshi, so each element
 * is read and written by the adapter Moshi holds for ContactRequestBody.ContactDetails. All three
 * keys are required on read, and unknown keys are skipped. The result is built only after the
 * whole object has been consumed.
 */
package com.minolia.api.contacts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ContactRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactRequestBody>() {
    /**
     * Index 0 is name, 1 is type and 2 is contact_details, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "contact_details")

    /**
     * One String adapter serves both name and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The parameterized type List<ContactRequestBody.ContactDetails> asks Moshi for a list adapter
     * rather than a single-object one.
     */
    private val contactDetailsAdapter: JsonAdapter<List<ContactRequestBody.ContactDetails>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContactRequestBody.ContactDetails::class.java,
            ),
            emptySet(),
            "contactDetails",
        )

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): ContactRequestBody {
        reader.beginObject()
        var name: String? = null
        var contactType: String? = null
        var contactDetails: List<ContactRequestBody.ContactDetails>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 ->
                    contactType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactType", "type", reader)
                // An empty JSON array is accepted and yields an empty list; only a JSON null fails
                // here.
                2 ->
                    contactDetails =
                        contactDetailsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contactDetails", "contact_details", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so a body that lacks both name and type
        // reports name.
        return ContactRequestBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            contactType = contactType ?: throw Util.missingProperty("contactType", "type", reader),
            contactDetails = contactDetails ?: throw Util.missingProperty("contactDetails", "contact_details", reader),
        )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun toJson(
        writer: JsonWriter,
        value_: ContactRequestBody?,
    ) {
        // Writing a null body throws; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.contactType)
        writer.name("contact_details")
        contactDetailsAdapter.toJson(writer, value_.contactDetails)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 matches the output: 21 prefix characters, 18 for ContactRequestBody and one
        // parenthesis.
        return buildString(capacity = 25 + 15) {
            append("GeneratedJsonAdapter(")
            append(ContactRequestBody::class.simpleName)
            append(')')
        }
    }
}
