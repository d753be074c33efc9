package com.minolia.api.contacts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Converts ContactResponseBody to and from a JSON object with the keys id, name, type and
 * contact_details. Reading collects each known key into a nullable local and skips unknown ones.
 * After endObject, any local still null becomes a missing-property error, so the object must carry
 * all four keys. Detail entries pass through a list adapter from Moshi, which hands each element
 * to the adapter for ContactResponseBody.ContactDetails. Writing emits the four keys in the same
 * order.
 */
internal class ContactResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactResponseBody>() {
    /**
     * Key order here sets the branch numbers 0 to 3 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "contact_details")

    /**
     * javaPrimitiveType gives the primitive long class, which is never null for Long, so the !!
     * cannot fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by name and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val contactDetailsAdapter: JsonAdapter<List<ContactResponseBody.ContactDetails>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContactResponseBody.ContactDetails::class.java,
            ),
            emptySet(),
            "contactDetails",
        )

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): ContactResponseBody {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var contactType: String? = null
        var contactDetails: List<ContactResponseBody.ContactDetails>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null id is rejected at once; a missing id is reported only after the
                // loop.
                0 ->
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 ->
                    contactType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactType", "type", reader)
                3 ->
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
        // Checks run top to bottom, so with both id and name absent the error names id.
        return ContactResponseBody(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            contactType = contactType ?: throw Util.missingProperty("contactType", "type", reader),
            contactDetails = contactDetails ?: throw Util.missingProperty("contactDetails", "contact_details", reader),
        )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun toJson(
        writer: JsonWriter,
        value_: ContactResponseBody?,
    ) {
        // A null body is refused; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.contactType)
        writer.name("contact_details")
        contactDetailsAdapter.toJson(writer, value_.contactDetails)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is 21 prefix characters, 19 for ContactResponseBody and the closing
        // parenthesis.
        return buildString(capacity = 25 + 16) {
            append("GeneratedJsonAdapter(")
            append(ContactResponseBody::class.simpleName)
            append(')')
        }
    }
}
