/*
 * Converts between UserDefaultValueBody and a JSON object with keys type, entity_type and
 * entity_id. fromJson reads the keys in any order into locals and skips unknown ones. It requires
 * type to be present and non-null before building the object. toJson writes the three keys in a
 * fixed order.
 */
package com.minolia.api.userdefaults.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
public class UserDefaultValueBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserDefaultValueBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "entity_type", "entity_id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Also reads and writes entityId, as both fields are nullable strings.
     */
    private val entityTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "entityType")

    public override fun toString(): String {
        // 42 is the length of the result: 20 + 1 + 20 + 1.
        return buildString(42) {
            append("GeneratedJsonAdapter").append('(').append("UserDefaultValueBody").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): UserDefaultValueBody {
        var type: String? = null
        var entityType: String? = null
        var entityId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for type throws here, before the remaining keys are read.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> entityType = entityTypeAdapter.fromJson(reader)
                2 -> entityId = entityTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking type, such as {"entity_id": "7"}, throws here, after the whole object
        // has been consumed.
        return UserDefaultValueBody(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            entityType = entityType,
            entityId = entityId,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserDefaultValueBody?): Unit {
        // Only a null body is refused; a null entityType or entityId is handed to its adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("entity_type")
        entityTypeAdapter.toJson(writer, value_.entityType)
        writer.name("entity_id")
        entityTypeAdapter.toJson(writer, value_.entityId)
        writer.endObject()
    }
}
