/*
 * Converts between JSON objects with snake_case keys and DepositSweepTypeResponse values through a
 * Moshi JsonAdapter. fromJson reads the object key by key into local variables, then checks the
 * required fields and builds the result after the closing brace. toJson writes all six keys in a
 * fixed order. Two delegate adapters do the per-value work: one for required strings and one for
 * nullable strings, both fetched once from the Moshi instance at construction.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    names =
        arrayOf(
            "DEPRECATION",
            "DEPRECATION_ERROR",
            "unused",
        ),
)
class DepositSweepTypeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DepositSweepTypeResponse>() {
    /**
     * The position of each key in this list is the number selectName returns, so the when branches
     * in fromJson depend on this order; reordering or inserting a key means renumbering those
     * branches.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "identifier",
            "display_name",
            "created_datetime",
            "modified_datetime",
            "image_url",
        )
    /**
     * One adapter is shared by all three required string properties, not only id; a JSON null
     * comes back from it as null, which fromJson turns into an error.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "createdDateTime")
    override fun fromJson(reader: JsonReader): DepositSweepTypeResponse? {
        var id: String? = null
        var identifier: String? = null
        var displayName: String? = null
        var createdDateTime: String? = null
        var modifiedDateTime: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key not in options, selectName returns -1 and leaves the key unconsumed, so
            // both its name and its value are skipped; a repeated key simply overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    identifier =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                2 ->
                    displayName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayName", "display_name", reader)
                // An explicit null and an absent key are treated the same for the three optional
                // fields: both leave the variable null.
                3 -> createdDateTime = nullableStringAdapter.fromJson(reader)
                4 -> modifiedDateTime = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the whole object has been read, so an
        // object missing display_name fails with a missing-property error rather than partway
        // through.
        return DepositSweepTypeResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
            createdDateTime = createdDateTime,
            modifiedDateTime = modifiedDateTime,
            imageUrl = imageUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DepositSweepTypeResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)
        // Whether a null created_datetime appears as a null entry or is dropped depends on the
        // writer's serializeNulls setting.
        writer.name("created_datetime")
        nullableStringAdapter.toJson(writer, value.createdDateTime)
        writer.name("modified_datetime")
        nullableStringAdapter.toJson(writer, value.modifiedDateTime)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"DepositSweepTypeResponse"})"
}
