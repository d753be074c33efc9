/*
 * Converts the nested TransferTarget to and from a JSON object with the required string keys id
 * and type. fromJson reads the keys in any order into locals and skips others. After endObject it
 * throws if either key is missing. toJson always writes id, then type.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MinoliaPayTransferRequestBody_TransferTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinoliaPayTransferRequestBody.TransferTarget>() {
    /**
     * Index 0 matches id and index 1 matches type in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    /**
     * This single String adapter reads and writes both id and type.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String =
            "GeneratedJsonAdapter(${"MinoliaPayTransferRequestBody.TransferTarget"})"

    override fun fromJson(reader: JsonReader): MinoliaPayTransferRequestBody.TransferTarget {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A JSON null for either key throws here, before the object finishes; for example,
                // {"id":"a","type":null} fails on type.
                1 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MinoliaPayTransferRequestBody.TransferTarget(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    /**
     * Rejects a null target instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MinoliaPayTransferRequestBody.TransferTarget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
