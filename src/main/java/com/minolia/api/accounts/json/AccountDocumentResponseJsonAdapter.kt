/*
 * Converts AccountDocumentResponse to and from a JSON object, with one string adapter shared by
 * all three properties. fromJson walks the object's keys and stores each known value in a local.
 * It skips unknown keys and builds the object only after the closing brace is read. toJson always
 * writes the three names in the same fixed order.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.internal.Util
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AccountDocumentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountDocumentResponse>() {
    /**
     * selectName matches against this list and returns the position of the key (0 key, 1 name, 2
     * type), or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AccountDocumentResponse {
        var key: String? = null
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull. A repeated key simply
                // overwrites the earlier value, so the last one wins.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty throws instead of
        // building a half-filled object.
        return AccountDocumentResponse(key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader), type = type ?:
                throw Util.missingProperty("type", "type", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccountDocumentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 45 is the label's exact length: 20 characters of prefix, 23 of type name and two
     * parentheses.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter").append('(').append("AccountDocumentResponse").append(')')
    }
}
