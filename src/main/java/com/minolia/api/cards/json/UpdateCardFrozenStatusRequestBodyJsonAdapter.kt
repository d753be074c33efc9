/*
 * Converts UpdateCardFrozenStatusRequestBody to and from a JSON object whose only known key,
 * freeze_status, maps to the property status. Reading drops every other key, and writing produces
 * that one key alone.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCardFrozenStatusRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateCardFrozenStatusRequestBody>() {
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val options: JsonReader.Options = JsonReader.Options.of("freeze_status")

    override fun fromJson(reader: JsonReader): UpdateCardFrozenStatusRequestBody {
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once here; it does not leave status unset for the
                // missing-key check below.
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "freeze_status", reader)
                -1 -> {
                    // For an unmatched key the name is skipped first, since selectName did not
                    // consume it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UpdateCardFrozenStatusRequestBody(
            status = status ?: throw Util.missingProperty("status", "freeze_status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateCardFrozenStatusRequestBody?) {
        // Writing null is refused here; an adapter wrapped with nullSafe() writes a JSON null
        // itself and never calls this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freeze_status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 55 covers 21 prefix characters, 33 for the type name and the closing bracket.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("UpdateCardFrozenStatusRequestBody").append(')')
    }
}
