/*
 * Converts PersistedUser to and from a JSON object with Moshi. Reading matches each key against a
 * fixed option list, fills local variables, skips unknown keys and builds the user only after the
 * object closes. Writing emits the five keys in a fixed order. The id must be present and
 * non-null, while the other four fields may be null.
 */
package com.minolia.douughapp.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * GENERATED - DO NOT MODIFY!
 */
class PersistedUserJsonAdapter(moshi: Moshi) : JsonAdapter<PersistedUser>() {

    /**
     * Key order must match the when-branch indices in fromJson: selectName returns a key's
     * position here, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "first_name",
            "middle_name",
            "last_name",
            "email"
        )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One nullable adapter is shared by all four optional fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PersistedUser {
        reader.beginObject()

        var id: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var email: String? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails at once rather than waiting for the
                // missing-key check.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> middleName = stringAdapter.fromJson(reader)
                3 -> lastName = stringAdapter.fromJson(reader)
                4 -> email = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()
        // An absent id key throws here, after the whole object has been read.
        return PersistedUser(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: PersistedUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistedUser)"
}
